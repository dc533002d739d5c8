/*
 * Empty package-private class with no members or behavior.
 */
package com.briletec.widget;

class Placeholder {
}
