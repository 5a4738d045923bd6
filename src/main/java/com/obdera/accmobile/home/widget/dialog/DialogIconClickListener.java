/*
 * Passes a tap on a bottom dialog icon to the adapter's OnItemSelectListener, along with its bean.
 */
package com.obdera.accmobile.home.widget.dialog;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.BottomDialogItemBean;

class DialogIconClickListener implements View.OnClickListener {
    final BottomDialog.DialogView.ItemAdapter adapter;
    final BottomDialogItemBean bean;

    DialogIconClickListener(BottomDialog.DialogView.ItemAdapter adapter, BottomDialogItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The listener is read at click time, so one set after binding still receives the tap;
        // with none set, the tap is only tracked.
        if (adapter.listener != null) {
            adapter.listener.onItemSelect(bean);
        }
    }
}
