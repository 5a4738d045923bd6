/*
 * Shows up to three MarketItemInfo entries, each with an icon, a name, a recommendation line and
 * an optional badge. Every bound entry gets a MarketItemClickListener2, which reads this adapter's
 * context when tapped. A null entry leaves its row blank and unclickable.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.accmobile.home.utils.ImageLoader;

import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.MarketHolder> {
    private List<MarketBean.MarketItemInfo> items;
    /**
     * Set in onCreateViewHolder and read by MarketItemClickListener2; it stays null until the
     * first holder has been created.
     */
    Context context;

    /**
     * Keeps the caller's list reference, so later changes to that list show up on the next bind.
     */
    public MarketAdapter(List<MarketBean.MarketItemInfo> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MarketHolder holder, int position) {
        MarketBean.MarketItemInfo item = items.get(position);

        // A null entry clears the row's views and listener, then returns.
        if (item == null) {
            holder.icon.setImageResource(R.mipmap.eva_class_defalt);
            holder.title.setText(null);
            holder.subtitle.setText(null);
            holder.badge.setVisibility(View.GONE);
            holder.container.setOnClickListener(null);
            return;
        }

        ImageLoader.loadUrlIntoViewAnimated(context, holder.icon, item.getIconUrl(), R.mipmap.eva_class_defalt);
        holder.title.setText(item.getMenuName());
        holder.subtitle.setText(item.getRecommend());

        // The listener holds the entry itself rather than its position, so a tap opens whatever
        // entry was bound last.
        holder.container.setOnClickListener(new MarketItemClickListener2(this, item));

        // The badge shows only when markStatus is exactly "1"; markStatus must be non-null here,
        // because equals is called on it.
        if (item.getMarkStatus().equals("1")) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        int size = items == null ? 0 : items.size();
        // Caps the count at three; for example, 5 entries show 3, 2 entries show 2, and a null
        // list shows 0.
        return size > 3 ? 3 : size;
    }

    @Override
    public MarketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.market_item, parent, false);
        return new MarketHolder(itemView);
    }

    class MarketHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
        ImageView badge;
        RelativeLayout container;

        public MarketHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_product_category);
            title = (TextView) itemView.findViewById(R.id.tv_product_category_name);
            subtitle = (TextView) itemView.findViewById(R.id.tv_product_category_recommend);
            badge = (ImageView) itemView.findViewById(R.id.iv_market_item_badge);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_market_item_container);
        }
    }
}
