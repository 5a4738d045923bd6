/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obdera.accmobile.course.adapter;

class EmptyPlaceholder {

}
