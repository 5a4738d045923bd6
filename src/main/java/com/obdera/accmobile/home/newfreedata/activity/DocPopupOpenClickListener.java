/*
 * Handles the open button inside the file popup built by showFileDialog. It opens the chosen file
 * through the activity's permission flow, then closes the popup.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;
import com.obdera.accmobile.mall.malldetails.view.ContentPopupWindow;

class DocPopupOpenClickListener implements View.OnClickListener {
    final NewDataFreeDocListActivity activity;
    final DatumOnlineListResponse.DatumOnlineListBean.DatumListBean bean;
    final ContentPopupWindow popup;

    DocPopupOpenClickListener(NewDataFreeDocListActivity newDataFreeDocListActivity, DatumOnlineListResponse.DatumOnlineListBean.DatumListBean datumListBean, ContentPopupWindow contentPopupWindow) {
        activity = newDataFreeDocListActivity;
        bean = datumListBean;
        popup = contentPopupWindow;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // openFile may return early on a fast repeat click, but the popup is still dismissed below
        // either way.
        activity.openFile(bean.getFilePath(), bean.getFileName());
        // Dismissing fires DocPopupDismissListener, which restores the window alpha dimmed when
        // the popup was shown.
        popup.dismiss();
    }
}
