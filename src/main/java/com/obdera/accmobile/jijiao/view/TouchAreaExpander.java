/*
 * Widens a view's tap area: run reads the view's hit rectangle in its parent, moves the right edge
 * outward and installs a TouchDelegate on the parent.
 */
package com.obdera.accmobile.jijiao.view;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaExpander implements Runnable {
    final TitleBar owner;
    final View parent;
    final View target;

    TouchAreaExpander(TitleBar titleBar, View target, View parent) {
        this.owner = titleBar;
        this.target = target;
        this.parent = parent;
    }

    @Override
    public void run() {
        Rect delegateArea = new Rect();
        this.target.getHitRect(delegateArea);
        // Example: a hit rect ending at x 200 with getRight 200 gets a right edge of 200 plus 260,
        // which is 460.
        delegateArea.right = (int) (((double) delegateArea.right) + (((double) this.target.getRight()) * 1.3d));
        this.parent.setTouchDelegate(new TouchDelegate(delegateArea, this.target));
    }
}
