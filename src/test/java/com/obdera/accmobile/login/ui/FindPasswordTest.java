package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Recovering the password on the forgotten-password screen (opened from the account login's 忘记密码,
 * tapped as laid out on a 1080x1920 screen): a code is texted to the phone, and the code with the new password
 * twice sets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FindPasswordTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private LoginFindPasswrodAct activity;

    @Before
    public void openScreen() throws Exception {
        // Signed out (the preferences outlive a test); the login screens close themselves when signed in.
        AppPreferences.getInstance().setLogin(false);
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        StartUser.tapShown(login, "忘记密码");
        activity = Robolectric.buildActivity(LoginFindPasswrodAct.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The gateway answers every operation from the same file. */
    private void gatewayAnswers(String code, String msg) throws Exception {
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":{\"code\":\"" + code + "\",\"msg\":\"" + msg
                + "\"}}");
    }

    private List<StubServer.Request> operations(String name) {
        List<StubServer.Request> found = new ArrayList<>();
        for (StubServer.Request request : servers.requests()) {
            if (name.equals(request.param("appName"))) {
                found.add(request);
            }
        }
        return found;
    }

    private void fillIn(String code, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.code_edit)).setText(code);
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        ((EditText) activity.findViewById(R.id.confirm_edit)).setText(confirm);
        activity.findViewById(R.id.login_find_passwrod_submit_button).performClick();
    }

    @Test
    public void theTextedCodeAndTheNewPasswordResetItAndCloseTheScreen() throws Exception {
        gatewayAnswers("1", "ok");
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("13812345678");
        // Before any code is sent, the button says what it does.
        TextView getCode = (TextView) StartUser.tapShown(activity, "获取验证码");
        ServerStandIn.runUntil(() -> getCode.getText().toString().contains("60"));

        List<StubServer.Request> sms = operations("+/appLogin/sendMessage");
        assertEquals(servers.requests().toString(), 1, sms.size());
        assertEquals("13812345678", sms.get(0).param("mobilePhone"));
        assertEquals("1", sms.get(0).param("smsType"));
        // Sent: the button counts down to the next code.
        assertEquals("60秒后重新获取", getCode.getText().toString());

        fillIn("246810", "newpass1", "newpass1");
        ServerStandIn.runUntil(() -> activity.isFinishing());

        List<StubServer.Request> reset = operations("+/appLogin/findPassWord");
        assertEquals(servers.requests().toString(), 1, reset.size());
        assertEquals("13812345678", reset.get(0).param("mobilePhone"));
        assertEquals("246810", reset.get(0).param("messageAuthCode"));
        assertEquals("newpass1", reset.get(0).param("passwd"));
        assertTrue(activity.isFinishing());
    }

    /** Once the code's 60 seconds are up, 获取验证码 reads as before and the countdown posts no further tick. */
    @Test
    public void theEndedCountdownRestoresGetCodeAndStops() throws Exception {
        gatewayAnswers("1", "ok");
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("13812345678");
        TextView getCode = (TextView) StartUser.tapShown(activity, "获取验证码");
        ServerStandIn.runUntil(() -> getCode.getText().toString().contains("60"));

        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofSeconds(59));
        // The last second one task at a time: a tick posted again at once would hold idleFor for ever.
        for (int i = 0; i < 20 && !"获取验证码".equals(getCode.getText().toString()); i++) {
            main.runOneTask();
        }

        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue("a tick is still due", main.isIdle());
    }

    /** The phone field and the password's eye are tapped where laid out; the password shows dots until the eye's first tap shows it. */
    @Test
    public void passwordsThatDifferAreRefusedBeforeAnyRequest() throws Exception {
        StartUser.tap(activity.findViewById(R.id.phone_edit));
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("13812345678");
        assertTrue(((EditText) activity.findViewById(R.id.password_edit)).getTransformationMethod() instanceof PasswordTransformationMethod);
        StartUser.tap(activity.findViewById(R.id.password_eye_view));
        assertTrue(((EditText) activity.findViewById(R.id.password_edit)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        fillIn("246810", "newpass1", "newpass2");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(operations("+/appLogin/findPassWord").isEmpty());
    }

    @Test
    public void theServersRefusalIsShownAndTheScreenStays() throws Exception {
        gatewayAnswers("-1", "验证码已过期");
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("13812345678");
        fillIn("246810", "newpass1", "newpass1");
        ServerStandIn.runUntil(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, operations("+/appLogin/findPassWord").size());
        assertEquals("验证码已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
