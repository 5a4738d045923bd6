/*
 * PopupWindow whose content view joins the shared ViewRegistry when it is built, so the current
 * skin is applied to it at once, and leaves the registry when the popup is dismissed.
 */
package com.obdera.accmobile.widget.skinloader.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

import app.skin.manager.ViewRegistry;

/**
 *
* 描述:为控件popupWindow换肤
 */
public class SkinPopupWindow extends PopupWindow {
    public SkinPopupWindow(View contentView) {
        super(contentView);
        setupSkinView(contentView);
    }

    /**
     * 设置当前view支持换肤并立刻应用皮肤
     * @param view 需要换肤的view
     */
    private void setupSkinView(View view) {
        ViewRegistry helper = ViewRegistry.getInstance();
        helper.add(view);
        helper.applyAll(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The current content view is removed from the registry after the popup closes, so the
        // registry no longer holds it.
        ViewRegistry.getInstance().remove(getContentView());
    }
}
