/*
 * Hosts a PasswordEditView for setting a password for the mobile number passed in the intent,
 * under the title "设置密码", with a left title button that closes the screen. Like
 * LoginPhoneActivity, it finishes on resume once UserSession reports a login.
 */
package com.obdera.accmobile.login.activities;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.login.view.PasswordEditView;

public class PasswordEditActivity extends LoginBaseActivity implements View.OnClickListener {

    private RelativeLayout loginLayout, platformLayout;
    private String mobile;

    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_psw_edit);
        // The mobile extra is read here rather than in readIntentData. findViews passes it to
        // PasswordEditView, so this read has to come first. A missing extra yields null.
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected void readIntentData() {

    }

    @Override
    protected void findViews() {
        loginLayout = (RelativeLayout) findViewById(R.id.rl_psw_edit);
        platformLayout = (RelativeLayout) findViewById(R.id.rl_login);
        titleBar.getTitleView().setText("设置密码");

        PasswordEditView passwordEditView = new PasswordEditView(this, loginCallback, mobile);
        // The edit view reports through the base class's loginCallback, the same callback
        // LoginPhoneActivity hands to its login views.
        platformLayout.addView(passwordEditView);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void bindListeners() {

        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
