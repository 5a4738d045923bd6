/*
 * Main settings screen with push and recommendation toggles read from AppPreferences, links to
 * about, more settings, chat, app-market rating and logout, and an embedded SettingDownloadView
 * refreshed on each resume. On creation it asks the course API for a state. updateBlackList posts
 * to either the cancel or the add blacklist endpoint. Both calls sign their parameters with
 * buildRequestParams, build their URLs from the courseapi base plus a path taken from config, and
 * route results to callbacks that hold this activity. EventBus registration happens in
 * initVariables and is undone in onDestroy.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EncryptUtils;
import com.obdera.accmobile.newexam.doquestion.helper.ExamRequestHelper;
import com.obdera.accmobile.personal.view.SettingDownloadView;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.VersionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.push.service.PushManager;

import org.simple.eventbus.EventBus;

public class SettingMainActivity<S> extends BaseModelActivity implements View.OnClickListener {

    /**
     * Despite its name, this box is found by R.id.cb_receive_recommend_msg and checked from
     * isReceiveRecommendMsg.
     */
    CheckBox downloadWifiCheck;
    private CheckBox pushCheck;
    private View chatView, aboutView, rateView, moreView;
    private TextView logoutText;
    private SettingDownloadView downloadView;

    /**
     * Each callback holds this activity. updateBlackList uses cancelBlackListCallback for true and
     * addBlackListCallback for false, and requestState uses obtainStateCallback.
     */
    ExamRequestHelper.ExamRequestCallback addBlackListCallback = new DailyQuestionReminderCallback(this);
    ExamRequestHelper.ExamRequestCallback cancelBlackListCallback = new DailyRemindCallback(this);
    ExamRequestHelper.ExamRequestCallback obtainStateCallback = new PushStatusCallback(this);

    /**
     * Passes the extra "setting" with the value "about" inside a bundle.
     */
    private void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("setting", "about");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the current user id as the push alias with one tag; for example, version code 57 gives
     * the tag VersionCode_57.
     */
    final void reportVersion() {
        // 版本号
        Set<String> extraTags = new HashSet<>();
        extraTags.add(String.format("VersionCode_%d", VersionUtil.getVersionCode(activity)));

        PushManager.getInstance().setAliasAndTags(activity, SessionFacade.getUid(), extraTags);
    }

    private void openActivity(Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        startActivity(intent);
    }

    /**
     * Builds the signed parameter set shared by every course-API call in this class. pkey is
     * EncryptUtils.encrypt applied to userId, version name, the platform value "1", the formatted
     * current time, the stored token and the PERSONAL_KEY3 config value, joined in that order with
     * no separators. Changing any of these parts or their order changes the key.
     */
    public HashMap<String, String> buildRequestParams() {
        String deviceParams = "1";
        HashMap<String, String> stateParams = new HashMap<>();
        // The time is formatted once, so the signed string and the separate time parameter carry
        // the same value.
        String nowTime = DateUtil.format(new Date());
        String version = AppInfoUtils.getVersionName(BaseApplication.appContext);
        String userId = SessionFacade.getUid();
        String ltime = AppPreferences.getInstance().getLongtimeNew();
        String plainPkey = userId + version + deviceParams + nowTime + AppPreferences.getInstance().getToken()
                + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
        String pkey = EncryptUtils.encrypt(plainPkey);

        // ltime comes from AppPreferences and is sent as a parameter, but it is not part of the
        // signed string.
        stateParams.put("ltime", ltime);
        stateParams.put("pkey", pkey);
        stateParams.put("platformSource", deviceParams);
        stateParams.put("time", nowTime);
        stateParams.put("userID", userId);
        stateParams.put("version", version);
        return stateParams;
    }

    public void requestState() {
        // The URL is the courseapi value followed directly by the OBTAIN_STATE value, with no
        // separator added between them.
        String url = ConfigManager.getInstance().getProperties().getProperty("courseapi")
                + ConfigManager.getInstance().getProperties().getProperty("OBTAIN_STATE");
        // Parameters are rebuilt on every call, so each request carries a fresh time and pkey.
        ExamRequestHelper.sendJsonRequest(1, url, buildRequestParams(), obtainStateCallback);
    }

    public void updateBlackList(boolean flag) {
        String url;
        HashMap<String, String> stateParams;
        ExamRequestHelper.ExamRequestCallback requestCallback;
        String baseUrl = ConfigManager.getInstance().getProperties().getProperty("courseapi");
        // true selects CANCEL_BLACK_LIST with cancelBlackListCallback, and false selects
        // ADD_BLACK_LIST with addBlackListCallback. Both branches build the same parameters; only
        // the endpoint and the callback differ.
        if (flag) {
            url = baseUrl + ConfigManager.getInstance().getProperties().getProperty("CANCEL_BLACK_LIST");
            stateParams = buildRequestParams();
            requestCallback = cancelBlackListCallback;
        } else {
            url = baseUrl + ConfigManager.getInstance().getProperties().getProperty("ADD_BLACK_LIST");
            stateParams = buildRequestParams();
            requestCallback = addBlackListCallback;
        }
        ExamRequestHelper.sendJsonRequest(1, url, stateParams, requestCallback);
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.ll_setting_about:
                openAbout();
                break;
            case R.id.logout:
                // Logout hides the link, shows the not-logged-in toast, clears the cookie before
                // LoginUtils.logout, then closes this screen.
                logoutText.setVisibility(View.GONE);
                String noLogin = activity.getResources().getString(R.string.nologin);
                ToastUtils.showLong(SettingMainActivity.this, noLogin);
                SessionFacade.setCookie("");
                LoginUtils.logout();
                finish();
                break;

            case R.id.ll_setting_more:
                openActivity(SettingMoreActivity.class);
                break;
            case R.id.ll_chat:
                if(NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    Intent intent = new Intent(activity, ChatWebActivity.class);
                    // The chat screen is started with NEW_TASK set; with no network, only a toast
                    // is shown and nothing opens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.show(activity,"请链接网络");
                }
                break;

            case R.id.ll_rate_market:
                try {
                    // Opens this package's page through a market: URI. If no installed app handles
                    // it, startActivity throws and the exception is only logged.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    Logger.debug(tag, "onClick: 请先安装应用市场（如：google player、豌豆荚、360手机助手等）" + e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus register in initVariables.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The download view's text is refreshed on every resume, not only when the screen is
        // created.
        downloadView.refreshText();
    }

    @Override
    protected void findViews() {
        pushCheck = (CheckBox) findViewById(R.id.cb_receive_msg);
        downloadWifiCheck = (CheckBox) findViewById(R.id.cb_receive_recommend_msg);
        RelativeLayout logoutRelativeLayout = (RelativeLayout) findViewById(R.id.ll_logout);
        chatView = findViewById(R.id.ll_chat);
        aboutView = findViewById(R.id.ll_setting_about);
        rateView = findViewById(R.id.ll_rate_market);
        moreView = findViewById(R.id.ll_setting_more);
        logoutText = (TextView) findViewById(R.id.logout);

        // The logout text and its container follow the signed-in state at the time views are
        // found; they are not checked again on resume.
        if (SessionFacade.isSignedIn()) {
            logoutText.setVisibility(View.VISIBLE);
            logoutRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            logoutText.setVisibility(View.GONE);
            logoutRelativeLayout.setVisibility(View.GONE);
        }

        titleBar.getTitle_text().setText("设置");
        titleBar.getRight_button().setVisibility(View.GONE);// 右头标按钮，设为不可见
        if (AppPreferences.getInstance().isReceiveMsg()) {
            pushCheck.setChecked(true);
        } else {
            pushCheck.setChecked(false);
        }
        if (AppPreferences.getInstance().isReceiveRecommendMsg()) {
            downloadWifiCheck.setChecked(true);
        } else {
            downloadWifiCheck.setChecked(false);
        }
        downloadView = (SettingDownloadView) findViewById(R.id.setting_download_view);

    }

    @Override
    protected void initData() {
        // The state request is sent each time the screen is set up.
        requestState();
    }

    @Override
    protected void initVariables() {
        // Points the base-class activity field, used by reportVersion, openActivity and onClick,
        // at this screen.
        activity = this;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void releaseResources() {
        release();
        super.releaseResources();

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_more);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new SettingMainFinishListener(this));
        chatView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        rateView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        pushCheck.setOnCheckedChangeListener(new PushSwitchListener(this));
        // This box gets a click listener rather than a change listener, so only user taps reach
        // NetworkToggleListener, not the setChecked calls in findViews.
        downloadWifiCheck.setOnClickListener(new NetworkToggleListener(this));
    }

}
