/*
 * Handles a tap on one answer option built by QuestionOptionAdapter. It reads the question from
 * the view tag and the option index from the view id, toggles and records the choice, and restyles
 * the option. For multiple choice it asks StartExamActivity to recount done questions; for other
 * types it advances to the next question.
 */
package com.obdera.accmobile.exam.adapter2;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.accmobile.jijiao.exam.ui.StartExamActivity;
import com.obdera.webcast.R;

/**
 * 试题选项点击事件
 */
class OptionClickListener implements View.OnClickListener {
    final QuestionOptionAdapter adapter;
    final RelativeLayout root;
    final TextView textView;

    OptionClickListener(QuestionOptionAdapter adapter, RelativeLayout root, TextView textView) {
        this.adapter = adapter;
        this.root = root;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The tap is tracked first, but once the static submitted flag is set no choice is
        // changed.
        if (StartExamActivity.resultSubmitted) return;

        // 改变选中状态
        QuestionBean bean = (QuestionBean) v.getTag();
        v.setSelected(!v.isSelected());


        // The view id is the option index set by QuestionOptionAdapter, e.g. the third option has
        // id 2.
        bean.setChoice(v.getId());
        int quesType = bean.quesType;
        // 如果是多选，则做做计算
        if (quesType != 1 && quesType != 3) {
            // 多选题
            StartExamActivity activity = (StartExamActivity) adapter.context;
            activity.updateDoneCount();

            if (v.isSelected()) {
                root.setBackgroundResource(R.drawable.qs_option_item_choice_multiple);
                textView.setTextColor(Color.WHITE);
            } else {
                root.setBackgroundResource(R.drawable.qs_option_item_multiple);
                textView.setTextColor(Color.parseColor("#008ee8"));
            }
        } else {
            // 单选和判断
            root.setBackgroundResource(R.drawable.qs_option_item_choice);
            textView.setTextColor(Color.WHITE);
            StartExamActivity activity = (StartExamActivity) adapter.context;
            activity.nextQuestion();
        }
        // Setting this hides the answer layout on the adapter's next bind.
        adapter.showAnswer = true;
    }

}
