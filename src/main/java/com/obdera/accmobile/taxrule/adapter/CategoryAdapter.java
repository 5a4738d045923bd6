/*
 * Shows a list of category groups, with each row hosting a nested RecyclerView of category names;
 * the row's flag chooses its form. Flags 0 and 1 show a title and divider above a three-column
 * grid that collapses to six items behind a more/less button, and flag 1 also puts an icon on the
 * title. Flag 2 shows a bare two-column grid. Taps on grid items, and on titles whose id is not 0,
 * reach openClassList. It stores the category in RecentCategoryDao if it is absent and launches
 * ClassesListActivity.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.tax.db.RecentCategoryDao;
import com.obdera.accmobile.taxrule.activity.ClassesListActivity;
import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryContentBean;
import com.obdera.accmobile.taxrule.entity.gsonbean.ClassifyContentEntity;
import com.obdera.framework.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseListAdapter<ClassifyContentEntity, CategoryAdapter.ClassifyViewHolder> {
    public CategoryAdapter(Context context, List<ClassifyContentEntity> list) {
        super(context, list);
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set to
     * its minimum size first. The padding argument is in dp and converted to pixels. Only the
     * right slot is filled; the other three are cleared.
     */
    void setCompoundDrawable(TextView view, int id, int padding) {
        Drawable drawable = UiUtil.getDrawable2(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawablePadding(UiUtil.dpToPx(padding));
        view.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Hides the title, button and divider, because a recycled holder may still show them from a
     * flag 0 or 1 row. The items are copied into a new list, which the grid adapter and its click
     * listener share.
     */
    private void bindCategoryGrid(ClassifyViewHolder holder, ClassifyContentEntity entity) {
        holder.titleView.setVisibility(View.GONE);
        holder.moreButton.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        List<CategoryContentBean> items = new ArrayList<CategoryContentBean>();
        items.addAll(entity.getList());
        RecentCategoryAdapter adapterGrid = new RecentCategoryAdapter(context, items);
        adapterGrid.setOnItemClickListener(new CategoryItemListener(this, items));
        holder.recyclerView.setAdapter(adapterGrid);
        // The two-span grid refuses vertical scrolling, so the outer list does all the scrolling.
        TwoColumnGridLayoutManager gridLayoutManager = new TwoColumnGridLayoutManager(this, context, 2);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * displayMode goes to RecentCategoryAdapter; mode 1 restyles the name views, while mode 0
     * keeps the layout defaults.
     */
    private void bindCategoryWithTitle(ClassifyViewHolder holder, ClassifyContentEntity entity, int displayMode) {
        List<CategoryContentBean> items;
        holder.titleView.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);
        holder.titleView.setText(entity.getCategoryContentBean().getName());
        items = new ArrayList<CategoryContentBean>();
        List<CategoryContentBean> list = entity.getList();
        // collapsedList is a subList view of the first six items, or null when there are six or
        // fewer. Example: 9 items show 6 plus a visible button; 6 items show all 6 and hide the
        // button.
        List<CategoryContentBean> collapsedList = list.size() > 6 ? list.subList(0, 6) : null;
        // The grid starts on an empty list; the replaceItems call below chooses the full or
        // collapsed contents.
        RecentCategoryAdapter adapterGrid = new RecentCategoryAdapter(context, items, displayMode);
        // The listener indexes the full list. The collapsed grid shows a prefix of it, so
        // positions match in both states.
        adapterGrid.setOnItemClickListener(new CategoryContentClickListener(this, list));
        holder.recyclerView.setAdapter(adapterGrid);
        ThreeColumnGridLayoutManager gridLayoutManager = new ThreeColumnGridLayoutManager(this, context, 3);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        if (entity.getList().size() > 6) {
            adapterGrid.replaceItems(collapsedList);
            holder.moreButton.setText("查看更多");
            setCompoundDrawable(holder.moreButton, R.drawable.icon_category_arrow, 5);
            holder.moreButton.setVisibility(View.VISIBLE);
        } else {
            adapterGrid.replaceItems(list);
            holder.moreButton.setVisibility(View.GONE);
        }

        // The toggle keeps both lists and uses the button's text as its state, so it stays in step
        // with the label set just above.
        holder.moreButton.setOnClickListener(new ExpandToggleListener(this, holder, adapterGrid, list, collapsedList));
        holder.titleView.setOnClickListener(new ClassifyClickListener(this, entity));
    }

    /**
     * A null bean does nothing. The category is inserted into the recent store only when its count
     * is 0, so opening it again adds no duplicate. Every bundle value is a string, and option is
     * always "0".
     */
    public static void openClassList(CategoryContentBean bean, Context context) {
        if (bean == null) {
            return;
        }
        RecentCategoryDao dao = new RecentCategoryDao(context);
        if (dao.count(bean) == 0) {
            dao.insert(bean);
        }


        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getName());
        bundle.putString("id", String.valueOf(bean.getId()));
        bundle.putString("columnLevel", String.valueOf(bean.getColumnLevel()));
        bundle.putString("columnId", String.valueOf(bean.getColumnId()));
        bundle.putString("option", "0");
        ClassesListActivity.launch(context, bundle);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // Inflating against the parent without attaching lets the nested row take layout params
        // from the RecyclerView.
        return layoutInflater.inflate(R.layout.category_classify_item, parent, false);
    }

    @Override
    public ClassifyViewHolder createViewHolder(View itemView, int viewType) {
        return new ClassifyViewHolder(itemView);
    }

    /**
     * Flags other than 0, 1 and 2 bind nothing, and the row keeps whatever its recycled holder
     * last showed.
     */
    @Override
    protected void bindItem(ClassifyViewHolder holder, int position) {
        ClassifyContentEntity entity = items.get(position);
        int flag = entity.getFlag();

        switch (flag) {
            case 0:
                // Keeps the left, top and bottom drawables but clears the right one, which a
                // recycled flag 1 row may have set.
                Drawable[] drawables = holder.titleView.getCompoundDrawables();
                holder.titleView.setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
                bindCategoryWithTitle(holder, entity, 1);
                break;

            case 1:
                setCompoundDrawable(holder.titleView, R.drawable.new_tag_icon, 0);
                bindCategoryWithTitle(holder, entity, 0);
                break;
            case 2:
                bindCategoryGrid(holder, entity);
                break;

        }

    }

    class ClassifyViewHolder extends BaseViewHolder {
        View divider;
        TextView moreButton;
        RecyclerView recyclerView;
        TextView titleView;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.divider);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler);
            moreButton = (TextView) itemView.findViewById(R.id.more_button);
        }
    }
}
