package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.ui.view.LoginBindAccountView;
import com.obdera.accmobile.login.ui.view.LoginErrorDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * After a QQ sign-in whose account is not yet bound (the platform login answers -4), the
 * binding screen binds the QQ id to an existing account and signs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBindingActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        // Signed out (the preferences outlive a test); the login screens close themselves when signed in.
        AppPreferences.getInstance().setLogin(false);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bindingAnExistingAccountSignsInWithTheQqId() throws Exception {
        servers.answer("LOGIN_PLATFORM_BIND",
                "{\"code\":\"1\",\"ssouid\":\"88123\",\"sid\":\"sid-b\",\"username\":\"zhangsan\"}");
        servers.answer("LOGIN_PLATFORM",
                "{\"code\":\"0\",\"ssouid\":\"88123\",\"sid\":\"sid-q\",\"username\":\"zhangsan\"}");
        // As AccountPresenter opens it for a QQ login that needs binding.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindingActivity.class)
                .putExtra("unionID", "qq-union-7").putExtra("login", 1);
        LoginBindingActivity activity = Robolectric.buildActivity(LoginBindingActivity.class, intent).setup().get();
        assertEquals("授权成功，绑定后下次可使用QQ直接登录",
                ((TextView) activity.findViewById(R.id.tip_view)).getText().toString());

        LoginBindAccountView account = find(activity.getWindow().getDecorView(), LoginBindAccountView.class);
        assertNotNull(account);
        ((EditText) account.findViewById(R.id.et_login_account)).setText("zhangsan");
        ((EditText) account.findViewById(R.id.et_login_password)).setText("secret1");
        StartUser.tapShown(activity, "已有学员代码");
        StartUser.tap(account.findViewById(R.id.btn_login));
        ServerStandIn.runUntil(() -> activity.isFinishing());

        StubServer.Request bind = servers.request("/LOGIN_PLATFORM_BIND");
        assertNotNull(servers.requests().toString(), bind);
        assertEquals("zhangsan", bind.param("userBind"));
        assertEquals("secret1", bind.param("passwd"));
        assertEquals("qq-union-7", bind.param("unionID"));
        assertEquals("qq1", bind.param("bindType"));
        assertEquals(1, servers.requests().stream().filter(r -> r.path.equals("/LOGIN_PLATFORM")).count());
        StubServer.Request login = servers.request("/LOGIN_PLATFORM");
        assertNotNull(servers.requests().toString(), login);
        assertEquals("qq-union-7", login.param("unionID"));
        assertEquals("qq1", login.param("loginType"));
        assertEquals("88123", SessionFacade.getUid());
        assertEquals("sid-q", SessionFacade.getSessionToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedBindingIsShownAndDoesNotSignIn() throws Exception {
        servers.answer("LOGIN_PLATFORM_BIND", "{\"code\":\"-2\",\"msg\":\"密码错误\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindingActivity.class)
                .putExtra("unionID", "weibo-union-3").putExtra("login", 3);
        LoginBindingActivity activity = Robolectric.buildActivity(LoginBindingActivity.class, intent).setup().get();

        LoginBindAccountView account = find(activity.getWindow().getDecorView(), LoginBindAccountView.class);
        ((EditText) account.findViewById(R.id.et_login_account)).setText("zhangsan");
        ((EditText) account.findViewById(R.id.et_login_password)).setText("wrong");
        account.findViewById(R.id.btn_login).performClick();
        ServerStandIn.runUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("weibo", servers.request("/LOGIN_PLATFORM_BIND").param("bindType"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(servers.request("/LOGIN_PLATFORM"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSignInOfNoKnownPlatformCannotBeBound() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindingActivity.class)
                .putExtra("unionID", "x").putExtra("login", 0);
        Robolectric.buildActivity(LoginBindingActivity.class, intent).setup();

        LoginErrorDialog dialog = (LoginErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals("注册异常", dialog.layout.messageView.getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
