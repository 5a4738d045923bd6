package com.obdera.accmobile.account.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.obdera.accmobile.R;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.login.ui.LoginAccountActivity;
import com.obdera.accmobile.login.ui.LoginActivity;
import com.obdera.accmobile.login.ui.LoginPasswordAct;
import com.obdera.accmobile.login.ui.LoginPhoneActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Signing in with account and password (what the login screens and the splash's auto-login
 * call) posts the user name to the doorman gateway, and a successful answer signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private String outcome;

    @Before
    public void startServer() throws Exception {
        Object current = ActivityThread.currentApplication();
        assertTrue(current instanceof ModelApplication);
        RuntimeEnvironment.application = (ModelApplication) current;
    }

    @Test
    public void aSuccessfulAnswerSavesTheSessionAndTellsTheCallback() throws Exception {
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":{\"code\":\"0\",\"ssouid\":\"88123\","
                + "\"sid\":\"sid-42\",\"username\":\"zhangsan\",\"fullname\":\"Zhang San\"}}");

        new LoginManager(new LoginManager.LoginCallback() {
            @Override
            public void onLoginFailed(int code) {
                outcome = "failed " + code;
            }

            @Override
            public void onLoginSuccess() {
                outcome = "success";
            }

            @Override
            public void onSubscribed(Disposable disposable) {
            }
        }).login("zhangsan", "secret1");
        ServerStandIn.runUntil(() -> outcome != null);

        // The app's start-up work may send its own requests to the gateway too; the sign-in is the one
        // whose operation is the login.
        List<StubServer.Request> logins = new ArrayList<>();
        for (StubServer.Request request : servers.requests()) {
            if ("+/appLogin/userLogin".equals(request.param("appName"))) {
                logins.add(request);
            }
        }
        assertEquals(1, logins.size());
        assertEquals("/doorman/op", logins.get(0).path);
        assertEquals("zhangsan", logins.get(0).param("username"));
        assertEquals("secret1", logins.get(0).param("passwd"));
        assertEquals("success", outcome);
        assertEquals("88123", SessionFacade.getUid());
        assertEquals("sid-42", SessionFacade.getSessionToken());
        assertEquals("zhangsan", AppPreferences.getInstance().getUserName());
    }

    /**
     * A signed-out user's 账号安全 on the Mine tab, tapped as laid out on a 1080x1920 screen, asks to sign in; the
     * sign-in page's 关闭 closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMineTabsAccountSecurityOpensTheSignInForASignedOutUser() throws Exception {
        AppPreferences.getInstance().setLogin(false);
        MainActivity main = StartUser.openMineTab();
        StartUser.tapShown(main, "账号安全");

        assertEquals("您尚未登录，请登录", ShadowToast.getTextOfLatestToast());
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        StartUser.tap(StartUser.shownSaying(login.getWindow().getDecorView(), "关闭"));
        assertTrue(login.isFinishing());
    }

    /**
     * The login page's phone number field and the password page's user name and password fields say what they take;
     * the password page shows no SMS sign-in, which nothing there opens, nor a blank line in its place, while the
     * account page's SMS sign-in opens the SMS code screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSignInFieldsSayWhatTheyTake() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartUser.assertBlankWithHint("请输入手机号", login.findViewById(R.id.et_login_get_code_phone_num));

        LoginPasswordAct page = Robolectric.buildActivity(LoginPasswordAct.class).setup().get();
        StartUser.assertBlankWithHint("请输入用户名", page.findViewById(R.id.account_edit));
        StartUser.assertBlankWithHint("请输入密码", page.findViewById(R.id.et_login_password));
        assertNull(StartUser.shownText(page.getWindow().getDecorView(), "短信快速登录"));
        assertFalse(page.findViewById(R.id.tv_login_service).isShown());

        LoginAccountActivity account = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        StartUser.tapShown(account, "短信快速登录");
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /** The password page's show-password toggle shows a picture to tap, and a tap shows the password. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theShowPasswordToggleShowsTheTypedPassword() {
        LoginPasswordAct page = Robolectric.buildActivity(LoginPasswordAct.class).setup().get();
        EditText password = page.findViewById(R.id.et_login_password);
        password.setText("secret1");

        StartUser.tap(page.findViewById(R.id.iv_login_passwordImage));

        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }
}
