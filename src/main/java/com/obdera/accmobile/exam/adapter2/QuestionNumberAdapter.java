/*
 * Fills one answer-card grid with the number cells of a group's questions, colored by each
 * question's state. Each cell gets a QuestionNumberClickListener carrying the question's position,
 * which passes the click to this adapter's listener. Cells are recycled via a GridViewHolder kept
 * in the view tag.
 */
package com.obdera.accmobile.exam.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.exam.paper.listener.OnItemSelectedListener;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.webcast.R;

import java.util.List;

/**
 * 答题卡每一项 试题索引
 */
public class QuestionNumberAdapter extends BaseAdapter {

    private Context context;
    private List<QuestionBean> questions;
    /**
     * Package-private so QuestionNumberClickListener can call it.
     */
    OnItemSelectedListener<Integer> listener;

    public QuestionNumberAdapter(Context context,
                                 List<QuestionBean> questions,
                                 OnItemSelectedListener<Integer> listener) {
        this.context = context;
        this.questions = questions;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The questions list must be non-null; AnswerCardGroupAdapter only builds this adapter for
        // a non-empty list.
        return this.questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class GridViewHolder {
        TextView numberText;
        LinearLayout container;
        RelativeLayout background;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.answer_card_entity, null);
            holder = new GridViewHolder();
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_question_number);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_answer_card_questions_container);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_answer_card_item);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        QuestionBean bean = questions.get(position);
        /**
         * 显示试题索引
         */
        holder.numberText.setText(bean.position + 1 + "");
        final int number = bean.position;
        // 按试题状态设置背景和文字颜色
        switch (bean.getState()) {
            case 0:
                holder.numberText.setBackgroundResource(R.drawable.qs_number_item_normal);
                holder.numberText.setTextColor(Color.parseColor("#008ee8"));
                break;
            case 2:
                holder.numberText.setBackgroundResource(R.drawable.qs_option_item_choice);
                holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 3:
                holder.numberText.setBackgroundResource(R.drawable.qs_number_item_right);
                holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 4:
                holder.numberText.setBackgroundResource(R.drawable.qs_number_item_false);
                holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
        // The listener is replaced on every bind, so a recycled cell reports the question it now
        // shows.
        convertView.setOnClickListener(new QuestionNumberClickListener(this, number));
        return convertView;
    }
}
