package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obdera.accmobile.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A QQ, WeChat or Weibo account with no phone (bind code -5) binds one: a code texted to the
 * phone binds it, and the sign-in goes on to the device screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneBindActTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private LoginPhoneBindAct activity;

    @Before
    public void openScreen() throws Exception {
        // As AccountPresenter opens it for a QQ sign-in (channel 1).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPhoneBindAct.class)
                .putExtra("ssouid", "77001").putExtra("user_name", "qquser").putExtra("from_tag", 1);
        activity = Robolectric.buildActivity(LoginPhoneBindAct.class, intent).setup().get();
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

    @Test
    public void theTextedCodeBindsThePhoneAndTheSignInGoesOn() throws Exception {
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":{\"code\":\"1\",\"msg\":\"ok\"}}");
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("13812345678");
        activity.findViewById(R.id.get_phone_btn).performClick();
        ServerStandIn.runUntil(() -> !operations("+/appLogin/sendMessage").isEmpty());
        assertEquals("2", operations("+/appLogin/sendMessage").get(0).param("smsType"));

        ((EditText) activity.findViewById(R.id.code_edit)).setText("135790");
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        activity.findViewById(R.id.login_button).performClick();
        ServerStandIn.runUntil(activity::isFinishing);

        List<StubServer.Request> bind = operations("+/appLogin/userAccountBind");
        assertEquals(servers.requests().toString(), 1, bind.size());
        assertEquals("13812345678", bind.get(0).param("mobilePhone"));
        assertEquals("135790", bind.get(0).param("messageAuthCode"));
        assertEquals("77001", bind.get(0).param("ssouid"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginDeviceChangeAct.class.getName(), next.getComponent().getClassName());
        assertEquals("qquser", next.getStringExtra("user_name"));
        assertEquals(1, next.getIntExtra("from_tag", -1));
    }

    @Test
    public void aShortNumberIsRefusedBeforeAnyRequest() {
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("1381234");
        ((EditText) activity.findViewById(R.id.code_edit)).setText("135790");
        assertFalse(activity.findViewById(R.id.login_button).isEnabled());
        activity.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(operations("+/appLogin/userAccountBind").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
