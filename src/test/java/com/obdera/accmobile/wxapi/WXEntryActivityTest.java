package com.obdera.accmobile.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.account.presenter.WeixinLoginController;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.accmobile.login.ui.LoginBindingActivity;
import com.obdera.accmobile.login.ui.LoginPhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Signing in with WeChat. When WeChat answers the app's authorisation request, its entry screen
 * hands the code to the login screen's WeChat login, which signs in with it; an account not yet bound
 * is sent to the binding screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private LoginPhoneActivity login;
    private String failure;

    @Before
    public void startWechatLogin() throws Exception {
        // Signed out (the preferences outlive a test); the login screens close themselves when signed in.
        AppPreferences.getInstance().setLogin(false);
        // The login screen's WeChat button starts this (after the phone-state permission).
        login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        new WeixinLoginController(login, new LoginCallback() {
            @Override
            public void onFailure(String msg) {
                failure = msg;
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onComplete(String sid) {
            }

            @Override
            public void onUserSuccess(User user) {
            }

            @Override
            public void onUserFailure(User user) {
            }
        }).startWxLogin();
    }

    private WXEntryActivity wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void theAuthorisedCodeSignsInAndAnUnboundAccountGoesToBinding() throws Exception {
        servers.answer("LOGIN_PLATFORM", "{\"code\":\"-4\",\"msg\":\"not bound\"}");

        WXEntryActivity entry = wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-5");
        ServerStandIn.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertTrue(entry.isFinishing());
        StubServer.Request request = servers.request("/LOGIN_PLATFORM");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("webchat1", request.param("loginType"));
        assertEquals("wx-code-5", request.param("wxcode"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginBindingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-code-5", next.getStringExtra("unionID"));
        assertEquals(2, next.getIntExtra("login", -1));
    }

    @Test
    public void aFailedAuthorisationSendsNothingAndTellsTheLoginScreen() throws Exception {
        wechatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Messages.messageFive, failure);
        assertTrue(servers.requests().stream().noneMatch(r -> r.path.equals("/LOGIN_PLATFORM")));
    }
}
