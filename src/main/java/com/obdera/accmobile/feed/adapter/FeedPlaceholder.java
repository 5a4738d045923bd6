/*
 * Empty package-private class with no fields or behavior.
 */
package com.obdera.accmobile.feed.adapter;

class FeedPlaceholder {
}
