/*
 * Passes a tap on a row with text only (adapter style 1) to the adapter's OnItemSelectListener.
 */
package com.obdera.accmobile.home.widget.dialog;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.BottomDialogItemBean;

class DialogItemClickListener implements View.OnClickListener {
    final BottomDialog.DialogView.ItemAdapter adapter;
    final BottomDialogItemBean bean;

    DialogItemClickListener(BottomDialog.DialogView.ItemAdapter adapter, BottomDialogItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Checked on each click, so a missing listener leaves just the tracking call.
        if (adapter.listener != null) {
            adapter.listener.onItemSelect(bean);
        }
    }
}
