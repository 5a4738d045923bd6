/*
 * Linear layout manager for the sign view's free-course list, with vertical scrolling turned off.
 */
package com.obdera.accmobile.coursefree.widget;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

class SignLayoutManager extends DLLinearLayoutManager {

    final CourseFreeClassesSignView view;

    SignLayoutManager(CourseFreeClassesSignView signView, Context context) {
        super(context);
        view = signView;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
