/*
 * Handles a tap on the buy hint of EbookHintBuyActivity. After recording the click, it checks the
 * network before the session, so an offline user gets a toast whatever their sign-in state, and a
 * signed-out user who is online is sent to the login view.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.NetworkUtil;

import java.util.HashMap;

class EbookHintBuyClickListener implements View.OnClickListener {
    /**
     * A reference for back to the activity.
     */
    final EbookHintBuyActivity activity;

    /**
     * Package-private constructor to initialise the activity.
     *
     * @param activity The parent EbookHintBuyActivity instance.
     */
    EbookHintBuyClickListener(EbookHintBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // NetworkUtil is given the activity as its context; when it reports no network, only the
        // toast at the end runs.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (SessionFacade.isSignedIn()) {
                //  组装购物车参数
                JsonBean jsonBean = new JsonBean(1, activity.bookId);
                HashMap<String, JsonBean> idMap = new HashMap<>();
                idMap.put("id" + activity.bookId, jsonBean);
            } else {
                EbookUtils.openLoginView(activity);
            }
        } else {
            EbookUtils.showToast(activity, "请连接网络!");
        }
    }

}
