/*
 * Lists the cart's discount lines, one row per string. Each row has a fixed title and shows the
 * string as its value. createItemView inflates the row layout, createViewHolder finds its three
 * views, and bindItem fills them by position.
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

public class DiscountListAdapter extends BaseListAdapter<String, DiscountListAdapter.DiscountViewHolder> {

        public DiscountListAdapter(Context context, List<String> discountItemList) {
            super(context, discountItemList);
        }

        @Override
        protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return inflater.inflate(R.layout.item_cart_discount, parent, false);
        }

        @Override
        public DiscountViewHolder createViewHolder(View itemView, int viewType) {
            return new DiscountViewHolder(itemView);
        }

        @Override
        protected void bindItem(DiscountViewHolder holder, int position) {
            // The title is the same fixed label on every row; only the value text varies.
            holder.titleView.setText("优惠");
            holder.valueView.setText(items.get(position));
            // The divider shows only on the last row: with three items, only position 2 shows it.
            // It is set in both branches so a row view that is bound again keeps no earlier state.
            if (position == items.size()-1) {
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }
        }

        /**
         * Holds the divider, title and value views, found once for each row view so binding does
         * not search the row again.
         */
        public static class DiscountViewHolder extends BaseViewHolder {
            private View dividerView;
            private TextView titleView;
            private TextView valueView;

            public DiscountViewHolder(View itemView) {
                super(itemView);
                this.dividerView = itemView.findViewById(R.id.dividerView);
                this.titleView = (TextView) itemView.findViewById(R.id.titleView);
                this.valueView = (TextView) itemView.findViewById(R.id.valueView);
            }
        }

}
