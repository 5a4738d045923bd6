/*
 * Handles a server reply for one course. On a successful response whose first GenerelCommonBean
 * has code "1", it passes the course to addCourseToFavorite, shows the refresh-success toast,
 * requests the cart again and posts an empty Bundle under "refresh". Any other outcome, including
 * empty data, is silent.
 */
package com.obdera.accmobile.cart.adapter;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.shopping.bean.GenerelCommonBean;
import com.obdera.accmobile.shopping.bean.SelectCourse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

class RefreshCallback implements DataCallback {
    final CartCourseAdapter owner;
    final SelectCourse course;

    RefreshCallback(CartCourseAdapter adapter, SelectCourse course) {
        this.owner = adapter;
        this.course = course;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            List list = response.getData();
            if (list != null && list.size() > 0
                    && "1".equals(((GenerelCommonBean) list.get(0)).getCode())) {
                ShoppingCartUtil.addCourseToFavorite(course);
                ToastUtils.showToast(owner.context5, R.string.shopping_refresh_success);
                ShoppingCartUtil.requestCart();
                EventBus.getDefault().post(new Bundle(), "refresh");
            }
        }
    }
}
