/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zalredor.wcg.tools.dialog;

class DialogPlaceholder {
}
