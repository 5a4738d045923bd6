package com.obdera.accmobile.product.details.util;

import com.obdera.baseui.activity.views.TitleBar;

/**
 * Title bar of the product detail pages, whose video header brings its own back button: the
 * shared title bar stays hidden until the page shows an error.
 */
public class TitleBarHelper {

    public static void setupTitleBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.hideView();
        }
    }
}
