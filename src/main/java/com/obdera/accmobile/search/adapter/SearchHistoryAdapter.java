/*
 * Shows saved search history names one per row, with any markup in a name rendered as styled text.
 * Taps on a name go through HistoryClickListener to the listener set with setOnItemClickListener,
 * which receives the row position.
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
import com.obdera.accmobile.search.entity.SearchHistoryDbBean;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder> {

    private List<SearchHistoryDbBean> historyItems;
    private Context context;
    /**
     * Package-visible so HistoryClickListener can reach it when a click happens.
     */
    SearchHistoryItemListener listener;

    public SearchHistoryAdapter(List<SearchHistoryDbBean> items) {
        this.historyItems = items;
    }

    public void setOnItemClickListener(SearchHistoryItemListener listener) {
        this.listener = listener;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_item_select, parent, false);
        return new HistoryViewHolder(view);

    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // The name is parsed as HTML, so tags change the styling and entities are decoded rather
        // than shown literally.
        holder.nameView.setText(Html.fromHtml(historyItems.get(position).getName()));
        // A new listener on every bind keeps a recycled row reporting its current position.
        holder.nameView.setOnClickListener(new HistoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return historyItems == null ? 0 : historyItems.size();
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_question_name);
        }
    }

    public interface SearchHistoryItemListener {
        void onItemClick(int position);
    }
}
