package com.obdera.accmobile.newliving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.newliving.callback.LineSelectListener;
import com.obdera.accmobile.newliving.entity.LiveLine;
import com.obdera.accmobile.newliving.util.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The play lines of a live room in the line-switch popup: one cell per line, the selected one shown
 * selected; a tap tells the listener the line's position.
 */
public class LineAdapter extends RecyclerView.Adapter<LineAdapter.LineHolder> {

    private final List<LiveLine> lines = new ArrayList<>();
    private LineSelectListener listener;

    public void setOnLineSelectListener(LineSelectListener listener) {
        this.listener = listener;
    }

    /** Shows these lines in place of the ones shown. */
    public void setLines(List<LiveLine> data) {
        lines.clear();
        if (data != null) {
            lines.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Same as {@link #setLines}. */
    public void setData(List<LiveLine> data) {
        setLines(data);
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int padding = DensityUtils2.dip2px(parent.getContext(), 10);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LineHolder(text);
    }

    @Override
    public void onBindViewHolder(final LineHolder holder, int position) {
        LiveLine line = lines.get(position);
        holder.text.setText(line.getName());
        holder.text.setSelected(line.isSelected());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.newLiveChatItemOnClickLisener(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    static class LineHolder extends RecyclerView.ViewHolder {
        final TextView text;

        LineHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
