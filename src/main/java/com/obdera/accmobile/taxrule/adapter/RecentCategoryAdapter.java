/*
 * Grid adapter for category names on BaseListAdapter, used for the nested grids in CategoryAdapter
 * rows. Each bound name view gets a CategoryItemClickListener carrying its position, which
 * forwards taps to the listener set through setOnItemClickListener or setOnCategoryClickListener.
 * updateData and replaceItems swap the shown items.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.app.ui.adapter.ItemClickListener;
import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryContentBean;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class RecentCategoryAdapter extends BaseListAdapter<CategoryContentBean, RecentCategoryAdapter.CategoryViewHolder> {
    /**
     * Set only by a constructor, so it stays fixed for the adapter's lifetime; only 1 changes the
     * styling.
     */
    private int displayMode = 0;

    public RecentCategoryAdapter(Context context, List<CategoryContentBean> list) {
        super(context, list);
    }

    public RecentCategoryAdapter(Context context, List<CategoryContentBean> list, int displayMode) {
        super(context, list);
        this.displayMode = displayMode;
    }

    /**
     * Same as setOnItemClickListener: the listener gets the tapped category's position.
     */
    public void setOnCategoryClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Shows the given categories in place of the current ones.
     */
    public void updateData(List<CategoryContentBean> categories) {
        replaceItems(categories);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.category_item, parent, false);
    }

    @Override
    public CategoryViewHolder createViewHolder(View itemView, int viewType) {
        return new CategoryViewHolder(itemView);
    }

    @Override
    protected void bindItem(CategoryViewHolder holder, int position) {
        CategoryContentBean item = items.get(position);
        String name = item.getName();
        // An empty name hides the view instead of showing blank text. Setting VISIBLE again for a
        // name restores a recycled holder that was hidden.
        if (StringUtils.isNotEmpty(name)) {
            holder.nameView.setText(name);
            holder.nameView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        // A new listener on each bind carries the position this holder currently shows.
        holder.nameView.setOnClickListener(new CategoryItemClickListener(this, position));
    }

    class CategoryViewHolder extends BaseViewHolder {
        TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.category_name);
            // The styling happens in the holder constructor, so every holder this adapter creates
            // gets it and nothing undoes it.
            if (displayMode == 1) {
                nameView.setTextColor(Color.parseColor("#249ff6"));
                nameView.setBackgroundResource(R.drawable.shape_angle_blue_white_round);
            }
        }
    }
}
