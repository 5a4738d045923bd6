/*
 * When the navigation popup closes, clears the activity's popupShowing flag and sets the title's
 * right icon back to the down arrow, keeping both in step with the hidden popup.
 */
package com.obdera.accmobile.newexam.ui;

import android.widget.PopupWindow;

import com.obdera.accmobile.R;

/**
 * 顶部导航栏PopupWindow隐藏的监听
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final QBankFreeHomeActivity activity;

    PopupDismissListener(QBankFreeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupShowing = false;
        activity.homeTitleView.setIvTitleRight(R.drawable.exam_down_arrows_down);
    }
}
