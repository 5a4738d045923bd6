package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.framework.crypto.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ServerStandIn;

/**
 * Signing in with the phone number and the code texted to it, each step tapped where the screen lays it
 * out on a 1080x1920 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SmsSignInTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void signOut() {
        // Signed out (the preferences outlive a test); the login screens close themselves when signed in.
        AppPreferences.getInstance().setLogin(false);
    }

    /** What each shown text view under {@code view} says, or for an empty field asks for. */
    private static List<String> shownWords(View view, List<String> words) {
        if (view.isShown() && view instanceof TextView) {
            TextView text = (TextView) view;
            words.add(String.valueOf(text.length() > 0 ? text.getText() : text.getHint()));
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownWords(((ViewGroup) view).getChildAt(i), words);
        }
        return words;
    }

    @Test
    public void theNumberAndTheTextedCodeSignInWithTheButtonBelowThem() throws Exception {
        servers.answer("PHONE_NUM_CHECK", "{\"code\":\"1\",\"msg\":\"\",\"bindFlag\":\"1\"}");
        servers.answer("LOGIN_MESSAGE", "{\"code\":\"1\",\"codeVerify\":\""
                + Md5Util.md5Utf8("246810" + "YOUR_USER_NOTIFY_KEY") + "\"}");
        servers.answer("LOGIN_PLATFORM", "{\"code\":\"0\",\"ssouid\":\"88123\",\"sid\":\"sid-42\",\"username\":\"zhangsan\"}");
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_login_account);
        EditText code = login.findViewById(R.id.et_login_phone);

        // The form asks for the number and the code only, with one 获取验证码.
        List<String> words = shownWords(login.getWindow().getDecorView(), new ArrayList<>());
        assertFalse(words.toString(), words.contains("请输入密码"));
        assertEquals(words.toString(), 1, Collections.frequency(words, "获取验证码"));

        StartUser.tap(phone);
        phone.setText("13812345678");
        int signInTop = StartUser.top(StartUser.shownText(login.getWindow().getDecorView(), "登录"));
        StartUser.tapShown(login, "获取验证码");
        ServerStandIn.runUntil(() -> "验证码已成功发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown has started; 登录 stays where it was.
        assertEquals(signInTop, StartUser.top(StartUser.shownText(login.getWindow().getDecorView(), "登录")));
        StartUser.tap(code);
        code.setText("246810");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View signIn = StartUser.tapShown(login, "登录");
        ServerStandIn.runUntil(() -> "88123".equals(SessionFacade.getUid()));

        assertTrue(StartUser.top(signIn) > StartUser.top(code));
        assertEquals("13812345678", servers.request("/LOGIN_PLATFORM").param("unionID"));
        assertEquals("88123", SessionFacade.getUid());
    }

    /** The login screen's number field comes first; 获取验证码 below it texts the number and opens the code's screen. */
    @Test
    public void theLoginScreensGetCodeTextsTheNumberAndOpensTheCodeScreen() throws Exception {
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":{\"code\":\"1\",\"msg\":\"ok\"}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_login_get_code_phone_num);

        StartUser.tap(phone);
        phone.setText("13812345678");
        View getCode = StartUser.tapShown(login, "获取验证码");
        ServerStandIn.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertTrue(StartUser.top(getCode) > StartUser.top(phone));
        assertTrue(servers.requests().stream().anyMatch(r -> "+/appLogin/sendMessage".equals(r.param("appName"))
                && "13812345678".equals(r.param("mobilePhone"))));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginVerificationAct.class.getName(), next.getComponent().getClassName());
        assertEquals("13812345678", next.getStringExtra("phone"));
    }

    /** Signed out by the server (login 12), a volume key leaves the login screen open. */
    @Test
    public void aVolumeKeyOnTheSignedOutLoginScreenKeepsItOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class).putExtra("login", 12);
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class, intent).setup().get();

        login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));

        assertFalse(login.isFinishing());
    }
}
