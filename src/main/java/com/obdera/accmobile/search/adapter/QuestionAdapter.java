/*
 * Binds Q&A question beans to item_question rows, choosing the row's look from string codes. The
 * question type sets the type label, the acceptance flag sets the row style, and the pay flag and
 * amount set the action button's text and background. Each bind first resets the tag container,
 * answer count, button text, background, tag and handler, so the branches start from a blank row.
 * The whole row opens the question through QuestionClickListener2; the action button gets
 * QuestionClickListener only in one paid-view case. The context from onCreateViewHolder supplies
 * drawables and NameView.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.QaquestionListBean;
import com.obdera.framework.util.StringUtil;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.mine.widget.NameView;
import app.answer.upload.AnswerTextParser;

import java.util.List;

/**
 * 类描述：问题页的适配器
 * 
 */
public class QuestionAdapter extends
        RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /**
     * The list is stored by reference; getItemCount reports zero for null.
     */
    List<QaquestionListBean>    questions;
    Context                     context;

    public QuestionAdapter(List<QaquestionListBean> questions) {
        this.questions = questions;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        QaquestionListBean question = questions.get(position);
        // 问题标题
        holder.titleView.setText(Html.fromHtml(question.getQuestionTitle()));
        // 问题时间
        holder.acceptTimeView.setText(question.getAnsAcceptTime());
        // 根据标签是否显示
        if ("3".equals(question.getAnsAcceptFlag())
                || "4".equals(question.getAnsAcceptFlag())) {
            // The accept time is shown only for acceptance flags "3" and "4". INVISIBLE keeps its
            // layout space, so the row does not shift between states.
            holder.acceptTimeView.setVisibility(View.VISIBLE);
        } else {
            holder.acceptTimeView.setVisibility(View.INVISIBLE);
        }
        // 图片标签
        if (AnswerTextParser.containsImage(question.getQuestionContent())) {
            // The picture icon appears when AnswerTextParser finds an image in the question
            // content, and is hidden otherwise.
            holder.pictureIcon.setVisibility(View.VISIBLE);
        } else {
            holder.pictureIcon.setVisibility(View.INVISIBLE);
        }
        // These resets run before any branch, so a recycled row never shows tags, counts, button
        // text or a background from the question it showed before.
        holder.tagContainer.removeAllViews();
        holder.answerCountView.setText("");
        holder.actionButton.setText("");
        holder.actionButton.setBackground(null);
        // 答题事件
        holder.actionButton.setTag(-1);
        // The handler is cleared and the button made unclickable, so only the pay-view branch
        // below makes the button respond.
        holder.actionButton.setOnClickListener(null);
        holder.actionButton.setClickable(false);
        // 问题类型
        String questionType = question.getQuestionType();
        // 悬赏问题、专家问题
        if ("1".equals(questionType)) {
            holder.typeView.setText("悬赏问题");
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing without
            // bounds, so the drawable is sized to its minimum width and height. It is passed
            // first, which places it at the left.
            Drawable topDrawable = context.getResources().getDrawable(
                    R.drawable.ic_question_type_normal);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
                    topDrawable.getMinimumHeight());
            holder.typeView.setCompoundDrawables(topDrawable, null, null, null);
            holder.typeView.setVisibility(View.VISIBLE);
        } else if ("2".equals(questionType)) {
            holder.typeView.setText("专家问题");
            Drawable topDrawable = context.getResources().getDrawable(
                    R.drawable.ic_question_type_expert);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
                    topDrawable.getMinimumHeight());
            holder.typeView.setCompoundDrawables(topDrawable, null, null, null);
            holder.typeView.setVisibility(View.VISIBLE);
        } else {
            // Any type other than "1" or "2" hides the type label.
            holder.typeView.setVisibility(View.GONE);
        }
        // 问题样式
        if ("1".equals(question.getAnsAcceptFlag())
                || "2".equals(question.getAnsAcceptFlag())) {
            // Integer.parseInt throws NumberFormatException if the answer count is not a decimal
            // integer. The parsed count and the constant 3 build a NameView, whose view fills the
            // container cleared above.
            int answerCount = Integer.parseInt(question.getAnswerCount());
            NameView nameView = new NameView(context, answerCount, 3);
            holder.tagContainer.addView(nameView.getView());
            // 抢答按钮文字
            if (!TextUtils.isEmpty(question.getAskUserID())
                    && question.getAskUserID().equals(UserSession.uid)) {
                holder.actionButton.setText("已抢答");
            } else {
                holder.actionButton.setText("立即抢答");
            }
            // 抢答按钮样式
            Drawable bgDrawable = context.getResources().getDrawable(
                    R.drawable.question_action_answer_bg);
            holder.actionButton.setBackground(bgDrawable);
        } else if ("3".equals(question.getAnsAcceptFlag())
                || "4".equals(question.getAnsAcceptFlag())) {
            // 回答数量
            holder.answerCountView.setText("已有" + question.getAnswerCount()
                    + "人抢答 ");
            // 抢答按钮文字
            if ("3".equals(questionType)) {
                // For type "3" with flag "3" or "4", the button always reads "点击查看", with no tag
                // or handler.
                holder.actionButton.setText("点击查看");
                Drawable bgDrawable = context.getResources().getDrawable(
                        R.drawable.question_action_view_bg);
                holder.actionButton.setBackground(bgDrawable);
            } else if ("2".equals(questionType)) {
                // Viewing is free when the pay flag is "1" or the current user is the answerer or
                // the asker, each ID checked for emptiness before comparison. A pay flag that is
                // not "1", "0" or empty leaves the button blank as reset above, and so does any
                // question type other than "2" or "3".
                if ("1".equals(question.getPayFlag())
                        || (!TextUtils.isEmpty(question.getAnswerUserId()) && question
                                .getAnswerUserId().equals(UserSession.uid))
                        || (!TextUtils.isEmpty(question.getAskUserID()) && question
                                .getAskUserID().equals(UserSession.uid))) {
                    holder.actionButton.setText("点击查看");
                    Drawable bgDrawable = context.getResources().getDrawable(
                            R.drawable.question_action_view_bg);
                    holder.actionButton.setBackground(bgDrawable);
                } else if ("0".equals(question.getPayFlag())
                        || StringUtil.isEmpty(question.getPayFlag())) {
                    // A pay amount of "0", empty or "null" counts as free. Any other amount, for
                    // example "5", produces "5元偷偷看" on the pay background.
                    if ("0".equals(question.getPayMoney())
                            || StringUtil.isEmpty(question.getPayMoney())
                            || "null".equals(question.getPayMoney())) {
                        holder.actionButton.setText("点击查看");
                        Drawable bgDrawable = context
                                .getResources()
                                .getDrawable(R.drawable.question_action_view_bg);
                        holder.actionButton.setBackground(bgDrawable);
                    } else {
                        holder.actionButton
                                .setText(question.getPayMoney() + "元偷偷看");
                        Drawable bgDrawable = context
                                .getResources()
                                .getDrawable(R.drawable.question_action_pay_view_bg);
                        holder.actionButton.setBackground(bgDrawable);
                    }
                    // The action button only gets a position tag and a click handler in this
                    // branch. In every other case its tag stays -1 and it has no handler.
                    holder.actionButton.setTag(position);
                    holder.actionButton.setOnClickListener(new QuestionClickListener(
                            this));
                }
            }
        }
        // 点击事件
        holder.itemView.setTag(position);
        // The row click handler is always set, whatever the branches above chose for the button.
        holder.itemView.setOnClickListener(new QuestionClickListener2(this));
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored here, and binding uses it for getResources and NameView.
        this.context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.item_question, parent, false);

        return new QuestionViewHolder(rootView);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        
        private ImageView pictureIcon;
        private LinearLayout tagContainer;
        private TextView answerCountView;
        private TextView acceptTimeView;
        private TextView actionButton;
        private TextView titleView;
        private TextView typeView;
        
        public QuestionViewHolder(View itemView) {
            super(itemView);
            
            answerCountView = (TextView) itemView
                    .findViewById(R.id.count_people);
            pictureIcon = (ImageView) itemView
                    .findViewById(R.id.question_have_image);
            actionButton = (TextView) itemView.findViewById(R.id.bt_setquetion);
            tagContainer = (LinearLayout) itemView
                    .findViewById(R.id.ll_nameview);
            acceptTimeView = (TextView) itemView
                    .findViewById(R.id.questionanswers_time);
            typeView = (TextView) itemView
                    .findViewById(R.id.list_item_question_type);
            titleView = (TextView) itemView
                    .findViewById(R.id.tv_questionanswer_grideview_item_title);
        }
    }
}
