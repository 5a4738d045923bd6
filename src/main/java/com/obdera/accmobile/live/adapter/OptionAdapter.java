/*
 * Shows an array of option strings as rows and hands a tap on a row's container to
 * OptionClickListener, which reads this adapter's package-level context, options and listener
 * fields. The row layout is picked for each holder when it is created, based on mode: 1 gives the
 * title-style layout and any other value gives the normal one.
 */
package com.obdera.accmobile.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.live.callback.OnNameSelectedListener;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

    Context context;
    String[] options;
    OnNameSelectedListener listener;

    /**
     * Stays 0 unless setMode is called, so rows use the normal layout by default.
     */
    private int mode;
    private int defaultMode = 1;

    public OptionAdapter(String[] options, Context context, OnNameSelectedListener listener) {
        this.options = options;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only holders created after this call see the new mode; it does not notify, so rows that
     * already exist keep their layout.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        if (holder != null) {
            holder.textView.setText(options[position]);
            // The position is fixed when the row is bound.
            holder.container.setOnClickListener(new OptionClickListener(this, position));
        }


    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.length;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // 默认模式使用标题样式的布局
        if (mode == defaultMode) {
            view = View.inflate(parent.getContext(), R.layout.live_room_item_chapter_name_title, null);
        } else {
            view = View.inflate(parent.getContext(), R.layout.live_room_item_chapter_name_nomal, null);
        }
        return new OptionViewHolder(view);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final LinearLayout container;

        public OptionViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_chapter_name);
            container = (LinearLayout) view.findViewById(R.id.chapter_line);
        }
    }

}
