/*
 * Screen shown after a third-party authorization, where the user binds that authorization either
 * as a new user or to an existing student code. initViews finds the indicator, pager and tip text,
 * shows a tip or an error for the inherited loginType, and then builds two pages behind a
 * swipe-locked pager with one tab per title. The unionId read in getIntentData is passed to both
 * page views, along with the inherited loginCallback and loginType. start is the entry point and
 * writes the extras under the keys read back here.
 */
package com.obdera.accmobile.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.login.ui.view.LoginBindAccountView;
import com.obdera.accmobile.login.ui.view.LoginBindPlateView;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.slidebar.SlideBar;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.framework.log.Logger;

/**
 * 第三方授权后绑定账号页
 */
public class LoginBindingActivity extends LoginBaseActivity implements View.OnClickListener {

    /**
     * Used only to prefix the debug line logged by start.
     */
    private static String TAG = "LoginBindingActivity";

    private FixedIndicatorView indicatorView;

    /**
     * Tab labels. Index 0 maps to the plate page and index 1 to the account page in the adapter,
     * and the array length sets the page count.
     */
    private String[] titles = {"未注册用户", "已有学员代码"};

    private TextView tipView;

    // 切换未注册用户和已有学员代码两个页面
    private IndicatorPagerBinder indicatorHelper;

    private LoginBindPlateView bindPlateView;

    private LoginBindAccountView bindAccountView;

    private SViewPager viewPager;


    /**
     * Value of the "unionID" extra. It is null when start's caller passed none, and it is
     * forwarded unchanged to both page views.
     */
    private String unionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry transition is set from raw integer values before super.onCreate; finish sets
        // the matching exit pair.
        overridePendingTransition(2130772090, 2130772095);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // bindAccountView is only created in setupPages, so it is null if the page is destroyed
        // before initViews ran; only the account view registers for events here.
        if (bindAccountView != null) {
            bindAccountView.unregisterEventBus();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        indicatorView = (FixedIndicatorView) findViewById(R.id.indicator_view);
        viewPager = (SViewPager) findViewById(R.id.view_pager);
        tipView = (TextView) findViewById(R.id.tip_view);
        // showBindResult runs before setupPages because it only needs tipView and loginType, and
        // an unknown type shows the error dialog before any page view is built.
        showBindResult();
        setupPages();
    }

    @Override
    protected void checkLoginOut() {
        // The title joins a fixed prefix with the site name from AppPreferences, and the right
        // title-bar button is hidden on this screen.
        titleBar.getTitle_text().setText("绑定" + AppPreferences.getInstance().getSiteName() + "账号");
        titleBar.getRight_button().setVisibility(View.GONE);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The key must match the one start writes.
        unionId = getIntent().getStringExtra("unionID");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_binding);
    }

    @Override
    protected void bindListeners() {
        titleBar.getLeft_button().setOnClickListener(new BackClickListener(this));

    }

    private void setupPages() {
        indicatorHelper = new IndicatorPagerBinder(indicatorView, viewPager);
        // Indicator styling: a centred slide bar in the accent colour, plus a text colour
        // transition between the selected-tab colour and the accent colour.
        indicatorHelper.setSlideBar(new SlideBar(
                this,
                getResources().getColor(R.color.accent_text),
                0,
                SlideBar.Gravity.CENTENT_BACKGROUND));
        IndicatorColorTransition indicatorColor = new IndicatorColorTransition();
        indicatorColor.setColor(getResources().getColor(R.color.tab_text_selected_login), getResources().getColor(R.color.accent_text));
        indicatorView.setOnTransitionListener(indicatorColor);
        // Swiping is turned off on the pager. The offscreen limit of 3 is larger than the two
        // pages getCount reports.
        viewPager.setCanScroll(false);
        viewPager.setOffscreenPageLimit(3);
        indicatorHelper.setAdapter(new LoginBindingPagerAdapter());

        // The page views are created after the adapter is set and are returned by getViewForPage.
        // Both receive the same callback, login type and unionId.
        bindPlateView = new LoginBindPlateView(this, loginCallback, loginType, unionId);
        bindAccountView = new LoginBindAccountView(this, loginCallback, loginType, unionId);

    }

    /**
     * 根据登录方式显示授权提示
     */
    private void showBindResult() {
        // 1: QQ，2: 微信，3: 新浪微博
        switch (loginType) {
            // Types 1 to 3 close the loading dialog and show a platform-specific tip. Any other
            // value opens a non-cancelable error dialog, and initViews still builds the pages
            // afterwards.
            case 1:
                dismissLoadingDialog();
                tipView.setText("授权成功，绑定后下次可使用QQ直接登录");
                break;
            case 2:
                dismissLoadingDialog();
                tipView.setText("授权成功，绑定后下次可使用微信直接登录");
                break;
            case 3:
                dismissLoadingDialog();
                tipView.setText("授权成功，绑定后下次可使用新浪微博直接登录");
                break;
            default:
                showErrorDialog();
                errorDialog.setMessage("注册异常");
                errorDialog.setCancelable(false);
                break;
        }
    }

    /**
     * 重设密码
     */
    private void openRestPassword() {
        // Reached from onClick for the reset-password view id, using the inherited activity
        // reference as the context.
        Intent intent = new Intent(activity, LoginRestPswActivity.class);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130772095, 2130772092);
    }

    /**
     * Reports titles.length pages. Every position other than 0 gets the account view, so adding a
     * title without a matching branch here would show the account view a second time.
     */
    private class LoginBindingPagerAdapter extends IndicatorPagerBinder.IndicatorAdapter {

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (position == 0) {
                return bindPlateView;
            } else {
                return bindAccountView;
            }

        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tab views are inflated only when no convertView is supplied. The layout root must be
            // a TextView, or the cast below throws ClassCastException.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tab_login_binding,
                        container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            return convertView;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    /**
     * Only an Activity context launches the screen. Any other context, such as an application
     * context, only logs a debug line and nothing opens. The type travels under the "login" key.
     */
    public static void start(Context context, String unionId, int type) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, LoginBindingActivity.class);
            intent.putExtra("unionID", unionId);
            intent.putExtra("login", type);
            context.startActivity(intent);
        } else
            Logger.debug("accmobile_log", TAG + "start: context类型错误");
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the tracker before any handling, and only the reset-password
        // view id leads to an action.
        EventTracker.onClick(view);
        if (view.getId() == R.id.binding_reset_password) {
            openRestPassword();
        }
    }

}
