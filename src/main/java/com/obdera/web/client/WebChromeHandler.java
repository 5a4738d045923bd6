package com.obdera.web.client;

import android.app.Activity;

/**
 * Chrome client of the plain web screen (X5WebActivity): progress, title and file choosing as
 * in {@link BaseChromeClient}.
 */
public class WebChromeHandler extends BaseChromeClient {

    public WebChromeHandler(Activity activity) {
        super(activity);
    }

    /** A fixed title, shown instead of the pages' own titles. */
    public void setTitle(String title) {
        setDefaultTitle(title);
    }
}
