/*
 * Recycler view holder for one exam-market entry. The constructor looks up the name, icon and
 * clickable layout once. bind fills them from a MarketItemInfo, loads the icon through ImageLoader
 * with a placeholder, and attaches a fresh MarketItemClickListener for that item.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.accmobile.home.utils.ImageLoader;

/**
 * 推荐行视图的考试集市项
 */
public class MarketItemViewHolder extends RecyclerView.ViewHolder {
    private TextView nameView;
    private ImageView iconView;
    private LinearLayout itemLayout;
    /**
     * Package-visible so MarketItemClickListener can start navigation from the item view's
     * context.
     */
    Context context;

    public MarketItemViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        nameView = itemView.findViewById(R.id.course_name);
        iconView = itemView.findViewById(R.id.course_icon);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.course_item);
    }

    public void bind(int position, MarketBean.MarketItemInfo item) {
        // A null item leaves the views and any earlier listener as they were, so a recycled row
        // keeps the previous item's content.
        if (item != null) {
            nameView.setText(item.getMenuName());
            ImageLoader.loadUrlIntoView(context, iconView, item.getIconUrl(), R.drawable.bg_recommend_placeholder_image);
            itemLayout.setOnClickListener(new MarketItemClickListener(this, item));
        }
    }
}
