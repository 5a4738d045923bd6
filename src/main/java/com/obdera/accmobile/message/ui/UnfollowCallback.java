/*
 * Handles the reply to an unfollow request from the follow and fans screen. When the response
 * succeeds and its first item is a GsonCommonRes with code 1, it shows a toast and passes the
 * tapped view to activity.selectTabStyle. Otherwise it shows a different toast and leaves the view
 * unchanged.
 */
package com.obdera.accmobile.message.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class UnfollowCallback implements DataCallback {
    final MessageUserFollowAndFansActivity activity;
    final TextView view;

    UnfollowCallback(final MessageUserFollowAndFansActivity activity, final TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Checks run left to right, so null or empty data never reaches get(0); a first item of
        // another type makes the cast throw rather than fall to the else branch.
        if (response.getSuccess()
                && response.getData() != null
                && response.getData().size() > 0
                && ((GsonCommonRes) response.getData().get(0)).getCode() == 1) {

            ToastUtils.show(ModelApplication.getAppContext(), "\u53d6\u6d88\u5173\u6ce8\u6210\u529f", Toast.LENGTH_SHORT);
            activity.selectTabStyle(view);
        } else {
            ToastUtils.show(ModelApplication.getAppContext(), "\u53d6\u6d88\u5173\u6ce8\u5931\u8d25", Toast.LENGTH_SHORT);
        }
    }
}
