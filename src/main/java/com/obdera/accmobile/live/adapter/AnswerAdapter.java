/*
 * Shows a list of Answer objects in a RecyclerView, one row per answer, with each answer's text
 * run through TextHighlighter before display. The list passed to the constructor is held by
 * reference, so its contents drive the row count.
 */
package com.obdera.accmobile.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.obdera.accmobile.R;
import com.obdera.accmobile.live.playback.TextHighlighter;

import java.util.ArrayList;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {
    private Context context;
    private ArrayList<Answer> answers;

    public AnswerAdapter(Context context, ArrayList<Answer> answers) {
        this.context = context;
        this.answers = answers;
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        // The content is wrapped in a SpannableString so TextHighlighter can attach spans to it in
        // place. The same span object is then handed to the TextView.
        SpannableString spanContent = new SpannableString(answers.get(position).getContent());
        TextHighlighter.highlight(context, spanContent);
        holder.contentText.setText(spanContent);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return answers == null ? 0 : answers.size();
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_answer_item, null);
        return new AnswerViewHolder(view);
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        /**
         * 回答文本
         */
        private final TextView contentText;
        /**
         * 头像
         */
        private final ImageView avatar;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_answer_avatar);
            contentText = (TextView) itemView.findViewById(R.id.tv_answer_content);
        }
    }
}
