package com.obdera.accmobile.course.ui.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 科目分类弹窗：全宽，从锚点向下铺满，内容视图自带半透明背景并处理返回键，点击外部可关闭
 */
public class SubjectCategoryPopup extends PopupWindow {

    public SubjectCategoryPopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background is needed for outside touches to dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
