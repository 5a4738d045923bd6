/*
 * Ranked list of hot search words in which each row shows its 1-based rank, on a background picked
 * by position, next to the word's name. Taps on the name go through HotWordClickListener to the
 * listener set with setOnItemClickListener.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.SearchHotWordListBean;

import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.HotWordViewHolder> {

    private List<SearchHotWordListBean> hotWords;
    private Context context;
    /**
     * Package-visible so HotWordClickListener can read it when a name is tapped.
     */
    HotWordItemListener listener;

    public HotWordAdapter(List<SearchHotWordListBean> hotWords) {
        this.hotWords = hotWords;
    }

    @Override
    public HotWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent when a holder is created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_item_hotword, parent, false);
        return new HotWordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotWordViewHolder holder, int position) {
        // The first three positions each get their own rank background, and all later ones share
        // the default; for example position 3 shows "4" on the default shape.
        if (position == 0) {
            holder.rankView.setBackgroundResource(R.drawable.shape_search_history_rank_one);
        } else if (position == 1) {
            holder.rankView.setBackgroundResource(R.drawable.shape_search_history_rank_two);
        } else if (position == 2) {
            holder.rankView.setBackgroundResource(R.drawable.shape_search_history_rank_three);
        } else {
            holder.rankView.setBackgroundResource(R.drawable.shape_search_history_rank_default);
        }
        holder.rankView.setText(String.valueOf(position + 1));
        holder.nameView.setText(hotWords.get(position).getName());
        // A new listener is attached on every bind, so a recycled row reports its current
        // position.
        holder.nameView.setOnClickListener(new HotWordClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return hotWords == null ? 0 : hotWords.size();
    }

    class HotWordViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView rankView;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_hot_name);
            rankView = itemView.findViewById(R.id.tv_hot_order);
        }
    }

    public interface HotWordItemListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(HotWordItemListener listener) {
        this.listener = listener;
    }
}
