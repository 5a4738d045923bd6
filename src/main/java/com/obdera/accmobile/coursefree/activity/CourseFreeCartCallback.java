/*
 * Handles the reply to an add-to-cart request by reading the first MobileCartBean of a successful
 * response. Code "1" refreshes the cart and opens the cart screen. Code "2" shows the server's own
 * message. Any other code shows a fixed network-error toast.
 */
package com.obdera.accmobile.coursefree.activity;

import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

/**
 * 加入购物车回调
 */
class CourseFreeCartCallback implements DataCallback {

    final CourseFreeSubjectActivity activity;

    CourseFreeCartCallback(CourseFreeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse server) {
        // A failed response, a null list or an empty list ends here with no feedback to the user.
        if (server.getSuccess()) {
            // Unchecked cast; only the first bean is inspected and any further beans are ignored.
            List<MobileCartBean> list = (List<MobileCartBean>) server.getData();
            if (list != null && list.size() > 0) {
                MobileCartBean bean = list.get(0);
                String code = bean.getCode();
                // The literal sits on the left of equals, so a null code falls through to the
                // fixed error toast instead of throwing.
                if ("1".equals(code)) {//成功
                    ShoppingCartUtil.requestCart();
                    NavigationHelper.openShoppingCart(activity.context);
                } else if ("2".equals(code)) {
                    String msg = bean.getMsg();
                    ToastUtils.showToastMessage(activity, msg);
                } else {
                    ToastUtils.showToastMessage(activity, "网络异常，请稍后重试!");
                }

            }

        }
    }
}
