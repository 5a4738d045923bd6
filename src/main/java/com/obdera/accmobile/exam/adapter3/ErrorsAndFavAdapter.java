/*
 * Lists question items in a RecyclerView, each row showing a question preview, a type title and a
 * relative time. The data comes from setItems or updateItems, and row taps go through
 * ErrorItemClickListener to the ItemClickCallback set on the adapter.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.ErrorsAndFavBean;
import com.obdera.accmobile.newexam.widget.NewExamSimpleQuesView;

import java.util.ArrayList;
import java.util.List;

public class ErrorsAndFavAdapter extends RecyclerView.Adapter<ErrorsAndFavAdapter.ItemViewHolder> {
    private List<ErrorsAndFavBean.ListBean> items = new ArrayList<>();

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.itemClickListener = listener;
    }

    /**
     * ErrorItemClickListener reads this when a row is tapped, so it must be set before then.
     */
    ItemClickCallback itemClickListener;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        holder.quesView.loadData(items.get(position));
        holder.titleView.setText(items.get(position).getViewTypeName());
        // An empty or null time clears the text, so a recycled row does not keep an old value.
        if (!TextUtils.isEmpty(items.get(position).getLastTime())) {
            holder.timeView.setText(EbookUtils.formatRelativeTime(items.get(position).getLastTime()));
        } else {
            holder.timeView.setText("");
        }
        holder.itemView.setOnClickListener(new ErrorItemClickListener(this, position));

    }

    /**
     * Keeps the given list itself rather than a copy, so later updateItems calls change the
     * caller's list too; no redraw is requested here.
     */
    public void setItems(List<ErrorsAndFavBean.ListBean> items) {
        this.items = items;
    }

    /**
     * Mode 1 replaces: an empty list leaves the current items unchanged, otherwise the items are
     * cleared and control falls through into mode 2, which appends. Any other mode does nothing.
     * Example: with 5 current items, mode 1 with 3 new items gives 3, while mode 2 with 3 gives 8.
     */
    public void updateItems(List<ErrorsAndFavBean.ListBean> items, int mode) {

        switch (mode) {
            case 1:
                if (items.size() <= 0) {
                    return;
                }
                this.items.clear();
            case 2:
                this.items.addAll(items);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.errors_and_fav_item, null);
        return new ItemViewHolder(view);
    }

    public interface ItemClickCallback {

        void onItemClick(View v, int position);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final NewExamSimpleQuesView quesView;

        private final TextView titleView;
        private final TextView timeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            quesView = (NewExamSimpleQuesView) itemView.findViewById(R.id.ques_view);
            titleView = (TextView) itemView.findViewById(R.id.title_view);
            timeView = (TextView) itemView.findViewById(R.id.time_view);
        }

    }
}
