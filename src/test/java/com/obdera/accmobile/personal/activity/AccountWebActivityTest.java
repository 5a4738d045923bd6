package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.accmobile.order.config.ShopStubServer;
import com.obdera.basemodule.login.data.LoginStatistics;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pay.ShareStrings;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * My account shows the signed account page of the user, and a top-up with Alipay that the
 * user confirms asks the server for the sign of that amount; Alipay (a stand-in) answers unpaid, which
 * the screen shows. A coupon link of the page opens the coupon screen on that page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountWebActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = ShopStubServer.start(data.getRoot());
        User user = new User();
        user.setUid("88123");
        user.setUserName("zhangsan");
        user.setUserPsw("secret1");
        LoginStatistics.saveUser(user);
        SessionFacade.saveDeviceId("88123");
        AppPreferences.getInstance().setLogin(true);
    }

    @After
    public void stopServer() {
        // The app's preferences outlive the test.
        AppPreferences.getInstance().setLogin(false);
        SessionFacade.saveDeviceId("");
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void aConfirmedTopUpAsksForTheSignAndShowsTheUnpaidAnswer() throws Exception {
        answer("doorman/op", "{\"success\":\"true\",\"result\":{\"code\":\"0\",\"ssouid\":\"88123\",\"sid\":\"sid-42\","
                + "\"username\":\"zhangsan\"}}");
        answer("COURSE_SINGN_INTERFACE", "{\"code\":\"1\",\"signBack\":\"partner=x&sign=y\"}");
        AccountWebActivity activity = Robolectric.buildActivity(AccountWebActivity.class).setup().get();

        Uri page = Uri.parse(shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl());
        assertEquals(server.getBaseUrl() + "/USER_ACCOUNT", page.getScheme() + "://" + page.getEncodedAuthority() + page.getPath());
        assertNotNull(page.getQueryParameter("pkey"));

        ((AccountJsBridge) activity.jsInterface).startAliPay("100");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ensure_btn).performClick();
        String unpaid = activity.getString(ShareStrings.pay_cancel);
        ServerStandIn.runUntil(() -> unpaid.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        StubServer.Request sign = null;
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals("/COURSE_SINGN_INTERFACE")) {
                sign = request;
            }
        }
        assertEquals(server.getRequests().toString(), "100", sign.param("totalFee"));
        assertEquals("3", sign.param("isfrontMoney"));
        assertEquals(unpaid, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCouponLinkOfThePageOpensTheCouponScreen() {
        AccountWebActivity activity = Robolectric.buildActivity(AccountWebActivity.class).setup().get();
        String link = ConfigManager.getInstance().getProperty("courseapi")
                + "/mobilewap/wap/version40/myinfo/activity/getActivityDetail.shtm?activityID=7";

        assertTrue(new AccountWebViewClient(activity).shouldOverrideUrlLoading(activity.webView, link));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, next).setup().get();
        assertEquals(link, shadowOf((android.webkit.WebView) coupons.webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void aTopUpFromThePagesOwnThreadAsksToConfirm() throws Exception {
        AccountWebActivity activity = Robolectric.buildActivity(AccountWebActivity.class).setup().get();

        // The web view calls the bridge on a thread of its own.
        Thread page = new Thread(() -> ((AccountJsBridge) activity.jsInterface).startAliPay("100"));
        page.start();
        page.join();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTopUpWithoutAmountAsksNothing() {
        AccountWebActivity activity = Robolectric.buildActivity(AccountWebActivity.class).setup().get();

        ((AccountJsBridge) activity.jsInterface).startAliPay("");
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private void answer(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
