package com.obdera.accmobile.player.viewmodel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The indicator from API 16 on: the arrow image, turned by view rotation.
 */
class ModernDelegate extends ExpandableItemIndicator.Delegate {

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator view) {
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        arrow.setRotation(0f);
        view.addView(arrow);
    }
}
