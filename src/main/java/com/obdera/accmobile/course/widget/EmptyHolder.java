/*
 * Declares a package-private class with no fields, methods or constructors.
 */
package com.obdera.accmobile.course.widget;

class EmptyHolder {
}
