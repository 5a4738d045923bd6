/*
 * A LinearLayout that inflates an answer-card footer into itself and exposes setters for the
 * correct answer, the user's answer, a result line and an analysis text. init looks up the four
 * text views once and hides the error-response section. Each setter only writes to its view, so
 * every setter relies on init having found that view.
 */
package com.obdera.accmobile.app.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

public class FooterView extends LinearLayout {

    private TextView rightAnswerText;
    private TextView userAnswerText;

    private TextView resultText;

    private TextView analysisText;
    public FooterView(Context context) {
        super(context);
        init();
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View v = View.inflate(getContext(), R.layout.card_footer_normal, this);
        rightAnswerText = (TextView) v
                .findViewById(R.id.revise_card_right_tv_answer);
        userAnswerText = (TextView) v
                .findViewById(R.id.revise_card_user_tv_answer);
        resultText = (TextView) v.findViewById(R.id.questions_tv_result);
        View errorLayout = v.findViewById(R.id.analysis_errorresponse_layout);
        // The error-response section is hidden at construction, and nothing in this class shows it
        // again.
        errorLayout.setVisibility(View.GONE);

        analysisText = (TextView) v.findViewById(R.id.tv_card_result_analysis);
    }

    /**
     * true shows a correct-answer message in green, false an incorrect-answer message in red; the
     * text is fixed in code rather than taken from resources.
     */
    public void setIsRight(boolean isRight) {
        if (isRight) {
            resultText.setText("回答正确");
            resultText.setTextColor(Color.GREEN);
        } else {
            resultText.setText("回答错误");
            resultText.setTextColor(Color.RED);
        }
    }

    public void setRightAnswer(CharSequence answer) {
        rightAnswerText.setText(answer);
    }

    public void setUserAnswer(CharSequence answer) {
        userAnswerText.setText(answer);
    }

    public void setAnalysis(CharSequence analysis) {
        analysisText.setText(analysis);
    }
}
