/*
 * Toggles the selection of related products in the detail popup and opens their links. Each tap
 * flips the item's select flag and keeps owner.typeNames in step, keyed by list position, and
 * ConfirmClickListener later submits those ids. A link tap opens the url in an H5 detail page when
 * a context exists.
 */
package com.obdera.accmobile.mall.details;

import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.mall.adapter2.RelationAdapter;
import com.obdera.accmobile.mall.listener.ProductItemListener;

class ProductClickListener implements ProductItemListener {
    final MallDetailPopup owner;
    final RelationAdapter adapter;

    ProductClickListener(MallDetailPopup owner, RelationAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int position) {
        // A null list or a position beyond its end is ignored.
        if (owner.relationList == null || owner.relationList.size() <= position) {
            return;
        }
        if (owner.relationList.get(position).isSelect()) {
            owner.relationList.get(position).setSelect(false);
            // Removing by position matches the key used by put below, so deselecting drops exactly
            // that item's id.
            owner.typeNames.remove(position);
        } else {
            owner.relationList.get(position).setSelect(true);
            // selectedId keeps the id of the most recently selected item and is not cleared when
            // an item is deselected.
            owner.selectedId = String.valueOf(owner.relationList.get(position).getId());
            owner.typeNames.put(position, owner.selectedId);
        }
        // Setting the element to itself leaves the list unchanged; notifyDataSetChanged then
        // redraws every row so the flipped flag shows.
        owner.relationList.set(position, owner.relationList.get(position));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLinkClick(String url) {
        if (owner.context != null) {
            PubH5DetailAcitivty.launch(owner.context, url, "", false);
        }
    }
}
