/*
 * Password login screen whose form lives in a LoginAccountView, built with the inherited
 * loginCallback and added to the container. The close view records an event and finishes with the
 * exit transition. An event-bus subscription reruns the account view's login when the device-reset
 * event arrives.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.login.ui.view.LoginAccountView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;

import org.simple.eventbus.Subscriber;

/**
 * 密码登录页
 * 内容都委托给了LoginAccountView
 */
public class LoginPasswordAct extends LoginBaseActivity implements View.OnClickListener {

    private LinearLayout container;

    private ImageView closeView;

    private LoginAccountView accountView;


    /**
     * 启动本页面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginPasswordAct.class);
        context.startActivity(intent);
    }


    /**
     * org.simple.eventbus delivers String events posted under this tag to this method once the
     * activity is registered. The message content is ignored.
     */
    @Subscriber(tag = "EVENT_TAG_RESET_DEVICE_LOGIN_ACCOUNT")
    private void onDeviceChange(String message) {
        Logger.debug(logTag, "LoginPasswordAct onDeviceChange");
        // accountView exists only after initViews, so an event that arrives earlier is dropped.
        if (accountView != null) {
            accountView.doLogin();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(2130772090, 2130772095);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews() {
        super.initViews();
        closeView = findViewById(R.id.login_password_close_view);
        container = (LinearLayout) findViewById(R.id.login_password_container);
        // Built with the inherited activity reference and loginCallback, and it becomes the
        // container's content.
        accountView = new LoginAccountView(activity, loginCallback);
        container.addView(accountView);

    }

    @Override
    public TitleBar initTitleBar() {
        return null;
    }


    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_login_password);

    }


    @Override
    protected void bindListeners() {
        super.bindListeners();
        closeView.setOnClickListener(this);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130772095, 2130772092);
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.login_password_close_view:
                // Records the page event before closing.
                EventStatistics.recordEvent("密码登录页");
                finish();
                break;
        }
    }

}
