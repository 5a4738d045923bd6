/*
 * Declares an empty package-private class that has no fields, constructors or methods.
 */
package com.obdera.accmobile.newexam.doquestion.adapter;

class EmptyPlaceholder {
}
