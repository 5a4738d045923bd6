/*
 * Handles the replay-info response for a catalog item tap: it hides the loading dialog, then,
 * while the hosting activity is alive, either shows a failure toast or passes the returned list to
 * the layout's showReplayInfo.
 */
package com.obdera.accmobile.newliving.view;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class CatalogDataCallback implements DataCallback {
    final ItemClickListener itemListener;

    CatalogDataCallback(ItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // Loading is dismissed before the liveness check, so the dialog closes even when the
        // activity is already gone.
        EbookUtils.dismissLoading();
        //判断界面是否已经销毁
        if (!EbookUtils.isActivityDead(itemListener.layout.activity)) {
            if (!buildResponse.getSuccess()) {
                EbookUtils.showCenterToast(itemListener.layout.activity,"请求失败");
            } else {
                List li = buildResponse.getData();
                itemListener.layout.showReplayInfo(li);
            }
        }
    }
}
