/*
 * Links a third-party sign-in, identified by platType and unionId from the intent, to an app
 * account. The screen has two tabs under a fixed indicator. Position 0 shows an AccountLoginView
 * and position 1 a BindAccountView. Both are given the base loginCallback plus the same platType
 * and unionId, so whichever finishes passes through LoginBaseActivity's success and failure
 * handling. The tip text depends on platType; unknown values configure the error view instead. The
 * title bar's back action leaves through finishLogin.
 */
package com.obdera.accmobile.login.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppConfig;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.login.widget.BindAccountView;
import com.obdera.accmobile.login.widget.AccountLoginView;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorPager;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorSlideBar;
import com.obdera.baseui.indicator.view.indicator.slidebar.SlideBar;
import com.obdera.baseui.indicator.view.indicator.transition.ColorTransitionListener;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;

public class LoginBindingActivity extends LoginBaseActivity implements View.OnClickListener {

    private FixedIndicatorView indicatorView;
    private SViewPager viewPager;
    private IndicatorPager indicatorController;

    /**
     * The number of titles sets the page count in TabPagerAdapter, so there are two tabs.
     */
    private String[] tabTitles = {"未注册用户", "已有学员代码"};

    /**腾讯平台/微信平台/新浪平台*/
    private int platType;

    /**第三方唯一标识的ID*/
    private String unionId;

    /**引导提示语*/
    private TextView tipText;

    private LinearLayout container;


    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_binding);
    }

    @Override
    protected void readIntentData() {

        // A missing extra gives 0, which reaches the default branch of setupTipText.
        platType = getIntent().getIntExtra("platType", 0);
        // unionId is null if the extra is missing. It is passed to both page views unchanged.
        unionId = getIntent().getStringExtra("unionID");
    }

    @Override
    protected void findViews() {
        indicatorView = (FixedIndicatorView) findViewById(R.id.fi_binding_indicator);
        viewPager = (SViewPager) findViewById(R.id.svp_binding_viewPager);

        container = (LinearLayout) findViewById(R.id.ll_login_binding);
        tipText = (TextView) findViewById(R.id.tv_binding_tip);
        // Runs before initIndicator, after tipText has been found.
        setupTipText();

        initIndicator();
    }

    private void initIndicator() {
        indicatorController = new IndicatorPager(indicatorView, viewPager);

        indicatorController.setScrollBar(new ColorSlideBar(this,
                getResources().getColor(R.color.main_color), 0,
                SlideBar.Gravity.CENTENT_BACKGROUND));

        //设置标签切换监听
        indicatorView.setOnTransitionListener(
                new ColorTransitionListener()
                        .setColors(getResources().getColor(R.color.main_bg_white_color),
                                getResources().getColor(R.color.main_color)));

        // Turns off scrolling on the pager itself.
        viewPager.setCanScroll(false);
        // The limit of 3 is higher than the two tab pages.
        viewPager.setOffscreenPageLimit(3);
        indicatorController.setAdapter(new TabPagerAdapter());

    }


    @Override
    protected void bindListeners() {
        titleBar.getLeftView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishLogin();
            }
        });
    }

    @Override
    protected void initData() {
        // The title is built from the configured app name.
        titleBar.getTitleView().setText("绑定" + AppConfig.getInstance().getAppName() + "账号");
        titleBar.getRightView().setVisibility(View.GONE);
    }


    private void setupTipText() {
        // Values 1 to 3 each choose the bind tab and set the tip for their platform.
        switch (platType) {
            case 1:
                selectBindTab();
                tipText.setText("授权成功，绑定后下次可使用QQ直接登录");
                break;
            case 2:
                selectBindTab();
                tipText.setText("授权成功，绑定后下次可使用微信直接登录");
                break;
            case 3:
                selectBindTab();
                tipText.setText("授权成功，绑定后下次可使用新浪微博直接登录");
                break;
            // Reached for 0, meaning no extra, or any other unknown value.
            default:
                setupDefaultTip();
                errorView.setErrorText("注册异常");
                errorView.setButtonVisible(false);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the reset-password id is handled. Other ids do nothing.
        switch (v.getId()) {
            case R.id.tv_login_getpsw:
                openResetPassword();
                break;
        }

    }

    private void openResetPassword() {
        startActivity(new Intent(activity, LoginRestPswActivity.class));
    }

    private class TabPagerAdapter extends IndicatorPager.IndicatorAdapter {

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getTabView(int position, View convertView, ViewGroup container) {
            // A recycled tab is reused. A new TextView is inflated only when convertView is null.
            TextView tab = (TextView) convertView;
            if (tab == null) {
                LayoutInflater loadInflaterInstance =
                        LayoutInflater.from(activity.getApplicationContext());
                // attachToRoot is false so the indicator, not the inflater, adds the tab to its
                // parent.
                tab = (TextView) loadInflaterInstance
                        .inflate(R.layout.course_detail_tab_text, container, false);

            }
            tab.setText(tabTitles[position]);
            return tab;
        }

        @Override
        public View getPageView(int position, View convertView, ViewGroup container1) {
            View view;
            // A new page view is built on every call and convertView is not reused. Any position
            // other than 0 gives a BindAccountView.
            if (position == 0) {
                view = new AccountLoginView(LoginBindingActivity.this, loginCallback, platType, unionId);
            } else {
                view = new BindAccountView(LoginBindingActivity.this, loginCallback, platType, unionId);
            }
            return view;
        }

    }

}
