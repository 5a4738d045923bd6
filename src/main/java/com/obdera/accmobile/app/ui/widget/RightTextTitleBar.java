package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * A title bar whose right button shows text instead of an icon (the coupon page's "use" or
 * "rules" link): a back button, the title, and a right text button.
 */
public class RightTextTitleBar extends TwoButtonTitleView {

    public RightTextTitleBar(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = super.initView();
        // The right button keeps its text but drops the icon background.
        right_button.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        return view;
    }
}
