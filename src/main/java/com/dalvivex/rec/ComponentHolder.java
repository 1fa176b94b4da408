/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalvivex.rec;

class ComponentHolder {
}
