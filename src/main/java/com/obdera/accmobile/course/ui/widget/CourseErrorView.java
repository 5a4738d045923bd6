/*
 * Shows an error or empty state from an inflated layout with a message line and a detail line.
 * showEmpty and showRetry each set the message, the detail line's visibility and its click
 * listener, so whichever runs last decides whether the detail line acts as a retry button.
 * setErrorMsg changes only the message and leaves the detail line as it was.
 */
package com.obdera.accmobile.course.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.listener.RetryListener;

/**
 * 页面异常的view
 */
public class CourseErrorView extends LinearLayout {

    //正文 & 详情
    private TextView messageView;
    /**
     * Doubles as the retry button of showRetry.
     */
    private TextView detailView;

    public CourseErrorView(Context context) {
        super(context);
        initView(context);
    }

    public CourseErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflates into this layout itself, so the lookups below must come after it.
        inflate(context, R.layout.view_course_error, this);
        messageView = (TextView) findViewById(R.id.tv_message);
        detailView = (TextView) findViewById(R.id.tv_detail);
    }

    /**
     * 设置异常的提示信息
     */
    public void setErrorMsg(String message){
        messageView.setText(message);
    }

    /**
     * 显示空状态：没有课程时的提示，不带重试
     */
    public void showEmpty() {
        messageView.setText("暂无课程");
        detailView.setVisibility(GONE);
        // Clears any retry handler left by an earlier showRetry.
        detailView.setOnClickListener(null);
    }

    /**
     * Shows the message, with the detail line as a retry button of the given text when showButton
     * is true.
     */
    public void showRetry(String buttonText, String message, boolean showButton, final RetryListener listener) {
        messageView.setText(message);
        detailView.setText(buttonText);
        detailView.setVisibility(showButton ? VISIBLE : GONE);
        // No handler is set when the button is hidden or no listener is given; this also removes a
        // handler left by an earlier call.
        detailView.setOnClickListener(!showButton || listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRetry();
            }
        });
    }
}
