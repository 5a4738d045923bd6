/*
 * Reports the result of an order deletion request to the user as a toast.
 */
package com.obdera.accmobile.shopping.activities;

import android.widget.Toast;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class DeleteOrderCallback implements DataCallback {
    final MyOrderListActivity activity;

    DeleteOrderCallback(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Only a successful response with at least one data item is inspected. Anything else shows
        // the network failure toast through the activity's context.
        if (response.getSuccess() && response.getData().size() > 0) {
            // The first item must equal the String 1. Any other value, including an Integer 1 or
            // null, shows the second fixed message.
            if ("1".equals(response.getData().get(0))) {
                // Both outcome toasts use the application context rather than the activity.
                ToastUtils.showMessage(BaseApplication.appContext,
                        "\u5220\u9664\u6210\u529f");
            } else {
                ToastUtils.showMessage(BaseApplication.appContext,
                        "\u5220\u9664\u5931\u8d25,\u5237\u65b0\u91cd\u8bd5");
            }
        } else {
            ToastUtils.show(activity.context, "网络请求失败", Toast.LENGTH_SHORT);
        }
    }
}
