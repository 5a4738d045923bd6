/*
 * Shows law and regulation search results as RecyclerView rows of title, content, document number
 * and date, with each field rendered from HTML. Binding stores the row position as the item view's
 * tag and attaches a LawItemClickListener, which reads items, context and keyword back from this
 * adapter to open the detail screen and log the click.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.DateFormatUtil;
import com.obdera.accmobile.search.entity.FaguiListBean;

import java.util.List;

public class LawAdapter extends RecyclerView.Adapter<LawAdapter.LawViewHolder> {

    List<FaguiListBean> items;
    /**
     * Captured in onCreateViewHolder from the parent. The click listener starts activities with
     * it, and it is always set before any row can be tapped.
     */
    Context context;
    /**
     * Set through setKeyword and reported as the card name in click analytics. It stays null if
     * setKeyword is never called.
     */
    String keyword;

    public LawAdapter(List<FaguiListBean> items) {
        this.items = items;
    }

    @Override
    public LawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.search_law_item_view, parent, false);
        return new LawViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LawViewHolder holder, int position) {
        holder.titleView.setText(Html.fromHtml(items.get(position).getTitle()));
        holder.contentView.setText(Html.fromHtml(items.get(position).getContenct()));
        holder.numberView.setText(Html.fromHtml(items.get(position).getWenhao()));
        holder.dateView.setText(DateFormatUtil.formatDateWithPattern("yyyy-MM-dd", items.get(position).getUptime()));
        // The position tag is how the shared listener finds the bean. It is rewritten on every
        // bind, so a recycled view points at its current row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new LawItemClickListener(this));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class LawViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;
        private TextView numberView;
        private TextView dateView;

        public LawViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.search_law_title);
            contentView = itemView.findViewById(R.id.search_law_content);
            numberView = itemView.findViewById(R.id.search_law_number);
            dateView = itemView.findViewById(R.id.search_law_date);
        }
    }
}
