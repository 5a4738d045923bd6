package com.obdera.baseui.picture.imagewidget;

/**
 * Names the listeners of the zoomable photo views, as the photo screens refer to them.
 */
public final class PhotoAttacher {

    private PhotoAttacher() {
    }

    /**
     * A tap on the photo view, at (x, y) in the view.
     */
    public interface OnViewTapListener extends ImageWidgetListeners.OnViewTapListener {
    }
}
