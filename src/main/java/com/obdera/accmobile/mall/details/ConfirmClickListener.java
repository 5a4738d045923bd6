/*
 * Confirm handler for the price popup: it tracks the click, dismisses the popup and then submits
 * an order built from the owner's current product and its selected related items.
 */
package com.obdera.accmobile.mall.details;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;

import java.util.ArrayList;
import java.util.List;

class ConfirmClickListener implements View.OnClickListener {
    final MallDetailPopup owner;

    ConfirmClickListener(MallDetailPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.pricePopup != null) {
            owner.pricePopup.dismiss();
        }

        // 确定
        if (owner.context == null) {
            return;
        }
        // The list starts with the current product id and then adds the selected related-item ids
        // in the map's iteration order; with no selections it holds only the product id.
        List<String> typeNames = new ArrayList<>();
        typeNames.add(owner.productId);

        if (owner.typeNames.size() > 0) {
            for (String name : owner.typeNames.values()) {
                typeNames.add(name);
            }
        }
        ShoppingCartUtil.submitOrder(owner.context, typeNames, null, owner.isBuyable, false, null, null);
    }
}
