/*
 * Question-stem area wrapping one CommonContentView. setHtmlContent renders the stem with colour
 * #333333, then applies the common text size.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obdera.webcast.R;
import com.obdera.accmobile.exam.newexam.util.ExamContentCallback;

/**
 * 此类的作用描述 题目的试题区域 <br>
 *
 */
public class QuestionContentPanel extends LinearLayout implements ExamContentCallback {

    private CommonContentView contentView;
    public QuestionContentPanel(Context context) {
        super(context);
        initView(context);
    }

    public QuestionContentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    @TargetApi(11)
    public QuestionContentPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void applyTextSize(Context context) {
        // 设置字体大小
        float size = context.getResources().getDimensionPixelSize(R.dimen.common_textSize);
        setContentTextSize((int) size);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.our_question_content_panel, this, true);
        this.contentView = (CommonContentView) findViewById(R.id.our_question_content_view);
        // -1 makes the theme's day or night colour replace the night colour passed here.
        contentView.setContentTextColor(R.color.question_content_text_night, -1);
    }

    public void setContentTextSize(int textSize) {
        contentView.setContentTextSize(textSize);
    }

    public void setHtmlContent(String content) {
        // The colour string only reaches the web-view path. The text path keeps the colour set in
        // initView.
        contentView.setHtmlContent(content,"#333333");
        // Sized after the content, so the child just made visible receives the size.
        applyTextSize(getContext());
    }
}
