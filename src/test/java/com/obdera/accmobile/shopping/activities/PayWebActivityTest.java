package com.obdera.accmobile.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pay.ShareStrings;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Paying an order with Alipay signs the user in again, asks the server for the order's sign
 * and hands it to Alipay; Alipay (a stand-in here) answers unpaid, and the pay screen says so and
 * closes, back to the order. A payment from the balance that the server refuses is reported failed.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWebActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = ShopStubServer.start(data.getRoot());
        // The user signed in earlier with account and password, as the login screen saves it.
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
    public void anUnpaidAlipayAnswerIsShownAndTheScreenCloses() throws Exception {
        answer("doorman/op", "{\"success\":\"true\",\"result\":{\"code\":\"0\",\"ssouid\":\"88123\",\"sid\":\"sid-42\","
                + "\"username\":\"zhangsan\"}}");
        answer("COURSE_SINGN_INTERFACE", "{\"code\":\"1\",\"signBack\":\"partner=x&sign=y\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class)
                .putExtra("orderID", "2026002").putExtra("payMoney", "980").putExtra("payType", "0")
                .putExtra("courseids", "c1");
        PayWebActivity activity = Robolectric.buildActivity(PayWebActivity.class, intent).setup().get();

        ((PayJsInterface) activity.jsInterface).startAliPay("980");
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request sign = null;
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals("/COURSE_SINGN_INTERFACE")) {
                sign = request;
            }
        }
        assertEquals(server.getRequests().toString(), "980", sign.param("totalFee"));
        assertEquals("0", sign.param("isfrontMoney"));
        // Plain Alipay, not paid by instalments.
        assertNull(sign.param("hbFqNum"));
        assertEquals("c1", sign.param("courseids"));
        assertEquals(activity.getString(ShareStrings.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedSignSaysWhyAndNoPaymentStarts() throws Exception {
        answer("doorman/op", "{\"success\":\"true\",\"result\":{\"code\":\"0\",\"ssouid\":\"88123\",\"sid\":\"sid-42\","
                + "\"username\":\"zhangsan\"}}");
        answer("COURSE_SINGN_INTERFACE", "{\"code\":\"0\",\"msg\":\"Order already paid\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class)
                .putExtra("orderID", "2026002").putExtra("payMoney", "980").putExtra("payType", "0")
                .putExtra("courseids", "c1");
        PayWebActivity activity = Robolectric.buildActivity(PayWebActivity.class, intent).setup().get();

        ((PayJsInterface) activity.jsInterface).startAliPay("980");
        ServerStandIn.runUntil(activity::isFinishing);

        assertEquals(activity.getString(ShareStrings.pay_get_sign_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Order already paid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedBalancePaymentSaysItFailed() throws Exception {
        answer("doorman/op", "{\"success\":\"true\",\"result\":{\"code\":\"0\",\"ssouid\":\"88123\",\"sid\":\"sid-42\","
                + "\"username\":\"zhangsan\"}}");
        answer("COURSE_OPEN_COURSE_INTERFACE", "{\"code\":\"0\",\"msg\":\"Balance too low\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class)
                .putExtra("orderID", "2026002").putExtra("payMoney", "980").putExtra("payType", "0")
                .putExtra("courseids", "c1");
        PayWebActivity activity = Robolectric.buildActivity(PayWebActivity.class, intent).setup().get();

        ((PayJsInterface) activity.jsInterface).startAccountPay();
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request pay = ShopStubServer.last(server, "/COURSE_OPEN_COURSE_INTERFACE");
        assertEquals("c1", pay.param("courseids"));
        assertEquals(activity.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.pay_success)));
    }

    @Test
    public void anOrderWithoutIdIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class).putExtra("payMoney", "980");
        PayWebActivity activity = Robolectric.buildActivity(PayWebActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(activity.payRequest);
    }

    private void answer(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
