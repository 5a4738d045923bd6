/*
 * Renders question rows, each with the asker's avatar, name and highlighted question text, plus a
 * nested RecyclerView listing that question's answers through AnswerAdapter. Tapping a row sends
 * its position to the OnCountListener set through setListener. While the questions list is null
 * the adapter reports no rows.
 */
package com.obdera.accmobile.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.live.callback.OnCountListener;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.live.playback.TextHighlighter;
import com.obdera.accmobile.newliving.entity.QuesitionAndAnswer;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.ArrayList;

/**
 * packageName：com.obdera.accmobile.live.adapter
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /**
     * 问题和答案集合
     */
    private ArrayList<QuesitionAndAnswer> questions;

    /**
     * 上下文
     */
    private Context context;

    public QuestionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // Each field is read through questions.get(position).getQuestion(), so every entry must
        // carry a non-null question.
        LiveRoomLauncher.loadImage(context, holder.avatar, questions.get(position)
                .getQuestion().getUserAvatar(), R.drawable.avatar_default);
        holder.userName.setText(questions.get(position)
                .getQuestion().getQuestionUserName());
        // As in AnswerAdapter, the text is wrapped in a SpannableString so TextHighlighter can
        // mark it up before display.
        SpannableString spanContent = new SpannableString(questions.get(position)
                .getQuestion().getContent());
        TextHighlighter.highlight(context, spanContent);
        holder.contentText.setText(spanContent);
        //填充回答列表
        AnswerAdapter adapter = new AnswerAdapter(context, questions.get(position).getAnswerList());
        holder.answerList.setLayoutManager(new DLLinearLayoutManager(context));
        holder.answerList.setAdapter(adapter);
        //设置条目点击监听
        holder.itemView.setOnClickListener(new com.obdera.accmobile.live.adapter.QuestionItemClickListener(this, position));
    }

    /**
     * 点击条目的回调
     */
    OnCountListener listener;

    public void setListener(OnCountListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_question_item, null);
        return new QuestionViewHolder(view);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        /**
         * 头像
         */
        private final ImageView avatar;
        /**
         * 用户名称
         */
        private final TextView userName;
        /**
         * 问题内容
         */
        private final TextView contentText;
        /**
         * 回答列表
         */
        private final RecyclerView answerList;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_question_avatar);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_question_content);
            answerList = (RecyclerView) itemView.findViewById(R.id.rv_answer_list);
        }
    }
}
