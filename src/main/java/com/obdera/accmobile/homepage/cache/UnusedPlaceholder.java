/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obdera.accmobile.homepage.cache;

class UnusedPlaceholder {
}
