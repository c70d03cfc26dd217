/*
 * Declares no members and is visible only inside this package.
 */
package com.zalredor.wcg;

class EmptyMarker {
}
