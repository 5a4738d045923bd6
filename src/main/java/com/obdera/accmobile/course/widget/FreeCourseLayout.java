/*
 * Inflates the free-course panel into this frame on a white background, then shows or hides its
 * sign-in prompt container and wires the login and course center buttons to listeners that receive
 * this layout for its context. Every constructor runs initView, so the text setters can be called
 * right after construction.
 */
package com.obdera.accmobile.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.webcast.R;

public class FreeCourseLayout extends FrameLayout {
    public FreeCourseLayout(Context context) {
        super(context);
        initView();
    }

    public FreeCourseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FreeCourseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /** 购买描述信息 */
    private TextView buyDescription;
    /** 登录描述信息 */
    private TextView loginDescription;
    private RelativeLayout containerLayout;
    /** 登录 */
    private TextView loginButton;
    /** 选课中心 */
    private TextView courseCenterButton;

    private void initView() {
        View.inflate(getContext(), R.layout.view_free_course, this);
        setBackgroundResource(R.color.white);
        containerLayout = (RelativeLayout) findViewById(R.id.free_course_container_layout);
        buyDescription = (TextView) findViewById(R.id.buy_description);
        loginDescription = (TextView) findViewById(R.id.login_description);
        loginButton = (TextView) findViewById(R.id.login_button);
        courseCenterButton = (TextView) findViewById(R.id.course_center_button);

        // Sign-in state is read only here, at construction; signing in later does not hide the
        // container unless the view is rebuilt.
        if (SessionFacade.isSignedIn()) {
            containerLayout.setVisibility(GONE);
        } else {
            containerLayout.setVisibility(VISIBLE);
        }

        // Each listener keeps a reference to this layout and calls getContext on it at tap time.
        loginButton.setOnClickListener(new LoginClickListener(this));

        courseCenterButton.setOnClickListener(new CourseCenterClickListener(this));

    }

    public void setBuyDis(String buyDis) {
        buyDescription.setText(buyDis);
    }

    public void setLoginDis(String loginDis) {
        loginDescription.setText(loginDis);
    }
}
