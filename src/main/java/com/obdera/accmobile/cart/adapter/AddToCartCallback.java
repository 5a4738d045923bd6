/*
 * Handles the server reply to a cart request for one course. It closes the loading indicator
 * first. When the first returned MobileCartBean carries code "1", it requests the cart again,
 * stores the adapter's selected quantity on the course, passes the bean to the price binder and
 * posts an "updateNum" event. Otherwise it shows a failure toast.
 */
package com.obdera.accmobile.cart.adapter;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.accmobile.shopping.bean.SelectCourse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

class AddToCartCallback implements DataCallback {
    final CartCourseAdapter owner;
    final SelectCourse course;
    private final String selectedValue;

    AddToCartCallback(CartCourseAdapter adapter, SelectCourse course) {
        this.owner = adapter;
        this.course = course;
        // Read once, when the callback is created, so later changes to the adapter's selectedValue
        // do not change what this reply applies.
        this.selectedValue = adapter.selectedValue;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Dismissed before any branching, so the loading indicator closes on every outcome,
        // including failure.
        EbookUtils.dismissLoading();
        if (response.getSuccess()) {
            List mobileCartList = response.getData();
            // A successful response with null or empty data falls through silently: no toast and
            // no update.
            if (mobileCartList != null
                    && mobileCartList.size() > 0) {
                MobileCartBean bean = (MobileCartBean) mobileCartList
                        .get(0);
                // Only code "1" on the first bean counts as success; any other code shows the
                // failure toast.
                if ("1".equals(bean.getCode())) {
                    ShoppingCartUtil.requestCart();
                    // selectedValue must hold an integer string here, or parseInt throws inside
                    // the callback.
                    course.setProductNum(Integer.parseInt(selectedValue));
                    owner.holder.priceBinder.updateMoney(bean);
                    // Posts the integer 1 under the "updateNum" tag, so subscribers to that tag
                    // hear that a quantity changed.
                    EventBus.getDefault().post(1, "updateNum");
                } else {
                    ToastUtils.showToast(owner.context5, "加入购物车失败");
                }
            }
        } else {
            ToastUtils.showToast(owner.context5, "加入购物车失败");
        }

    }
}
