package com.briletec.ui;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class EmptyHolder {
}
