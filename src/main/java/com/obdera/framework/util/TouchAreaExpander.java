/*
 * A Runnable that grows a view's touch area: it reads the view's hit rectangle, pushes each side
 * out by its own amount and installs a TouchDelegate for that area on the parent.
 * UiUtil.expandTouchArea posts it to the parent, and a parent holds one delegate, so a later one
 * replaces it.
 */
package com.obdera.framework.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {
    final View view;
    final int extraTop;
    final int extraBottom;
    final int extraLeft;
    final int extraRight;

    TouchAreaExpander(View view, int extraTop, int extraBottom, int extraLeft, int extraRight) {
        this.view = view;
        this.extraTop = extraTop;
        this.extraBottom = extraBottom;
        this.extraLeft = extraLeft;
        this.extraRight = extraRight;
    }

    @Override
    public void run() {
        Rect bounds = new Rect();
        view.setEnabled(true);
        view.getHitRect(bounds);

        bounds.top -= extraTop;
        bounds.bottom += extraBottom;
        bounds.left -= extraLeft;
        bounds.right += extraRight;

        TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
        // A parent that is not a View gets no delegate.
        if (View.class.isInstance(view.getParent())) {
            ((View) view.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
