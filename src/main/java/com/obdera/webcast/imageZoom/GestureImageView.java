package com.obdera.webcast.imageZoom;

import android.content.Context;
import android.util.AttributeSet;

import com.obdera.baseui.picture.imagewidget.PhotoView;

/**
 * Full-screen picture of the class chat that can be pinched, double-tapped and dragged; a single
 * tap is a click.
 */
public class GestureImageView extends PhotoView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
