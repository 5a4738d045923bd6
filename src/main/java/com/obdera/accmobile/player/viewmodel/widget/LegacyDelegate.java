package com.obdera.accmobile.player.viewmodel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The indicator before API 16: the plain arrow image.
 */
class LegacyDelegate extends ExpandableItemIndicator.Delegate {

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator view) {
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        view.addView(arrow);
    }
}
