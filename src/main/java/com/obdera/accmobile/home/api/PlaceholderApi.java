/*
 * Declares an empty package-private class with no members.
 */
package com.obdera.accmobile.home.api;

class PlaceholderApi {
}
