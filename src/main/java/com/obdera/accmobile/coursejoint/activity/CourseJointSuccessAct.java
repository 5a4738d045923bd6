/*
 * Confirms that a subject order went through and sends the user on with EventBus events. The
 * continue button and the title bar's left button both post course_joint_continue, which makes the
 * subject page reload, and then finish this page. The home button posts close_course_joint_act to
 * close the remedial and subject pages, then posts main_go_index and tab_course with fixed values,
 * and finishes.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.view.View;
import android.widget.Button;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;

import org.simple.eventbus.EventBus;

/**
 * 开专辑成功页
 */

public class CourseJointSuccessAct extends BaseModelFragmentActivity implements View.OnClickListener {

    private Button continueButton;
    private Button homeButton;

    @Override
    protected void loadData() {

    }

    @Override
    protected void findViews() {
        continueButton = (Button) findViewById(R.id.course_joint_success_continue);
        homeButton = (Button) findViewById(R.id.course_joint_success_home);
    }

    @Override
    protected void init() {
        titleBarView.getTitle_text().setText(R.string.course_joint_title_subject);
        titleBarView.getLeft_button().setOnClickListener(new SuccessContinueClickListener(this));
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Every event posted here carries an empty string; the course pages' subscribers ignore
        // it.
        String message = "";
        EventBus mEventBus = EventBus.getDefault();
        int id = v.getId();
        switch (id) {
            case R.id.course_joint_success_continue:
                // The subject page reloads its list on this event.
                mEventBus.post(message, "course_joint_continue");
                finish();
                break;
            case R.id.course_joint_success_home:
                mEventBus.post(message, "close_course_joint_act");
                mEventBus.post(2, "main_go_index");
                mEventBus.post(0, "tab_course");
                finish();
                break;
        }

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course_joint_success);
    }

    @Override
    protected void setListeners() {
        // Both buttons are handled by onClick above, which tells them apart by view id.
        continueButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    @Override
    protected void updateUI() {

    }
}
