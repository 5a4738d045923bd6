package com.obdera.accmobile.facedetect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.crypto.Md5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;

/**
 * Registering a face from account security: the start screen checks the bound phone, a code
 * texted to it is checked, and the camera screen opens to register; without a bound phone the user binds
 * one on the member site first. Renewing a registered face starts the same way, from its own screen, which
 * can be tapped again after it finds no network.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceRegistrationTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void signIn() throws Exception {
        SessionFacade.saveDeviceId("88123");
    }

    private Intent startFrom(String bindAnswer) throws Exception {
        servers.answer("GetUserBindPhone", bindAnswer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartFaceActivity.class)
                .putExtra("option", "REGISTER");
        StartFaceActivity start = Robolectric.buildActivity(StartFaceActivity.class, intent).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        ServerStandIn.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void aCodeTextedToTheBoundPhoneOpensTheCameraToRegister() throws Exception {
        Intent code = startFrom("{\"code\":\"1\",\"bindFlag\":\"1\",\"mobilePhone\":\"13812345678\"}");
        assertEquals(GetBindPhoneCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("13812345678", code.getStringExtra("phoneNum"));
        assertEquals("REGISTER", code.getStringExtra("option"));

        servers.answer("LOGIN_MESSAGE_FACE", "{\"code\":\"1\",\"codeVerify\":\""
                + Md5Util.md5Utf8("424242" + "YOUR_USER_NOTIFY_KEY") + "\"}");
        GetBindPhoneCodeActivity check = Robolectric.buildActivity(GetBindPhoneCodeActivity.class, code).setup().get();
        assertEquals("138****5678", ((TextView) check.findViewById(R.id.txt_hint_phone)).getText().toString());
        check.findViewById(R.id.txt_send_code).performClick();
        ServerStandIn.runUntil(() -> "验证码已成功发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(servers.requests().stream().filter(r -> r.path.equals("/LOGIN_MESSAGE_FACE"))
                .findFirst().orElse(null));

        EditText input = check.findViewById(R.id.et_code);
        input.setText("111111");
        check.findViewById(R.id.btn_getCode).performClick();
        assertEquals("验证码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        input.setText("424242");
        check.findViewById(R.id.btn_getCode).performClick();
        Intent camera = shadowOf(check).getNextStartedActivity();
        assertEquals(CdelFaceDetectActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("REGISTER", camera.getStringExtra("option"));
    }

    @Test
    public void renewingARegisteredFaceTextsACodeToTheBoundPhone() throws Exception {
        servers.answer("GetUserBindPhone", "{\"code\":\"1\",\"bindFlag\":\"1\",\"mobilePhone\":\"13812345678\"}");
        // As account security opens it for a registered face (FaceVerifyClickListener).
        RecognitionActivity renew = Robolectric.buildActivity(RecognitionActivity.class).setup().get();

        assertTrue(renew.findViewById(R.id.btn_action).performClick());
        ServerStandIn.runUntil(() -> shadowOf(renew).peekNextStartedActivity() != null);
        Intent code = shadowOf(renew).getNextStartedActivity();
        assertNotNull(servers.requests().toString(), code);
        assertEquals(GetBindPhoneCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("REFRESH", code.getStringExtra("option"));
    }

    @Test
    public void withoutANetworkTheRenewalCanBeTappedAgain() throws Exception {
        RecognitionActivity renew = Robolectric.buildActivity(RecognitionActivity.class).setup().get();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        renew.findViewById(R.id.btn_action).performClick();

        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        assertTrue(renew.findViewById(R.id.btn_action).isEnabled());
        assertEquals(View.GONE, renew.loadingView.get_view().getVisibility());
    }

    @Test
    public void withoutABoundPhoneTheUserIsSentToBindOne() throws Exception {
        Intent bind = startFrom("{\"code\":\"1\",\"bindFlag\":\"0\"}");
        assertEquals(FaceRecognitionPhoneActivity.class.getName(), bind.getComponent().getClassName());

        // The binding page is the member site's; once it reports the phone bound, the camera opens.
        FaceRecognitionPhoneActivity page = Robolectric.buildActivity(FaceRecognitionPhoneActivity.class, bind)
                .setup().get();
        Uri url = Uri.parse(page.webView.getUrl());
        assertEquals("/mobilewap/wap/bangding/bindMobile.shtm", url.getPath());
        assertEquals("88123", url.getQueryParameter("uid"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.jsInterface.getClass().getMethod("bindMobilePhoneSucess").invoke(page.jsInterface);
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(CdelFaceDetectActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("REGISTER", camera.getStringExtra("option"));
        assertTrue(page.isFinishing());
    }
}
