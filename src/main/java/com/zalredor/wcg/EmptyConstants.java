/*
 * Has no members and, being final, cannot be subclassed.
 */
package com.zalredor.wcg;

public final class EmptyConstants {
}
