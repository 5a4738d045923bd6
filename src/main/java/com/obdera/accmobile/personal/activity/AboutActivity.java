/*
 * Shows one of three pages, chosen by the "setting" string extra of the launching intent: an about
 * screen filled from resources and the app version, or a web view that loads the FAQ or
 * user-agreement URL from config. findViews binds the views, sets the title and picks the page in
 * one pass. setListeners then wires the title-bar back button, the FAQ row, the agreement row and
 * the feedback view to listener classes that each receive this activity. checkUpdate and shareApp
 * are package-visible actions that need no page state beyond this activity.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.widget.BaseWebView;
import com.obdera.accmobile.app.ui.widget.EmptyStateView;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.accmobile.app.common.AppFlags;
import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.startup.update.UpdateChecker;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

public class AboutActivity extends BaseFragmentActivity {
    private ScrollView scrollView;

    private RelativeLayout flowLayout;
    private RelativeLayout protocolLayout;
    /**
     * Container that showFlowPage and showProtocolPage append their web view to once scrollView is
     * hidden.
     */
    private LinearLayout contentLayout;
    private TextView appNameText;
    private TextView linkTextOne;
    private TextView copyrightText;
    private TextView linkTextTwo;
    private TextView versionText;
    private TextView titleText;
    /**
     * Holds the "setting" extra; "register", "about" and "question" each select a page in
     * findViews, and any other value selects none.
     */
    private String settingType;
    private View feedbackView;

    @Override
    protected void beforeInit() {

    }

    @Override
    public LoadingIndicator createErrorView() {
        return new StatusView(this);
    }

    @Override
    public TextTitleBar createLoadingView() {
        return new EmptyStateView(this);
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected void findViews() {
        versionText = findViewById(R.id.about_version);
        flowLayout = findViewById(R.id.flow_layout);
        protocolLayout = findViewById(R.id.rl_protocol_layout);
        appNameText = findViewById(R.id.app_name_text);
        linkTextOne = findViewById(R.id.app_link_one);
        copyrightText = findViewById(R.id.copyright_text);
        linkTextTwo = findViewById(R.id.app_link_two);
        scrollView = findViewById(R.id.scrollview_layout);
        contentLayout = findViewById(R.id.content_layout);
        feedbackView = findViewById(R.id.feedback);
        titleText = titleBar.getTitle_text();
        Button left_button = titleBar.getLeft_button();
        left_button.setVisibility(View.VISIBLE);
        Button right_button = titleBar.getRight_button();
        right_button.setVisibility(View.GONE);
        // Requires the launching intent to carry extras with a "setting" string.
        this.settingType = getIntent().getExtras().getString("setting");
        String setting = this.settingType;
        int switchIndex = -1;
        // The string hash is tested first and then equals on the paired literal, so a value whose
        // hash matches but whose text differs still leaves switchIndex at -1.
        int hashCode = setting.hashCode();
        if (hashCode != -1165870106) {
            if (hashCode != -690213213) {
                if (hashCode == 92611469 && setting.equals("about")) {
                    switchIndex = 1;
                }
            } else if (setting.equals("register")) {
                switchIndex = 0;
            }
        } else if (setting.equals("question")) {
            switchIndex = 2;
        }
        // 0 shows the user-agreement web page, 1 the about screen and 2 the FAQ web page, while -1
        // changes neither the title nor the content. For example "about" gives switchIndex 1, the
        // title 关于我们 and showAboutUs.
        if (switchIndex != 0) {
            if (switchIndex != 1) {
                if (switchIndex == 2) {
                    titleText.setText("常见问题");
                    showFlowPage();
                }
            } else {
                titleText.setText("关于我们");
                showAboutUs();
            }
        } else {
            titleText.setText("会计移动课堂用户使用协议");
            showProtocolPage();
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void release() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void setListeners() {
        // Every listener here is attached to a view that findViews binds, so these calls rely on
        // findViews having already run.
        titleBar.getLeft_button().setOnClickListener(new AboutBackClickListener(this));

        flowLayout.setOnClickListener(new AboutFlowClickListener(this));

        protocolLayout.setOnClickListener(new AboutProtocolClickListener(this));
        feedbackView.setOnClickListener(new AboutFeedbackClickListener(this));
    }

    @Override
    protected void updateUI() {

    }

    /**
     * Does anything only while AppFlags.deviceCheck is false. With a network and a valid device id
     * it starts UpdateChecker tagged "setting", reporting to AboutUpdateListener. With no network
     * it shows the loading_error toast, and with an invalid device id it silently does nothing.
     */
    final void checkUpdate() {
        if (!AppFlags.deviceCheck) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                String deviceIden = AppInfoUtils.getDeviceId(this);
                if (StringUtils.isValid(deviceIden)) {
                    new UpdateChecker(this, "setting").check(new AboutUpdateListener(this));
                }
            } else {
                ToastUtils.showShort(this, R.string.loading_error);
            }
        }
    }

    private void showAboutUs() {
        this.appNameText.setText(R.string.app_name);
        this.copyrightText.setText(R.string.app_copyright);
        // The version line is the fixed label followed directly by the version name that
        // AppInfoUtils returns.
        this.versionText.setText("版本号：" + AppInfoUtils.getVersionName(this.context));
    }

    /**
     * Hides the native scroll content and appends a new BaseWebView that loads the "flow" config
     * URL; each call adds another web view, and findViews calls it at most once.
     */
    void showFlowPage() {
        this.scrollView.setVisibility(View.GONE);
        BaseWebView baseWebView = new BaseWebView(this.context);
        baseWebView.loadUrl(this.config.getProperty("flow"));
        this.contentLayout.addView(baseWebView);
    }

    /**
     * Same steps as showFlowPage but loads the "protocol" config URL.
     */
    void showProtocolPage() {
        this.scrollView.setVisibility(View.GONE);
        BaseWebView baseWebView = new BaseWebView(this.context);
        baseWebView.loadUrl(this.config.getProperty("protocol"));
        this.contentLayout.addView(baseWebView);
    }

    /**
     * Title, text and link come from the SHARE_TITLE, SHARE_CONTENT and SHARE_WEB_SITE config keys
     * and go to ShareHelper under the "share_app" tag.
     */
    final void shareApp() {
        ShareMessage shareMessage = new ShareMessage();
        shareMessage.setTitle(ConfigManager.getInstance().getConfig().getProperty("SHARE_TITLE"));
        shareMessage.setContent(ConfigManager.getInstance().getConfig().getProperty("SHARE_CONTENT"));
        shareMessage.setUrl(ConfigManager.getInstance().getConfig().getProperty("SHARE_WEB_SITE"));
        ShareHelper.share(this, shareMessage, "share_app");
    }
}
