package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.facedetect.activity.CdelFaceDetectActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A sign-in from a new device (-18 / -12 for QQ, WeChat, Weibo) asks who the user is: a code
 * texted to the bound phone, or a face check, leads to the device screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginIdentificationActTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private LoginIdentificationAct activity;

    @Before
    public void openScreen() throws Exception {
        // As AccountPresenter opens it for a WeChat sign-in (channel 2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginIdentificationAct.class)
                .putExtra("is_face", true).putExtra("phone_bind", "13812345678")
                .putExtra("user_name", "zhangsan").putExtra("ssouid", "88123").putExtra("from_tag", 2);
        activity = Robolectric.buildActivity(LoginIdentificationAct.class, intent).setup().get();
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

    private static void assertOpensDeviceScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginDeviceChangeAct.class.getName(), next.getComponent().getClassName());
        assertEquals("zhangsan", next.getStringExtra("user_name"));
        assertEquals("88123", next.getStringExtra("ssouid"));
        assertEquals(2, next.getIntExtra("from_tag", -1));
    }

    @Test
    public void theCodeTextedToTheBoundPhoneLeadsToTheDeviceScreen() throws Exception {
        gatewayAnswers("1", "ok");
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.phone_text)).getText().toString());
        activity.findViewById(R.id.get_phone_btn).performClick();
        ServerStandIn.runUntil(() -> !operations("+/appLogin/sendMessage").isEmpty());
        assertEquals("13812345678", operations("+/appLogin/sendMessage").get(0).param("mobilePhone"));

        TextView next = activity.findViewById(R.id.login_identification_next_button);
        assertFalse(next.isEnabled());
        ((EditText) activity.findViewById(R.id.code_edit)).setText("246810");
        assertTrue(next.isEnabled());
        next.performClick();
        ServerStandIn.runUntil(() -> activity.isFinishing());

        List<StubServer.Request> check = operations("+/appLogin/checkAuthCode");
        assertEquals(servers.requests().toString(), 1, check.size());
        assertEquals("13812345678", check.get(0).param("mobilePhone"));
        assertEquals("246810", check.get(0).param("messageAuthCode"));
        assertOpensDeviceScreen(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPassedFaceCheckLeadsToTheDeviceScreenAndAFailedOneDoesNot() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.face_tip_view).performClick();
        Intent faceCheck = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CdelFaceDetectActivity.class.getName(), faceCheck.getComponent().getClassName());
        assertEquals("DETECT", faceCheck.getStringExtra("option"));
        assertEquals("88123", faceCheck.getStringExtra("userID"));

        shadowOf(activity).receiveResult(faceCheck, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        shadowOf(activity).receiveResult(faceCheck, Activity.RESULT_OK, null);
        assertOpensDeviceScreen(activity);
        assertTrue(activity.isFinishing());
    }
}
