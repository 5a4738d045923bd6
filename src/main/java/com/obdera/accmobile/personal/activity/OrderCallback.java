/*
 * Handles the reply to the order-creation request made for MyDouble11Activity. If the activity is
 * gone it does nothing. Otherwise it hides the loading dialog and reads only the first
 * GenerelCommonBean in the reply. On code "1" it passes the order ID and the selected course IDs
 * to the activity's requestPromotUrl; other outcomes show a toast.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.shopping.bean.GenerelCommonBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

import java.util.List;

class OrderCallback implements com.obdera.framework.builder.DataCallback {
    final MyDouble11Activity activity;

    OrderCallback(MyDouble11Activity activity) {
        this.activity = activity;
    }


    @Override
    public void buildDataCallBack(BuildResponse response) {

        if (com.obdera.accmobile.ebook.utils.EbookUtils.isActivityDead((Context) activity.context)) {
            return;
        }
        // The loading dialog is hidden before any branch, so every outcome after the liveness
        // check clears it, including failure toasts.
        Dialogs.hideLoading(activity.context);
        if (response.getSuccess()) {
            @SuppressWarnings("unchecked")
            List<GenerelCommonBean> list = (List<GenerelCommonBean>) response
                    .getData();
            if (list != null && list.size() > 0) {
                GenerelCommonBean bean = list.get(0);
                // Comparing the constant first means a null code goes to the else branch and shows
                // the bean's message.
                if ("1".equals(bean.getCode())) {
                    // With code "1" but an empty order ID or no selected courses, the callback
                    // ends without a toast.
                    if (!StringUtils.isEmpty(bean.getOrderID())
                            && !StringUtils.isEmpty(activity.getSelectedCourseIds())) {
                        // 生成订单
                        activity.requestPromotUrl(activity.getSelectedCourseIds(),
                                bean.getOrderID());
                    }
                } else {
                    ToastUtil.show(activity.context, bean.getMsg());
                }
            } else {
                ToastUtils
                        .showMessage((Context) activity.context, "订单生成失败");
            }
        } else {
            // 弹出无能网络请检查提醒
            ToastUtils.showMessage((Context) activity.context, (CharSequence) activity.getResources()
                    .getString(R.string.check_network));
        }
    }
}
