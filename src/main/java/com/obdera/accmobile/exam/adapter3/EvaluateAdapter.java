/*
 * Binds comment entries into qr_evaluate_item rows showing the name, VIP text, a reply title and
 * the content. In both the title and the content, the text before the first colon is colored and
 * made clickable through ReplyNameSpan and ReplyAtSpan. Those spans reach back to this adapter's
 * context to show a toast. The context is captured in onCreateViewHolder, which the RecyclerView
 * runs before a holder is first bound.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.EvaluateBean;

import java.util.ArrayList;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.EvaluateViewHolder> {
    /**
     * Package-visible so ReplyAtSpan and ReplyNameSpan can read it. It is set from the parent in
     * onCreateViewHolder and is null until the first row is created.
     */
    Context context;
    private ArrayList<EvaluateBean> evaluates;

    public EvaluateAdapter(ArrayList<EvaluateBean> evaluates) {
        this.evaluates = evaluates;
    }

    @Override
    public void onBindViewHolder(EvaluateViewHolder holder, int position) {
        holder.nameView.setText(evaluates.get(position).getName());
        holder.vipView.setText(evaluates.get(position).getVip());

        String evaTitle = evaluates.get(position).getEvaTitle();
        String evaContent = "@" + evaluates.get(position).getContent();
        // The title must contain ":" at or after index 2. Otherwise no span is set on it.
        // For "回复张三:好", the span covers index 2 up to the colon.
        int titleEnd = evaTitle.indexOf(":");
        // Because of the leading "@", the colon index is at least 1 whenever the content has a
        // colon; "@张三:好" gives 3. So the content span is set for any content that contains a
        // colon.
        int contentEnd = evaContent.indexOf(":");

        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(evaTitle);
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(evaluates.get(position).getContent());
        // One ForegroundColorSpan instance is attached to both builders, and each builder keeps
        // its own reference to it.
        ForegroundColorSpan blueFCSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.tab_selected_color));

        if (titleEnd >= 2) {
            titleBuilder.setSpan(new ReplyNameSpan(this), 2, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleBuilder.setSpan(blueFCSpan, 2, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (contentEnd > 0) {
            contentBuilder.setSpan(new ReplyAtSpan(this), 0, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentBuilder.setSpan(blueFCSpan, 0, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.titleView.setText(titleBuilder);
        holder.contentView.setText(contentBuilder);
        // 设置后可点击
        holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        return evaluates == null ? 0 : evaluates.size();
    }

    @Override
    public EvaluateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating against the parent with attachToRoot false applies the row's XML layout params
        // without adding the view; the RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.qr_evaluate_item, parent, false);
        return new EvaluateViewHolder(view);
    }

    public class EvaluateViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView titleView;
        private final TextView contentView;
        private final TextView vipView;
        private final TextView timeView;

        public EvaluateViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.evaluate_avatar_view);
            nameView = view.findViewById(R.id.tv_evaluate_name);
            titleView = view.findViewById(R.id.tv_evaluate_title);
            contentView = view.findViewById(R.id.tv_evaluate_content);
            vipView = view.findViewById(R.id.evaluate_superscript);
            timeView = view.findViewById(R.id.tv_evaluate_time);
        }
    }

}
