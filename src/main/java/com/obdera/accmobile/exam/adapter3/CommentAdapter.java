/*
 * Shows evaluation comments in a RecyclerView, each row with the author's avatar, name, grade,
 * time, reply and like counts, plus up to one newest reply and two earlier replies. setComments
 * copies the data into the adapter's own list. onCreateViewHolder captures the hosting activity,
 * which the bind helpers pass to every clickable span. onBindViewHolder fills a row, stores how
 * many replies of each kind the row has in two shared fields, and then calls the reply binders,
 * which read those fields. Row taps go to small listener classes that look the comment up by
 * position and forward to replyListener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.nav.ItemActionListener;
import com.obdera.accmobile.newexam.entity.MoreCommentData;
import com.obdera.accmobile.newexam.ui.evaluate_and_oraise.StudentEvaluateActivity;
import com.obdera.accmobile.newexam.widget.ReplyContentClickableSpan;
import com.obdera.accmobile.newexam.widget.ReplyNameClickableSpan;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * The click listener classes read this list directly by position at click time, so it must
     * still hold the row they were created for.
     */
    List<MoreCommentData.CommentListBean> comments = new ArrayList<>();
    /**
     * Set in onCreateViewHolder, so it is null until the first holder is created; the image load
     * and every span use it as their context.
     */
    StudentEvaluateActivity activity;
     /**
      * The reply listener classes dereference this on every tap, so it must be set with
      * setReplyListener before any reply row is clicked.
      */
     ItemActionListener replyListener;
    /**
     * Size of the newest-reply list of the row being bound, or 0; it is rewritten on each bind, so
     * it only describes the latest row bound.
     */
    private int newReplyCount;

    /**
     * Size of the earlier-reply list of the row being bound, or 0; bindSecondStartReply reads it,
     * so onBindViewHolder sets it before calling the binders.
     */
    private int startReplyCount;

    /**
     * Builds the first newest reply as one clickable line in newReplyText. With a receiver ID the
     * text reads sender, the word for reply, then receiver plus a full-width colon, then the
     * message. Without one it reads sender plus colon, then the message. Each name span is a
     * ReplyNameClickableSpan holding that user's ID, and the message span carries the comment ID
     * and sender ID. It is only called when the list is non-empty, since get(0) would throw on an
     * empty list.
     */
    private void bindNewReply(CommentViewHolder holder, int position) {
        if (comments.get(position).getNewReplies().get(0) != null) {
            SpannableString nameOrigin;
            int lenth;
            // Example: a 2-character sender name with an empty receiver ID gets a colon appended,
            // so the span length is 3 and covers the colon as well; with a receiver ID the colon
            // belongs to the receiver name instead.
            if (!TextUtils.isEmpty(comments.get(position).getNewReplies().get(0).getToID())) {
                nameOrigin = new SpannableString(comments.get(position).getNewReplies().get(0).getFromName());
                lenth = comments.get(position).getNewReplies().get(0).getFromName().length();
            } else {

                nameOrigin = new SpannableString(comments.get(position).getNewReplies().get(0).getFromName() + "：");
                lenth = comments.get(position).getNewReplies().get(0).getFromName().length() + 1;
            }
            nameOrigin.setSpan(new ReplyNameClickableSpan(activity, comments.get(position).getNewReplies().get(0).getFromID()), 0, lenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Built even when there is no receiver, but only appended in the branch that has one.
            SpannableString nameTo = new SpannableString(comments.get(position).getNewReplies().get(0).getToName() + "：");
            nameTo.setSpan(new ReplyNameClickableSpan(activity, comments.get(position).getNewReplies().get(0).getToID()), 0, comments.get(position).getNewReplies().get(0).getToName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString message = new SpannableString(comments.get(position).getNewReplies().get(0).getContent());
            ReplyContentClickableSpan replyContentClickableSpan = new ReplyContentClickableSpan(activity);
            replyContentClickableSpan.getInfo(comments.get(position).getNewReplies().get(0).getCommentID(), comments.get(position).getNewReplies().get(0).getFromID());
            // The span covers the whole message, so a tap anywhere in it triggers the reply span.
            message.setSpan(replyContentClickableSpan, 0, comments.get(position).getNewReplies().get(0).getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(comments.get(position).getNewReplies().get(0).getToID())) {
                // setText comes before the appends, so text left over in a recycled holder is
                // replaced rather than extended.
                holder.newReplyText.setText(nameOrigin);
                holder.newReplyText.append("回复");
                holder.newReplyText.append(nameTo);
            } else {
                holder.newReplyText.setText(nameOrigin);
            }
            holder.newReplyText.append(message);
            //                使用这行代码才能让文字带有点击事件，否则不能点击。
            holder.newReplyText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Same layout and spans as bindNewReply, applied to the first earlier reply and written into
     * startReplyText1.
     */
    private void bindStartReply(CommentViewHolder holder, int position) {
        if (comments.get(position).getStartReplies().get(0) != null) {
            SpannableString nameOrigin;
            int lenth;
            if (!TextUtils.isEmpty(comments.get(position).getStartReplies().get(0).getToID())) {
                nameOrigin = new SpannableString(comments.get(position).getStartReplies().get(0).getFromName());
                lenth = comments.get(position).getStartReplies().get(0).getFromName().length();
            } else {
                nameOrigin = new SpannableString(comments.get(position).getStartReplies().get(0).getFromName() + "：");
                lenth = comments.get(position).getStartReplies().get(0).getFromName().length() + 1;
            }
            nameOrigin.setSpan(new ReplyNameClickableSpan(activity, comments.get(position).getStartReplies().get(0).getFromID()), 0, lenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString nameto = new SpannableString(comments.get(position).getStartReplies().get(0).getToName() + "：");
            nameto.setSpan(new ReplyNameClickableSpan(activity, comments.get(position).getStartReplies().get(0).getToID()), 0, comments.get(position).getStartReplies().get(0).getToName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString message = new SpannableString(comments.get(position).getStartReplies().get(0).getContent());
            ReplyContentClickableSpan replyContentClickableSpan = new ReplyContentClickableSpan(activity);
            replyContentClickableSpan.getInfo(comments.get(position).getStartReplies().get(0).getCommentID(), comments.get(position).getStartReplies().get(0).getFromID());
            message.setSpan(replyContentClickableSpan, 0, comments.get(position).getStartReplies().get(0).getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(comments.get(position).getStartReplies().get(0).getToID())) {
                holder.startReplyText1.setText(nameOrigin);
                holder.startReplyText1.append("回复");
                holder.startReplyText1.append(nameto);
            } else {
                holder.startReplyText1.setText(nameOrigin);
            }
            holder.startReplyText1.append(message);
            //                使用这行代码才能让文字带有点击事件，否则不能点击。
            holder.startReplyText1.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Same as bindStartReply but for the second earlier reply. The startReplyCount check stops
     * get(1) on a one-item list, which is why that field must already hold this row's count.
     */
    private void bindSecondStartReply(CommentViewHolder holder, int position) {
        if (this.startReplyCount > 1 && comments.get(position).getStartReplies().get(1) != null) {
            SpannableString nameOrigin;
            int lenth;
            if (!TextUtils.isEmpty(comments.get(position).getStartReplies().get(1).getToID())) {
                nameOrigin = new SpannableString(comments.get(position).getStartReplies().get(1).getFromName());
                lenth = comments.get(position).getStartReplies().get(1).getFromName().length();
            } else {
                nameOrigin = new SpannableString(comments.get(position).getStartReplies().get(1).getFromName() + "：");
                lenth = comments.get(position).getStartReplies().get(1).getFromName().length() + 1;
            }
            nameOrigin.setSpan(new ReplyNameClickableSpan(activity, comments.get(position).getStartReplies().get(1).getFromID()), 0, lenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString nameto = new SpannableString(comments.get(position).getStartReplies().get(1).getToName() + "：");
            nameto.setSpan(new ReplyNameClickableSpan(activity, comments.get(position).getStartReplies().get(1).getToID()), 0, comments.get(position).getStartReplies().get(1).getToName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString message = new SpannableString(comments.get(position).getStartReplies().get(1).getContent());
            ReplyContentClickableSpan replyContentClickableSpan = new ReplyContentClickableSpan(activity);
            replyContentClickableSpan.getInfo(comments.get(position).getStartReplies().get(1).getCommentID(), comments.get(position).getStartReplies().get(1).getFromID());
            message.setSpan(replyContentClickableSpan, 0, comments.get(position).getStartReplies().get(1).getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(comments.get(position).getStartReplies().get(1).getToID())) {
                holder.startReplyText2.setText(nameOrigin);
                holder.startReplyText2.append("回复");
                holder.startReplyText2.append(nameto);
            } else {
                holder.startReplyText2.setText(nameOrigin);
            }
            holder.startReplyText2.append(message);
            //                使用这行代码才能让文字带有点击事件，否则不能点击。
            holder.startReplyText2.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Fills one row. A null comment leaves the recycled holder's previous content in place, yet
     * click listeners are still attached for this position.
     */
    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        if (comments.get(position) != null) {
            holder.nameView.setText(comments.get(position).getFromName());
            holder.contentView.setText(comments.get(position).getContent());
            holder.timeView.setText(comments.get(position).getLastTime());
            holder.gradeView.setText(String.valueOf(comments.get(position).getGradeCur()));
            EbookUtils.loadImageWithPlaceholder(activity, holder.avatarView, comments.get(position).getMemImg());
            // Zero shows a text label instead of a number, and counts of 100 or more are capped,
            // e.g. 42 shows "42" and 120 shows "99+".
            if (comments.get(position).getReplyCount() == 0) {
                holder.replyCountView.setText("评论");
            } else if (comments.get(position).getReplyCount() >= 100) {
                holder.replyCountView.setText("99+");
            } else {
                holder.replyCountView.setText(String.valueOf(comments.get(position).getReplyCount()));
            }

            if (comments.get(position).getFabulousCount() == 0) {
                holder.praiseCountView.setText("点赞");
            } else if (comments.get(position).getFabulousCount() >= 100) {
                holder.praiseCountView.setText("99+");
            } else {
                holder.praiseCountView.setText(String.valueOf(comments.get(position).getFabulousCount()));
            }
            // When getIsFabulous is 1 the exact count overwrites the label or capped text, e.g.
            // 150 shows "150", and the view is selected and disabled so it no longer reacts to
            // taps; otherwise it is re-enabled, which resets a recycled holder.
            if (comments.get(position).getIsFabulous() == 1) {
                holder.praiseCountView.setText(String.valueOf(comments.get(position).getFabulousCount()));
                holder.praiseCountView.setSelected(true);
                holder.praiseCountView.setEnabled(false);
                holder.praiseCountView.setTextColor(activity.getResources().getColor(R.color.color_style_2));
            } else {
                holder.praiseCountView.setSelected(false);
                holder.praiseCountView.setEnabled(true);
                holder.praiseCountView.setTextColor(activity.getResources().getColor(R.color.color_style_1));
            }
            // The counts are stored before the binders run, and the visibility blocks below use
            // them to show or hide the matching layouts.
            if (comments.get(position).getNewReplies() != null && comments.get(position).getNewReplies().size() > 0) {
                newReplyCount = comments.get(position).getNewReplies().size();
                bindNewReply(holder, position);
            } else {
                newReplyCount = 0;
            }

            if (comments.get(position).getStartReplies() != null && comments.get(position).getStartReplies().size() > 0) {
                startReplyCount = comments.get(position).getStartReplies().size();
                bindStartReply(holder, position);
                // Called on every bind with earlier replies, but it does nothing unless there are
                // at least two of them.
                bindSecondStartReply(holder, position);
            } else {
                startReplyCount = 0;
            }

            // Hides the whole reply area when both lists are null or empty.
            if (newReplyCount == 0 && startReplyCount == 0) {
                holder.repliesLayout.setVisibility(View.GONE);
            } else {
                holder.repliesLayout.setVisibility(View.VISIBLE);
            }

            if (newReplyCount > 0) {
                holder.newReplyLayout.setVisibility(View.VISIBLE);
            } else {
                holder.newReplyLayout.setVisibility(View.GONE);
            }

            // 0 earlier replies hides both slots, 1 shows only the first slot, and 2 or more show
            // both; entries beyond the second are not displayed.
            if (startReplyCount < 1) {
                holder.startReplyLayout1.setVisibility(View.GONE);
                holder.startReplyLayout2.setVisibility(View.GONE);
            } else if (startReplyCount > 0 && startReplyCount < 2) {
                holder.startReplyLayout1.setVisibility(View.VISIBLE);
                holder.startReplyLayout2.setVisibility(View.GONE);
            } else if (startReplyCount >= 2) {
                holder.startReplyLayout1.setVisibility(View.VISIBLE);
                holder.startReplyLayout2.setVisibility(View.VISIBLE);
            }

            // The more-replies link appears only for totals above 3, e.g. 4 replies shows it and 3
            // hides it.
            if (comments.get(position).getReplyCount() > 3) {
                holder.moreRepliesText.setVisibility(View.VISIBLE);
            } else {
                holder.moreRepliesText.setVisibility(View.GONE);
            }
        }
        // New listener objects are made on each bind and capture this position; they read comments
        // when tapped, so the position must still be valid then.
        holder.moreRepliesText.setOnClickListener(new CommentDetailClickListener(this, position));
        holder.praiseCountView.setOnClickListener(new CommentItemClickListener(this, holder, position));
        holder.replyCountView.setOnClickListener(new CommentReplyClickListener(this, holder, position));
        holder.newReplyLayout.setOnClickListener(new NewReplyClickListener(this, position));
        holder.startReplyLayout1.setOnClickListener(new StartReplyClickListener(this, position));
        holder.startReplyLayout2.setOnClickListener(new SecondStartReplyClickListener(this, position));
    }

    public void setReplyListener(ItemActionListener listener) {
        replyListener = listener;
    }

    /**
     * Null is ignored and the current rows stay. Otherwise the entries are copied into the
     * adapter's own list and every row is redrawn.
     */
    public void setComments(List<MoreCommentData.CommentListBean> cmts) {
        if (cmts != null) {
            this.comments.clear();
            comments.addAll(cmts);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        // Gives 0 rows when the list is null or empty.
        return comments == null ? 0 : comments.size();
    }


    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the RecyclerView's context to be a StudentEvaluateActivity; any other
        // context throws ClassCastException here.
        activity = (StudentEvaluateActivity) parent.getContext();
        // With a null root, the item layout's own root layout_width and layout_height from XML are
        // not applied.
        View view = View.inflate(activity, R.layout.evaluation_item, null);
        return new CommentViewHolder(view);
    }


    /**
     * Looks up every view of a row once, so binding only has to set text, visibility and
     * listeners.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout repliesLayout;
        private final TextView moreRepliesText;

        private final LinearLayout newReplyLayout;
        private final TextView newReplyText;

        private final LinearLayout startReplyLayout1;
        private final TextView startReplyText1;
        private final LinearLayout startReplyLayout2;
        private final TextView startReplyText2;
        private ImageView avatarView;
        private TextView nameView;
        private TextView contentView;
        private TextView gradeView;
        private TextView timeView;
        TextView replyCountView;
        TextView praiseCountView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar_view);
            nameView = (TextView) itemView.findViewById(R.id.name_view);
            contentView = (TextView) itemView.findViewById(R.id.content_view);
            gradeView = (TextView) itemView.findViewById(R.id.grade_view);
            timeView = (TextView) itemView.findViewById(R.id.time_view);
            replyCountView = (TextView) itemView.findViewById(R.id.reply_count_view);
            praiseCountView = (TextView) itemView.findViewById(R.id.praise_count_view);


            repliesLayout = (LinearLayout) itemView.findViewById(R.id.replies_layout);
            moreRepliesText = (TextView) itemView.findViewById(R.id.more_replies_text);


            newReplyLayout = (LinearLayout) itemView.findViewById(R.id.new_reply_layout);
            newReplyText = (TextView) itemView.findViewById(R.id.new_reply_text);


            startReplyLayout1 = (LinearLayout) itemView.findViewById(R.id.start_reply_layout1);
            startReplyText1 = (TextView) itemView.findViewById(R.id.start_reply_text1);
            startReplyLayout2 = (LinearLayout) itemView.findViewById(R.id.start_reply_layout2);
            startReplyText2 = (TextView) itemView.findViewById(R.id.start_reply_text2);
        }
    }
}
