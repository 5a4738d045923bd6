/*
 * Handles the reply to the request sent after an order is created. On a first bean with code "1"
 * it opens PromptActivty with the bean's content, the order ID given at construction, payType "2"
 * and the course IDs. A failed request shows the network-check toast.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.shopping.activities.PromptActivty;
import com.obdera.accmobile.shopping.bean.GenerelCommonBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class OrderPromptCallback implements com.obdera.framework.builder.DataCallback {
    final MyDouble11Activity activity;
    final String orderId;

    OrderPromptCallback(MyDouble11Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }


    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (com.obdera.accmobile.ebook.utils.EbookUtils.isActivityDead((Context) activity.context)) {
            return;
        }
        // Unlike OrderCallback, no loading dialog is hidden here.
        if (response.getSuccess()) {
            @SuppressWarnings("unchecked")
            List<GenerelCommonBean> list = (List<GenerelCommonBean>) response
                    .getData();
            if (list != null && list.size() > 0) {
                GenerelCommonBean bean = list.get(0);
                // An empty list or any code other than "1" ends silently.
                if ("1".equals(bean.getCode())) {

                    // 跳转到提示界面
                    Intent intent = new Intent(activity.context,
                            PromptActivty.class);
                    intent.putExtra("content",
                            bean.getContent());
                    intent.putExtra("orderID", orderId);
                    intent.putExtra("payType", "2");
                    // Course IDs are read when the reply arrives, not when the callback is built,
                    // so they reflect the selection at that moment.
                    intent.putExtra("courseids",
                            activity.getSelectedCourseIds());
                    activity.startActivity(intent);

                }

            }
        } else {
            // 弹出无能网络请检查提醒
            ToastUtils.showMessage((Context) activity.context, (CharSequence) activity.getResources()
                    .getString(R.string.check_network));
        }
    }
}
