/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obdera.accmobile.adapter5;

class PlaceholderType {
}
