/*
 * Shows an exam result card with an optional top block holding the score, plus the total score,
 * right rate and time spent. The layout is inflated and its child views cached at construction.
 * showResult fills them from an ExamResultBean, and setIsShowTopDesc decides whether the score
 * block is visible, and so whether the score is written at all.
 */
package com.obdera.accmobile.newexam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.ExamResultBean;
import com.obdera.accmobile.newexam.utils.oldutils.TimeFormatUtils;

public class AnswerCardExamResultView extends LinearLayout {
    private RelativeLayout topDescLayout;
    private TextView scoreView;
    private TextView totalScoreView;
    private TextView rightRateView;
    private TextView spendTimeView;

    public AnswerCardExamResultView(Context context) {
        super(context);
        initView(context);
    }

    public AnswerCardExamResultView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_answer_card_exam_result, this);
        this.topDescLayout = (RelativeLayout) findViewById(R.id.top_desc_layout);
        this.scoreView = (TextView) findViewById(R.id.score_view);
        this.totalScoreView = (TextView) findViewById(R.id.total_score_view);
        this.rightRateView = (TextView) findViewById(R.id.right_rate_view);
        this.spendTimeView = (TextView) findViewById(R.id.spend_time_view);
    }

    private void showStats(ExamResultBean examResultBean) {
        this.totalScoreView.setText(examResultBean.getTotalScore());
        // The rate is shown with a percent sign appended, so a rate of 85 reads 85%.
        this.rightRateView.setText(examResultBean.getRightRate() + "%");
        this.spendTimeView.setText(TimeFormatUtils.formatDuration(examResultBean.getSpendTimeSecond()));
    }

    private void showScore(ExamResultBean examResultBean) {
        try {
            float examScore = examResultBean.getExamScore();
            try {
                // True only for scores ending in .5: 2.5 / 0.5 = 5 and 5 % 2 = 1, while 3.0 gives
                // 6 % 2 = 0. Both branches write the float's own decimal text, such as 2.5 or 3.0.
                if (examScore / 0.5d % 2.0d == 1.0d) {
                    this.scoreView.setText("" + examScore);
                } else {
                    this.scoreView.setText(examScore + "");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void showResult(ExamResultBean examResultBean) {
        // The score is written only while the top block is visible (0 is View.VISIBLE); the stats
        // are written either way.
        if (this.topDescLayout.getVisibility() == 0) {
            showScore(examResultBean);
        }
        showStats(examResultBean);
    }

    public void setIsShowTopDesc(boolean show) {
        // 8 is View.GONE, so a hidden block also gives up its space in the layout.
        this.topDescLayout.setVisibility(show ? 0 : 8);
    }
}
