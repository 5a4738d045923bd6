/*
 * Binds chapters, each showing its chapter name and a count, into RecyclerView rows inflated from
 * item_fallibility_chapter. setItems only replaces the list reference and does not notify the
 * RecyclerView, so the caller has to trigger a refresh. Row taps are recorded with EventTracker
 * and then passed, with the position from bind time, to the ChapterItemClickListener given to
 * setOnItemClickListener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.entity.FallibilityBean;

import java.util.List;

/**
 * 易错题章节列表的RecyclerView Adapter
 */
public class FallibilityAdapter extends RecyclerView.Adapter<FallibilityAdapter.FallibilityViewHolder> {

    ChapterItemClickListener listener;

    public void setOnItemClickListener(ChapterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FallibilityViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getChapterName());
        holder.countView.setText(String.valueOf(items.get(position).getCpcount()));
        // Rebuilt on each bind, so a recycled row reports its current position; the captured
        // position does not change if items move without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onClick(view);
                listener.onItemClick(view, position);
            }
        });
    }

    private List<FallibilityBean.ListBean> items;

    public void setItems(List<FallibilityBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public FallibilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take its layout params from
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fallibility_chapter, parent, false);
        FallibilityViewHolder viewHolder = new FallibilityViewHolder(view);
        return viewHolder;
    }

    public class FallibilityViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView countView;

        public FallibilityViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_fallibility_title);
            countView = (TextView) itemView.findViewById(R.id.tv_fallibility_count);
        }
    }

    public interface ChapterItemClickListener {
        void onItemClick(View view, int position);
    }
}
