package com.obdera.accmobile.mall.malldetails.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obdera.framework.util.UiUtil;

/**
 * A popup as wide as the screen holding the given content, heightDp high (in dp). Its transparent
 * background lets outside touches close it once setOutsideTouchable(true) is set.
 */
public class ContentPopupWindow extends PopupWindow {

    public ContentPopupWindow(View contentView, int heightDp, boolean focusable) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(heightDp), focusable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
