package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Job 5: recovering the password on the forgotten-password screen (opened from the account login): a
 * code is texted to the phone, and the code with the new password twice sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private LoginFindPasswrodAct activity;

    @Before
    public void openScreen() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // Signed out (the preferences outlive a test); the login screens close themselves when signed in.
        AppPreferences.getInstance().setLogin(false);
        activity = Robolectric.buildActivity(LoginFindPasswrodAct.class).setup().get();
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    /** The gateway answers every operation from the same file. */
    private void gatewayAnswers(String code, String msg) throws Exception {
        File answer = new File(data.getRoot(), "doorman/op");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"success\":\"true\",\"result\":{\"code\":\"" + code + "\",\"msg\":\"" + msg
                + "\"}}").getBytes(StandardCharsets.UTF_8));
    }

    private List<StubServer.Request> operations(String name) {
        List<StubServer.Request> found = new ArrayList<>();
        for (StubServer.Request request : server.getRequests()) {
            if (name.equals(request.param("appName"))) {
                found.add(request);
            }
        }
        return found;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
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
        TextView getCode = activity.findViewById(R.id.get_phone_btn);
        getCode.performClick();
        waitFor(() -> getCode.getText().toString().contains("60"));

        List<StubServer.Request> sms = operations("+/appLogin/sendMessage");
        assertEquals(server.getRequests().toString(), 1, sms.size());
        assertEquals("13812345678", sms.get(0).param("mobilePhone"));
        assertEquals("1", sms.get(0).param("smsType"));
        // Sent: the button counts down to the next code.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith(" 60"));

        fillIn("246810", "newpass1", "newpass1");
        waitFor(() -> activity.isFinishing());

        List<StubServer.Request> reset = operations("+/appLogin/findPassWord");
        assertEquals(server.getRequests().toString(), 1, reset.size());
        assertEquals("13812345678", reset.get(0).param("mobilePhone"));
        assertEquals("246810", reset.get(0).param("messageAuthCode"));
        assertEquals("newpass1", reset.get(0).param("passwd"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordsThatDifferAreRefusedBeforeAnyRequest() throws Exception {
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("13812345678");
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
        waitFor(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, operations("+/appLogin/findPassWord").size());
        assertEquals("验证码已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
