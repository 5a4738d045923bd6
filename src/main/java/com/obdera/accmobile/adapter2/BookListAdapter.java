/*
 * Renders a selectable list of paper and electronic books, each row showing the short name and
 * price with a checked or unchecked style. Selection lives in checkedStates, keyed by adapter
 * position. Each bind reads that entry to pick the style and attaches a CourseBuyClickListener,
 * which flips the entry, asks for that row to be rebound and hands the whole array to
 * itemClickListener2. Items of any other type keep an empty name, so their rows are hidden.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.callback2.ValueListener;
import com.obdera.accmobile.coursefree.entity.gsonBean.EBookListBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.PaperBookListBean;
import com.obdera.framework.util.StringUtils;

import java.util.List;
import e.e.theme.ThemeColor;

public class BookListAdapter extends BaseListAdapter<Object, BookListAdapter.BookListViewHolder> {

    /**
     * Set through setItemClickListener and given checkedStates after every toggle; when null, taps
     * only toggle the row.
     */
    ValueListener itemClickListener2;
    /**
     * Checked flag per position; a position never put reads as false, so every row starts
     * unchecked.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();

    private boolean editMode = false;

    final void setChecked(int position, boolean checked) {
        checkedStates.put(position, checked);
    }

    final boolean isChecked(int position) {
        return checkedStates.get(position);
    }

    public BookListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_book_card, parent, false);
    }

    @Override
    public BookListAdapter.BookListViewHolder createViewHolder(View view, int viewType) {
        return new BookListAdapter.BookListViewHolder(view);
    }

    /**
     * Reads the name, product id and price from whichever bean type the item is; a
     * PaperBookListBean with short name "Tax" and price 99 shows "Tax ¥ 99.0".
     */
    @Override
    protected void bindItem(BookListViewHolder holder, final int position) {
        Object object = items.get(position);

        String name = "";
        // Stays null for items that are neither bean type and is passed to the click listener as
        // is.
        String productId = null;
        double price = 0;

        if (object instanceof PaperBookListBean) {
            PaperBookListBean bean = (PaperBookListBean) items.get(position);
            name = bean.getShortName();
            productId = String.valueOf(bean.getProductID());
            price = bean.getPrice();
        }

        if (object instanceof EBookListBean) {
            EBookListBean bean = (EBookListBean) items.get(position);
            name = bean.getShortName();
            productId = String.valueOf(bean.getProductID());
            price = bean.getPrice();
        }

        if (StringUtils.isNotEmpty(name)) {
            holder.title.setText(name + " ¥ " + price);
            holder.container.setVisibility(View.VISIBLE);
        } else {
            // GONE is undone above when a recycled holder is bound to a named item.
            holder.container.setVisibility(View.GONE);
        }

        // Both branches set all three properties, so a recycled row never keeps the previous row's
        // styling.
        if (isChecked(position)) {
            holder.title.setTextColor(ThemeColor.themeColor);
            holder.container.setBackgroundResource(R.drawable.rectangle_free_course_choose);
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(Color.parseColor("#555555"));
            holder.container.setBackgroundResource(R.drawable.rectangle_free_course_choose_normal);
            holder.checkIcon.setVisibility(View.GONE);
        }

        // The listener captures the price, id and position as they are at bind time.
        holder.title.setOnClickListener(new CourseBuyClickListener(this, price, productId, position));
    }

    public void setItemClickListener(ValueListener itemClickListener2) {
        this.itemClickListener2 = itemClickListener2;
    }

    class BookListViewHolder extends BaseViewHolder {

        RelativeLayout container;
        TextView title;
        ImageView checkIcon;

        public BookListViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.rl_free_course_container);
            title = (TextView) view.findViewById(R.id.tv_free_course_select_title);
            checkIcon = (ImageView) view.findViewById(R.id.iv_check);
        }
    }
}
