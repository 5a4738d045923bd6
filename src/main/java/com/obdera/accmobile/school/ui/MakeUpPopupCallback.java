/*
 * When a date is confirmed in the filter popup, reloads the apply list and then dismisses the
 * popup. PopupWindow.dismiss then triggers MakeUpPopupDismissListener.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.views.DateSelectPopup;

final class MakeUpPopupCallback implements DateSelectPopup.OnDateSelectListener {
    final MakeUpPopupOpenClickListener host;

    MakeUpPopupCallback(MakeUpPopupOpenClickListener host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        host.activity.loadApplyList();
        host.activity.dateFilterView.dismiss();
    }
}
