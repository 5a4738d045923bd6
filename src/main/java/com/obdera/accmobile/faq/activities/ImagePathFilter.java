package com.obdera.accmobile.faq.activities;

import android.text.TextUtils;

import q.a.a.b_2;

/**
 * Path filter for the image picker: accepts a path only when it is non-empty and does not end in
 * ".gif", compared case-insensitively, so "A.GIF" is rejected too.
 */
class ImagePathFilter implements b_2 {
    final FaqAskActivity activity;

    ImagePathFilter(final FaqAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(final String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }
}
