/*
 * Declares an empty package-private class with no members.
 */
package com.obdera.accmobile.ebook.adapter;

class EmptyPlaceholder {
}
