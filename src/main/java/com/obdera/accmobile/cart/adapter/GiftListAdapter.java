/*
 * Lists the cart's gift lines, one row per string. Each row has a fixed title and shows the string
 * as its value. createItemView inflates the gift row layout, createViewHolder finds its title and
 * value views, and bindItem fills them by position.
 */
package com.obdera.accmobile.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;

import java.util.List;

public class GiftListAdapter extends BaseListAdapter<String, GiftListAdapter.GiftViewHolder> {

    public GiftListAdapter(Context context, List<String> giftItemList) {
        super(context, giftItemList);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_cart_gift, parent, false);
    }

    @Override
    public GiftViewHolder createViewHolder(View itemView, int viewType) {
        return new GiftViewHolder(itemView);
    }

    @Override
    protected void bindItem(GiftViewHolder holder, int position) {
        // Every row gets the same label and, unlike the discount list, there is no divider to
        // toggle; rows differ only in their value text.
        holder.titleView.setText("赠送");
        holder.valueView.setText(items.get(position));
    }

    /**
     * Caches the two text views once per row view so that binding does not search the layout
     * again.
     */
    public static class GiftViewHolder extends BaseViewHolder {

        private TextView titleView;
        private TextView valueView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleView);
            valueView = (TextView) itemView.findViewById(R.id.valueView);
        }
    }
}
