package com.obdera.baseui.picture.imagewidget;

import android.view.View;

/**
 * Listeners of the zoomable image widgets.
 */
public final class ImageWidgetListeners {

    private ImageWidgetListeners() {
    }

    /** A tap on the photo view, at (x, y) in the view. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
