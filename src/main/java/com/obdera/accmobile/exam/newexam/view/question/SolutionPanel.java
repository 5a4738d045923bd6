/*
 * Solution area shown with a question: the correct answer, an optional user answer line, and the
 * analysis. bindQuestion fills all three from a Question. Null, empty and literal "null" strings
 * are treated as absent, and the user answer is coloured right or wrong. With no options,
 * answerContainer is switched to vertical; otherwise the orientation taken from the layout is
 * restored. Text size is applied to all three parts at the end.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.accmobile.exam.newexam.util.ExamContentCallback;
import com.obdera.framework.util.StringUtils;

import e.e.theme.ThemeColor;

/**
 * 此类的作用描述 解析区域，包括正确答案，解析内容<br>
 *
 */
public class SolutionPanel extends LinearLayout implements ExamContentCallback {

    private CommonContentView answerView;
    private TextView userAnswerView;
    private CommonContentView analysisView;
    private LinearLayout answerContainer;
    private boolean showUserAnswer;
    private boolean hasNoOptions = false;
    /**
     * Taken from the inflated layout, so bindQuestion can restore it after switching to vertical.
     */
    private int answerOrientation;

    public SolutionPanel(Context context, boolean showUserAnswer) {
        super(context);
        this.showUserAnswer = showUserAnswer;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.our_question_solution_panel, this, true);
        setOrientation(LinearLayout.VERTICAL);
        answerView = (CommonContentView) findViewById(R.id.our_question_answer_view);
        // 1 keeps answer_right_text instead of the theme colour.
        answerView.setContentTextColor(R.color.answer_right_text, 1);
        userAnswerView = (TextView) findViewById(R.id.our_question_user_answer_view);

        analysisView = (CommonContentView) findViewById(R.id.our_question_analysis_view);
        // -1 makes the theme's day or night colour replace option_content_text.
        analysisView.setContentTextColor(R.color.option_content_text, -1);

        answerContainer = (LinearLayout) findViewById(R.id.question_answer_container);
        answerOrientation = answerContainer.getOrientation();
    }

    private void applyItemTextSize(Context context) {
        // 设置字体大小
        float size = context.getResources().getDimensionPixelSize(R.dimen.common_textSize);
        setContentTextSize((int) size);
    }

    private void setTextSizeAndSpacing(TextView textView, int textSize) {
        // The size is in pixels, with line spacing from the same helper CommonContentView uses.
        float px = (float) textSize;
        float spacing = ContextHelper.getLineSpacing(px);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        textView.setLineSpacing(spacing, 1);

    }

    public void setContentTextSize(int textSize) {
        answerView.setContentTextSize(textSize);
        setTextSizeAndSpacing(userAnswerView, textSize);
        analysisView.setContentTextSize(textSize);
    }

    /**
     * 填充数据
     *
     * @param question
     */
    public void bindQuestion(Question question) {
        String trueAnswer = question.getAnswer();
        String userAnswer = question.getUserAnswer();
        // getOptions must not be null.
        hasNoOptions = question.getOptions().size() == 0;
        if (hasNoOptions) {
            answerContainer.setOrientation(LinearLayout.VERTICAL);
        } else {
            answerContainer.setOrientation(answerOrientation);
        }
        // The literal string "null" is treated the same as an empty answer.
        if ("null".equals(trueAnswer) || StringUtils.isEmpty(trueAnswer)) {// 正确答案
            // The domain colour only reaches the web-view path. The text path keeps
            // answer_right_text.
            answerView.setHtmlContent("正确答案：暂无", ThemeColor.domainColorHex());
        } else {
            answerView.setHtmlContent("正确答案：" + trueAnswer, ThemeColor.domainColorHex());
        }
        // 用户答案
        if (showUserAnswer) {
            userAnswerView.setVisibility(VISIBLE);
            if ("null".equals(userAnswer) || StringUtils.isEmpty(userAnswer)) {// 无答案
                userAnswerView.setText("您的答案：无");
            } else {
                userAnswerView.setVisibility(VISIBLE);
                // Questions without options always show the right colour. Otherwise the strings
                // must match exactly, so "BA" against "AB" shows the wrong colour.
                if (hasNoOptions || userAnswer.equals(trueAnswer)) {// 做对或无选项
                    userAnswerView.setTextColor(getResources().getColor(R.color.answer_right_text));
                    // Joining the string turns the parsed HTML into plain text, without markup.
                    userAnswerView.setText("您的答案：" + Html.fromHtml(userAnswer + ""));
                } else {
                    userAnswerView.setTextColor(getResources().getColor(R.color.answer_wrong_text));
                    userAnswerView.setText("您的答案：" + Html.fromHtml(userAnswer + ""));
                }
            }
        } else {
            userAnswerView.setVisibility(GONE);
        }
        // 解析
        if ("null".equals(question.getAnalysis()) || StringUtils.isEmpty(question.getAnalysis())) {
            analysisView.setHtmlContent("暂无");
        } else {
            analysisView.setHtmlContent(question.getAnalysis());
            // Set after the content, so the analysis colour replaces the theme colour applied in
            // initView.
            analysisView.setContentTextColor(R.color.analysis, 1);
        }
        // Runs after all content is set, because each CommonContentView sizes only its visible
        // child.
        applyItemTextSize(getContext());

    }

}
