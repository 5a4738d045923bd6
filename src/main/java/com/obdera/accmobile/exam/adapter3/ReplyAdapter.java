/*
 * Shows reply entries in a RecyclerView, each row with the sender's name, content, time, grade and
 * an avatar loaded with a placeholder. setReplies swaps the list and rebinds every row, and a null
 * list shows nothing. The Context used for image loading is taken from the parent in
 * onCreateViewHolder, so it is set before the first bind.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.PraiseBean;

import java.util.List;

/**
 * 回复列表adapter
 */

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {
    /**
     * Null until the first view holder is created; only onBindViewHolder uses it, and binding
     * needs a holder to exist first.
     */
    private Context context;
    private List<PraiseBean.CommentReplyDetailBean.NewRepliesBean> replies;

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        holder.fromNameView.setText(replies.get(position).getFromName());
        holder.contentView.setText(replies.get(position).getContent());
        holder.timeView.setText(replies.get(position).getLastTime());
        // String.valueOf keeps the grade as text; a raw int passed to setText would be read as a
        // string resource id.
        holder.gradeView.setText(String.valueOf(replies.get(position).getGradeCur()));
        EbookUtils.loadImageWithPlaceholder(context, holder.avatarView, replies.get(position).getMemImg());
    }

    public void setReplies(List<PraiseBean.CommentReplyDetailBean.NewRepliesBean> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = View.inflate(context, R.layout.view_reply_item, null);
        ReplyViewHolder viewHolder = new ReplyViewHolder(view);
        return viewHolder;
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        private TextView fromNameView;
        private TextView contentView;
        private TextView gradeView;
        private TextView timeView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_reply_avatar);
            fromNameView = (TextView) itemView.findViewById(R.id.tv_reply_fromname);
            contentView = (TextView) itemView.findViewById(R.id.tv_reply_content);
            gradeView = (TextView) itemView.findViewById(R.id.tv_reply_grade);
            timeView = (TextView) itemView.findViewById(R.id.tv_reply_time);
        }
    }
}
