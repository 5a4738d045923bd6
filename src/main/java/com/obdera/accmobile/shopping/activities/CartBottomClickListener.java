/*
 * Handles taps on the cart's bottom button. In edit mode it opens a dialog to confirm deleting the
 * items ticked for deletion. Otherwise it starts checkout. In both cases the tap is reported with
 * the button's label.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.framework.util.ToastUtils;

class CartBottomClickListener implements View.OnClickListener {

    final ShoppingCartActivity activity;

    CartBottomClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);



        // If no item is ticked for deletion, a toast is shown and the method returns early, so no
        // click event is reported for that tap.
        if (this.activity.editMode) {
            int deleteNumber = ShoppingCartUtil
                    .countSelectedToDelete(this.activity.cartCourses);

            if (deleteNumber == 0) {
                ToastUtils
                        .show(activity,
                                R.string.no_selecte_course);
                return;
            }

            new CartDeleteDialog(this,
                    this.activity,
                    ShoppingCartUtil
                            .countSelectedToDelete(this.activity.cartAdapter
                                    .getItems()))
                    .show();
        } else {
            this.activity.submitOrder();
        }

        // Reports the button's trimmed current text, for example the settle or delete label that
        // refreshViews last set.
        this.activity.reportButtonClick(this.activity.settleText.getText()
                .toString().trim());
    }
}
