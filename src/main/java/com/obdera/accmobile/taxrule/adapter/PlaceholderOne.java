/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.obdera.accmobile.taxrule.adapter;

class PlaceholderOne {
}
