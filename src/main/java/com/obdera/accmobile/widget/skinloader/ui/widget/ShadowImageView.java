/*
 * Subclass of the qskinloader ShadowImageView that only forwards the three standard view
 * constructors to its parent and adds no behaviour of its own.
 */
package com.obdera.accmobile.widget.skinloader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ShadowImageView extends org.qcode.qskinloader.view.ShadowImageView {
    public ShadowImageView(Context context) {
        super(context);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
