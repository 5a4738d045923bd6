/*
 * Handles the cart load response for the shopping cart activity. It ends the list's refresh and
 * hands the first returned cart bean to the activity. It shows the load-failed message for a
 * failed response, null data or an empty list, and does nothing at all once the activity is dead.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class CartDataCallback implements DataCallback {

    ShoppingCartActivity activity;

    CartDataCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // This check comes first so that no view of a dead activity is touched, not even the
        // refresh indicator.
        if (EbookUtils.isActivityDead(activity.context))
            return;
        activity.recyclerView.refreshComplete(1);
        if (response.getSuccess()) {
            List data = response.getData();
            if (data != null) {
                if (data.size() > 0) {
                    // Only the first element is used, and any further elements are ignored.
                    activity.applyCart((MobileCartBean) data.get(0));
                } else {
                    activity.showMessage(activity.getString(R.string.string_shopping_cart_load_failed), false);

                }
                return;
            }
        }
        activity.showMessage(activity.getString(R.string.string_shopping_cart_load_failed), false);
    }
}
