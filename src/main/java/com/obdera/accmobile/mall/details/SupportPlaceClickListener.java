/*
 * Single-choice handler for the support-place list in the detail popup. Choosing an entry clears
 * every other entry's flag, switches owner.productId to that entry's product id and refreshes the
 * price views through owner.setPriceText, so a later confirm submits that product. Tapping the
 * entry that is already selected keeps it selected, so the user cannot clear the choice. Link
 * clicks do nothing.
 */
package com.obdera.accmobile.mall.details;

import android.widget.TextView;

import com.obdera.accmobile.mall.adapter2.SupportPlaceAdapter;
import com.obdera.accmobile.mall.listener.ProductItemListener;

class SupportPlaceClickListener implements ProductItemListener {
    final MallDetailPopup owner;
    final TextView priceView;
    final TextView originalPriceView;
    final SupportPlaceAdapter adapter;

    SupportPlaceClickListener(MallDetailPopup owner, TextView priceView, TextView originalPriceView, SupportPlaceAdapter adapter) {
        this.owner = owner;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int position) {
        // A null list or a position beyond its end leaves all state untouched.
        if (owner.supportPlaces == null || owner.supportPlaces.size() <= position) {
            return;
        }
        //选中后只能单选
        for (int i = 0; i < owner.supportPlaces.size(); i++) {
            if (i != position) {
                owner.supportPlaces.get(i).setSelect(false);
                owner.supportPlaces.set(i, owner.supportPlaces.get(i));
            }
        }

        // Only a change of selection updates productId and the prices; tapping the current entry
        // again only redraws the list.
        if (!owner.supportPlaces.get(position).isSelect()) {
            owner.productId = String.valueOf(owner.supportPlaces.get(position).getProductId());
            owner.supportPlaces.get(position).setSelect(true);
            owner.setPriceText(position, priceView, originalPriceView);
        }
        owner.supportPlaces.set(position, owner.supportPlaces.get(position));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLinkClick(String url) {

    }
}
