/*
 * Callback for the personal home info request. On success it stores the first result on
 * MyInfoMainActivity and refreshes the screen. On failure it shows a toast.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.personal.bean.MyHomeInfo;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

final class MyHomeInfoCallback implements DataCallback {
    final MyInfoMainActivity activity;

    MyHomeInfoCallback(MyInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse.getSuccess()) {
            List<MyHomeInfo> list = buildResponse.getData();
            // A null or empty list on success changes nothing and shows no message.
            if (list != null && list.size() > 0) {
                activity.homeInfo = list.get(0);
                // homeInfo is stored even when the first element is null, but refreshInfo only
                // runs for a non-null value.
                if (activity.homeInfo != null) {
                    activity.refreshInfo(activity.homeInfo);
                }
            }
        } else {
            ToastUtils.show(activity.context, "获取失败");
        }
    }
}
