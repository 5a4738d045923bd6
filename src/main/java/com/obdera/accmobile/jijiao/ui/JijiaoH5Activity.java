/*
 * Hosts a continuing-education web page in an X5 web activity. The intent supplies the URL, a
 * return flag and an optional region, and the back key goes to the subject screen or the education
 * home depending on isLoaded. A local payment-result receiver either redirects after a study
 * purchase or calls a JavaScript function in the page, then unregisters itself. onLoginSuccess
 * stores the returned account in PageExtra and UserPrefs, builds a Region from it and opens
 * SubjectActivity with it before closing this page.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.api.task.SearchRequestTask;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class JijiaoH5Activity<S> extends X5JSNewWebActivity {
    private String url;
    private Region region2;
    PayResultReceiver receiver;
    String baseUrl;
    private boolean isRetSub;

    /**
     * Sends a JIXULOGIN request with this device's ID and the uid; the reply goes to
     * JijiaoH5AccountCallback.
     */
    final void loginByUid(int uid) {
        BaseBuilder task = new SearchRequestTask<>(ApiRequestType.JIXULOGIN, new JijiaoH5AccountCallback(this));
        task.getRequest().addParam("driverId", DeviceUtil.getDeviceId(this));
        task.getRequest().addParam("uid", String.valueOf(uid));
        task.start();
    }

    /**
     * One-shot receiver: it reacts only to the action built from this package name plus
     * ".action.WXPayResult", and it unregisters after handling that action, whatever the result.
     */
    class PayResultReceiver extends BroadcastReceiver {

        /** The page the receiver belongs to. */
        final JijiaoH5Activity<S> host() {
            return JijiaoH5Activity.this;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals(getPackageName() + ".action.WXPayResult")) {
                if (intent.getBooleanExtra("WXPayResult", false)) {//成功
                    // On success, a URL containing "AppBuyStudy" starts BuyStudyRedirectThread;
                    // any other page is told through its appPayOverRedirect() JavaScript function.
                    if (url.contains("AppBuyStudy")) {
                        new BuyStudyRedirectThread(this).start();
                    } else {
                        webView.loadUrl("javascript:appPayOverRedirect()");
                    }
                } else {
                    // A missing "WXPayResult" extra counts as failure, because the default is
                    // false.
                    ToastUtils.showWithDuration(getApplicationContext(), getResources().getString(R.string
                            .jijiao_web_wx_pay_failure), Toast.LENGTH_LONG);
                }
                unregisterPayReceiver();
            }
        }
    }


    /**
     * Unregisters the current WeChat Pay receiver, if one has been registered.
     */
    final void unregisterPayReceiver() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        }
    }

    /**
     * The WeChat Pay result of this page (see PayResultReceiver).
     */
    class WxPayResultReceiver extends PayResultReceiver {
    }

    /**
     * After study time was bought: signs in again by uid, which opens the subject screen with the
     * account as it now is. Nothing happens without a numeric uid.
     */
    final void redirectAfterBuyStudy() {
        try {
            // Integer.parseInt throws NumberFormatException for null too, so a missing uid is
            // caught here as well.
            loginByUid(Integer.parseInt(PageExtra.getUid()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    final void onLoginSuccess(LoginAccount result) {
        // The account is saved before the Region is built, so SubjectActivity starts with
        // PageExtra and UserPrefs already updated.
        saveLoginAccount(result);
        RegionService.updateUid(String.valueOf(result.getUid()));
        // Every numeric account field is turned into a string for Region, and the agent ID becomes
        // the region's id.
        Region region = new Region();
        region.setAreaId(String.valueOf(result.getAreaId()));
        region.setIsExam(String.valueOf(result.getIsExam()));
        region.setIsSimulation(String.valueOf(result.getIsSimulation()));
        region.setTitle(result.getTitle());
        region.setCode(String.valueOf(result.getCode()));
        region.setId(String.valueOf(result.getAgentId()));
        region.setIsOpenAllFuncs(result.getIsOpenAllFuncs());

        Bundle bundle = new Bundle();
        bundle.putSerializable("region", region);

        Intent intent = new Intent(JijiaoH5Activity.this, SubjectActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // finish() after startActivity closes this page, so back from SubjectActivity does not
        // return here.
        finish();
    }


    private void saveAccountPrefs(String uid, String memberId, String areaId, String agentId) {
        // PageExtra gets memberId as its name, while UserPrefs stores it as the member ID.
        PageExtra.setUid(uid);
        PageExtra.setAreaId(areaId);
        PageExtra.setAgentID(agentId);
        PageExtra.setName(memberId);
        final UserPrefs prefs = UserPrefs.getInstance();
        prefs.saveUid(uid);
        prefs.saveAreaId(areaId);
        prefs.saveMemberId(memberId);
        prefs.saveLastAgentId(agentId);
    }



    private void saveLoginAccount(LoginAccount account) {
        UserPrefs.getInstance().saveLogin(true);
        saveAccountPrefs(String.valueOf(account.getUid()), String.valueOf(account.getMemberId()), String.valueOf(account.getAreaId()),
                String.valueOf(account.getAgentId()));
        // Reads the agent ID just written by saveAccountPrefs(), so it must run after that call.
        UserPrefs.getInstance().saveIsFirst(PageExtra.getAgentID(), false);
    }


    final void returnToSubject()
    {
        Intent intent = new Intent(this, SubjectActivity.class);
        // Without a region from the intent, SubjectActivity is opened with no extras.
        if (region2 != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("region", region2);
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        finish();
    }
    private void initWebClient() {
        // jsInterface is an inherited field; the bridge gets this activity and the web view.
        jsInterface = new JijiaoH5JsBridge(this,webView);
    }

    @Override
    public TitleBar getTitleBar() {
        TitleWithDividerView titleWithDividerView =
                new TitleWithDividerView(this);
        // The intent is read here rather than in onCreate, so url, isRetSub and region2 are set
        // only once getTitleBar() has run; getUrl() returns whatever url holds then.
        url = getIntent().getStringExtra("url");
        isRetSub = getIntent().getBooleanExtra("isRetSub", false);
        // isLoaded starts as the isRetSub flag, which decides the back-key target in onKeyDown().
        isLoaded = isRetSub;
        if (getIntent().getExtras() != null) {
            // Both the private region2 and the inherited region receive the "region" extra.
            region2 = (Region) getIntent().getExtras().get("region");
            this.region = region2;
        }

        titleWithDividerView.divider.setVisibility(View.GONE);
        titleWithDividerView.divider.setOnClickListener(new ContinueEduClickListener(this));
        return titleWithDividerView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getJsInterfaceName() {
        // Binds the left title button as a side effect of reporting the interface name, and only
        // when titleBar exists.
        if (titleBar != null) {
            titleBar.getLeft_button().setOnClickListener(new JijiaoH5HomeClickListener(this));
        }
        return "JavaScriptInterface";
    }

    @Override
    protected void setupWebSettings() {
        webView.setWebChromeClient(new JijiaoH5ChromeClient(this));
    }

    @Override
    protected void initViews() {
        initWebClient();
    }

    @Override
    protected String getTitleText() {
        return baseUrl;
    }

    @Override
    protected String getUrl() {
        System.out.println("=============="+url);
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent status bar with white color, dark icons and system-window fitting;
        // onDestroy() releases the ImmersionBar again.
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true, 0.1f).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the payment receiver in case the page closes before a result arrives.
        unregisterPayReceiver();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("ret = =====================" + isLoaded);
            // With isLoaded set, back leads to SubjectActivity with the inherited region and
            // closes this page; otherwise ContinueEduHomeActivity opens on top and this page
            // stays. The key is consumed in both cases.
            if (isLoaded) {
                Intent intent = new Intent(this, SubjectActivity.class);
                if (region != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("region", region);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                finish();
            } else {
                Intent intent = new Intent(this, ContinueEduHomeActivity.class);
                startActivity(intent);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
