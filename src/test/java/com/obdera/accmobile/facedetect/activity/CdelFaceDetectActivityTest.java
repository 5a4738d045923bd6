package com.obdera.accmobile.facedetect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The face check of a new-device sign-in. Once the camera view hands over a face picture, the
 * screen uploads it, asks the server whether it is the account's face, and answers its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CdelFaceDetectActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private CdelFaceDetectActivity activity;

    @Before
    public void openScreen() throws Exception {
        servers.answer("FAQ_PICTURE_REQUEST_INTERFACE",
                "{\"code\":\"1\",\"picParam\":{\"time\":\"t1\",\"origin\":\"app\","
                + "\"securecode\":\"s1\",\"fileServerUrl\":\"" + servers.baseUrl() + "/upload/face\"}}");
        servers.answer("upload/face", "[{\"url\":\"http://img.example/face-1.jpg\"}]");
        // As the identification screen opens it (startForResult).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CdelFaceDetectActivity.class)
                .putExtra("option", "DETECT").putExtra("userID", "88123");
        activity = Robolectric.buildActivity(CdelFaceDetectActivity.class, intent).setup().get();
        // The camera view builds its views 400 ms after it is created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** What the camera view's frame listener does with a detected face. */
    private void faceDetected() {
        activity.processFace(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
    }

    @Test
    public void theAccountsFaceAnswersTheCallerWithSuccess() throws Exception {
        servers.answer("FaceRecognition", "{\"code\":\"1\"}");

        faceDetected();
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request upload = servers.request("/upload/face");
        assertNotNull(servers.requests().toString(), upload);
        assertEquals("POST", upload.method);
        assertTrue(upload.body.contains("name=\"securecode\"\r\n\r\ns1"));
        StubServer.Request check = servers.request("/FaceRecognition");
        assertNotNull(servers.requests().toString(), check);
        assertEquals("http://img.example/face-1.jpg", check.param("faceImgUrl"));
        assertEquals("88123", check.param("userID"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anotherFaceIsRefusedWithTheServersReason() throws Exception {
        servers.answer("FaceRecognition", "{\"code\":\"0\",\"msg\":\"与注册照片不符\"}");

        faceDetected();
        ServerStandIn.runUntil(() -> ShadowDialog.getLatestDialog() != null);

        TextView reason = ShadowDialog.getLatestDialog().findViewById(R.id.txt_error);
        assertEquals("人脸识别失败\n与注册照片不符", reason.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
