/*
 * Luban compression predicate that accepts a path only if it is non-empty and is not a GIF.
 */
package com.obdera.accmobile.faq.activities;

import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;

class ImagePathFilter implements CompressionPredicate {
    final FaqAskActivity activity;

    ImagePathFilter(final FaqAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean apply(final String path) {
        // The case is ignored, so for example "photo.GIF" returns false.
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }
}
