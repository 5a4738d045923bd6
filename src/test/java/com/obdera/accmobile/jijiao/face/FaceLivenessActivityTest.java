package com.obdera.accmobile.jijiao.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.ui.FaceVerificationIntroduceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * When the liveness check of a course video (the face SDK is a stand-in; the test hands over
 * its best picture as the SDK's callback would) is done, the picture is uploaded and sent for
 * verification at the scene's location, and the server's answer is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLivenessActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Before
    public void startServer() throws Exception {
        PageExtra.setUid("501");
        PageExtra.setAgentID("7");
        PageExtra.setAreaId("20");
    }

    @Test
    public void theBestPictureIsUploadedAndVerifiedForTheVideoScene() throws Exception {
        servers.answer("FAQ_PICTURE_REQUEST_INTERFACE",
                "{\"code\":\"1\",\"picParam\":{\"time\":\"t1\",\"origin\":\"app\","
                + "\"securecode\":\"s1\",\"fileServerUrl\":\"" + servers.baseUrl() + "/upload/face\"}}");
        servers.answer("upload/face", "[{\"url\":\"http://img.example/face/2.jpg\"}]");
        servers.answer("mobileapi/User/FaceVerify", "{\"code\":\"1\",\"msg\":\"matched\",\"score\":\"93\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceLivenessActivity.class)
                .putExtra("from", "3").putExtra("examID", "").putExtra("location", "22");
        FaceLivenessActivity activity = Robolectric.buildActivity(FaceLivenessActivity.class, intent).setup().get();

        HashMap<String, String> pictures = new HashMap<>();
        pictures.put("bestImage0", Base64.encodeToString(new byte[] {(byte) 0xff, (byte) 0xd8, 7, 7}, Base64.NO_WRAP));
        activity.onLivenessCompletion(FaceStatusEnum.OK, "", pictures);
        ServerStandIn.runUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertNotNull(servers.requests().toString(), servers.request("/upload/face"));
        StubServer.Request verify = servers.request("/mobileapi/User/FaceVerify");
        assertNotNull(servers.requests().toString(), verify);
        assertEquals("POST", verify.method);
        assertEquals("22", verify.param("location"));
        assertEquals("http://img.example/face/2.jpg", verify.param("image"));
        assertEquals("501", verify.param("uid"));
        assertEquals("7", verify.param("agentID"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.face_verify_success),
                ((TextView) dialog.findViewById(R.id.dialog_choose_title)).getText().toString());
        assertEquals(activity.getString(R.string.back_to_course),
                ((TextView) dialog.findViewById(R.id.dialog_choose_secondary_btn)).getText().toString());
    }

    /** Back on the introduction before a video's face check asks to verify and keeps the page open. */
    @Test
    public void backOnTheIntroductionAsksAndKeepsThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceVerificationIntroduceActivity.class)
                .putExtra("from", "3").putExtra("examID", "").putExtra("location", "22");
        FaceVerificationIntroduceActivity activity =
                Robolectric.buildActivity(FaceVerificationIntroduceActivity.class, intent).setup().get();

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.video_require_face),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
    }

    /** Back on the face verification screen of a video asks whether to leave and keeps the screen open. */
    @Test
    public void backOnTheVerificationAsksAndKeepsTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceVerfyActivity.class)
                .putExtra("from", "3").putExtra("examID", "").putExtra("location", "22");
        FaceVerfyActivity activity = Robolectric.buildActivity(FaceVerfyActivity.class, intent).setup().get();

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.face_continue_back_face),
                ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
    }
}
