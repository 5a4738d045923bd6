/*
 * Handles the reply to a follow request started from the follow and fans screen. Success requires
 * a successful response whose first data item is a GsonCommonRes with code 1. In that case it
 * shows a toast and passes the tapped view to activity.resetTabStyle. Anything else shows a
 * different toast and leaves the view as it was.
 */
package com.obdera.accmobile.message.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class FollowCallback implements DataCallback {
    final MessageUserFollowAndFansActivity activity;
    final TextView view;

    FollowCallback(final MessageUserFollowAndFansActivity activity,
                   final TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // The null and size checks short-circuit before get(0) is cast; if the first item is not a
        // GsonCommonRes the cast throws ClassCastException instead of reaching the failure branch.
        if (response.getSuccess()  && response.getData() != null
                && response.getData().size() > 0
                && ((GsonCommonRes) response.getData().get(0)).getCode() == 1) {

            ToastUtils.show(ModelApplication.getAppContext(), "\u5173\u6ce8\u6210\u529f", Toast.LENGTH_SHORT);
            activity.resetTabStyle(view);
        } else {
            ToastUtils.show(ModelApplication.getAppContext(), "\u5173\u6ce8\u5931\u8d25", Toast.LENGTH_SHORT);
        }
    }
}
