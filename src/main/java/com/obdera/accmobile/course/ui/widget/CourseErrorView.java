package com.obdera.accmobile.course.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

/**
 * 页面异常的view
 */
public class CourseErrorView extends LinearLayout {

    //正文 & 详情
    private TextView messageView;
    /**
     * Looked up but never written; only the message text can be changed from outside.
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
        // The layout must contain tv_message and tv_detail, otherwise the fields stay null and
        // setErrorMsg fails.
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
}
