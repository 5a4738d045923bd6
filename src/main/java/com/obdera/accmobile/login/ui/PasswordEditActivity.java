/*
 * Hosts a PswEditView that sets a password for the number passed as the "mobile" extra. The static
 * start method adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity. initContentView
 * sets the layout and reads the number. initViews then builds the edit view with the inherited
 * login callback and that number, and adds it to the container. The title bar's left button closes
 * the screen through PasswordEditFinishListener.
 */
package com.obdera.accmobile.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.ui.view.PswEditView;

public class PasswordEditActivity extends LoginBaseActivity implements View.OnClickListener {
    private String mobile;
    private RelativeLayout container;

    public static void start(Context ct, String phone) {
        Intent intent = new Intent(ct, PasswordEditActivity.class);
        intent.putExtra("mobile", phone);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application context.
        if (!(ct instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ct.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_password_edit);
        // mobile must already be set when initViews builds the PswEditView, because the view
        // receives it as a constructor argument.
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new PasswordEditFinishListener(PasswordEditActivity.this));
    }

    @Override
    protected void initViews() {
        container = (RelativeLayout) findViewById(R.id.free_course_container_layout);
        titleBar.getTitle_text().setText("设置密码");
        // The edit view shares this activity's loginCallback, so its results go through the base
        // class handling.
        PswEditView pswEditView = new PswEditView(PasswordEditActivity.this, loginCallback, mobile);
        container.addView(pswEditView);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
    }
}
