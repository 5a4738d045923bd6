/*
 * Supplies one qr_praise_item row per praise entry to a RecyclerView. Each holder caches the
 * avatar, name, content, VIP and time views. Binding builds a color span from a resource color and
 * makes the content view handle link taps. The context for the color is taken from the parent in
 * onCreateViewHolder.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.PraiseBean;

import java.util.ArrayList;

public class PraiseAdapter extends RecyclerView.Adapter<PraiseAdapter.PraiseViewHolder> {
    /**
     * Set in onCreateViewHolder, which runs before any bind, so onBindViewHolder can read
     * resources from it.
     */
    private Context context;
    private ArrayList<PraiseBean> praises;

    public PraiseAdapter(ArrayList<PraiseBean> praises) {
        this.praises = praises;
    }

    @Override
    public void onBindViewHolder(PraiseViewHolder holder, int position) {

        ForegroundColorSpan blueFCSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.tab_selected_color));

        // LinkMovementMethod makes ClickableSpans in the content text respond to taps.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, with null treated as empty.
        return praises == null ? 0 : praises.size();
    }

    @Override
    public PraiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.qr_praise_item, parent, false);
        return new PraiseViewHolder(view);
    }

    public class PraiseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView contentView;
        private final TextView vipView;
        private final TextView timeView;

        public PraiseViewHolder(View view) {
            super(view);
            // itemView is the view passed to super, so these lookups search the same row as
            // view.findViewById would.
            avatarView = itemView.findViewById(R.id.evaluate_avatar_view);
            nameView = itemView.findViewById(R.id.tv_evaluate_name);
            contentView = itemView.findViewById(R.id.tv_evaluate_content);
            vipView = itemView.findViewById(R.id.evaluate_superscript);
            timeView = itemView.findViewById(R.id.tv_evaluate_time);
        }
    }

}
