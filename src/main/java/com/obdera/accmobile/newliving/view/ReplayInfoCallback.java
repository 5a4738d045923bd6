/*
 * Handles the replay-info response for setPlayOneItem: it dismisses loading, then, while the
 * activity is alive, either toasts a failure or passes the returned list to showReplayInfo.
 */
package com.obdera.accmobile.newliving.view;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ReplayInfoCallback implements DataCallback {
    final RePlayNoDocViewCataLogLayout layout;
    ReplayInfoCallback(RePlayNoDocViewCataLogLayout layout){
        this.layout=layout;
    }
    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        //判断界面是否已经销毁
        EbookUtils.dismissLoading();
        // Skipping a dead activity avoids toasts and UI work on a destroyed screen.
        if (!EbookUtils.isActivityDead(layout.activity)) {
            if (!buildResponse.getSuccess()) {
                EbookUtils.showCenterToast(layout.activity,"请求失败");
            } else {
                List li = buildResponse.getData();
                layout.showReplayInfo(li);
            }
        }
    }
}
