package com.obdera.accmobile.course.ui.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 搜索类型筛选弹窗：全宽，从锚点向下铺满，内容视图自带半透明背景，点击外部可关闭
 */
public class SearchTypePopup extends PopupWindow {

    public SearchTypePopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background is needed for outside touches to dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
