package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.ui.view.LoginErrorDialog;
import com.obdera.framework.crypto.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Registering a new account. The login screen's link opens registration; the first step checks
 * the phone number with the server; a number not yet registered goes on to the step that texts a code and
 * creates the account.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        // Signed out (the preferences outlive a test); the login screens close themselves when signed in.
        AppPreferences.getInstance().setLogin(false);
    }

    private StubServer.Request request(String path) {
        StubServer.Request found = null;
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    private RegisterMainActivity enterNumber(String phone) {
        RegisterMainActivity activity = Robolectric.buildActivity(RegisterMainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_account)).setText(phone);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAccountLoginsRegisterLinkOpensRegistration() {
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        TextView register = login.findViewById(R.id.tv_register);

        assertEquals("注册", register.getText().toString());
        assertTrue(register.isShown());
        StartUser.tap(register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewNumberGoesOnToTheRegistrationStep() throws Exception {
        servers.answer("PHONE_NUM_CHECK", "{\"code\":\"1\",\"msg\":\"\",\"bindFlag\":\"0\"}");

        Activity activity = enterNumber(" 13812345678 ");
        ServerStandIn.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        StubServer.Request check = request("/PHONE_NUM_CHECK");
        assertNotNull(servers.requests().toString(), check);
        assertEquals("13812345678", check.param("mobilePhone"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterExecuteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13812345678", next.getStringExtra("phoneNum"));
    }

    @Test
    public void theTextedCodeAndAPasswordCreateTheAccountAndSignIn() throws Exception {
        servers.answer("LOGIN_MESSAGE", "{\"code\":\"1\",\"codeVerify\":\""
                + Md5Util.md5Utf8("246810" + "YOUR_USER_NOTIFY_KEY") + "\"}");
        servers.answer("LOGIN_REGISTER", "{\"code\":\"1\",\"ssouid\":\"99001\",\"sid\":\"sid-new\","
                + "\"username\":\"13812345678\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterExecuteActivity.class)
                .putExtra("phoneNum", "13812345678");

        // Opening the step texts the code to the number.
        RegisterExecuteActivity activity = Robolectric.buildActivity(RegisterExecuteActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> "验证码已成功发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13812345678", request("/LOGIN_MESSAGE").param("phone"));

        // The screen ignores a second tap that comes too soon after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("246810");
        ((EditText) activity.findViewById(R.id.register_other_edit)).setText("abc12345");
        StartUser.tap(activity.findViewById(R.id.btn_login));
        ServerStandIn.runUntil(() -> "99001".equals(SessionFacade.getUid()));

        StubServer.Request register = request("/LOGIN_REGISTER");
        assertNotNull(servers.requests().toString(), register);
        assertEquals("POST", register.method);
        assertEquals("13812345678", register.param("mobile"));
        assertEquals("abc12345", register.param("passwd"));
        assertEquals("99001", SessionFacade.getUid());
        assertEquals("sid-new", SessionFacade.getSessionToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNumberThatIsNoMobileNumberIsRefusedBeforeAnyRequest() throws Exception {
        enterNumber("2381234567");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Messages.invalidPhone, ShadowToast.getTextOfLatestToast());
        assertNull(request("/PHONE_NUM_CHECK"));
    }

    @Test
    public void aRegisteredNumberIsSentToLoginAndARefusalIsShown() throws Exception {
        servers.answer("PHONE_NUM_CHECK", "{\"code\":\"1\",\"msg\":\"\",\"bindFlag\":\"1\"}");
        Activity registered = enterNumber("13812345678");
        ServerStandIn.runUntil(() -> shadowOf(registered).peekNextStartedActivity() != null);
        Intent next = shadowOf(registered).getNextStartedActivity();
        assertEquals(DirectLoginActivity.class.getName(), next.getComponent().getClassName());

        servers.answer("PHONE_NUM_CHECK", "{\"code\":\"0\",\"msg\":\"too many tries\"}");
        Activity refused = enterNumber("13812345679");
        ServerStandIn.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请求失败 too many tries", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void aWrongTextedCodeIsRefusedAndNothingIsRegistered() throws Exception {
        servers.answer("LOGIN_MESSAGE", "{\"code\":\"1\",\"codeVerify\":\""
                + Md5Util.md5Utf8("246810" + "YOUR_USER_NOTIFY_KEY") + "\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterExecuteActivity.class)
                .putExtra("phoneNum", "13812345678");
        RegisterExecuteActivity activity = Robolectric.buildActivity(RegisterExecuteActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> "验证码已成功发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("135790");
        ((EditText) activity.findViewById(R.id.register_other_edit)).setText("abc12345");
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LoginErrorDialog dialog = (LoginErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals(Messages.invalidVerCode, dialog.layout.messageView.getText().toString());
        assertNull(request("/LOGIN_REGISTER"));
    }
}
