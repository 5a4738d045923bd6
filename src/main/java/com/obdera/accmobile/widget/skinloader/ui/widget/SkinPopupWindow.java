package com.obdera.accmobile.widget.skinloader.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

import n.e.a.k_2;
import n.e.a.m_2;

/**
 *
* 描述:为控件popupWindow换肤
 */
public class SkinPopupWindow extends PopupWindow {
    /**
     * Skin setup runs once, at construction, on the view passed here.
     */
    public SkinPopupWindow(View contentView) {
        super(contentView);
        setupSkinView(contentView);
    }

    /**
     * 设置当前view支持换肤并立刻应用皮肤
     * @param view 需要换肤的view
     */
    private void setupSkinView(View view) {
        k_2 helper = m_2.b();
        helper.a(view);
        helper.a(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs after the window is dismissed and uses the current content view. That view can
        // differ from the constructor's if setContentView was called since.
        m_2.b().b(getContentView());
    }
}
