/*
 * Bridges the date adapter to the popup: a month change from the adapter becomes an onConfirm call
 * on the popup's current OnDateSelectListener, or nothing when none is set.
 */
package com.obdera.accmobile.school.views;

import com.obdera.accmobile.adapter6.RecordDateAdapter;

class PopupAdapterListener implements RecordDateAdapter.DateChangeListener {

    final DateSelectPopup popupWindow;

    PopupAdapterListener(DateSelectPopup popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onMonthChanged() {
        if (popupWindow.listener != null) popupWindow.listener.onConfirm();
    }
}
