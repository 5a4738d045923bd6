package com.obdera.accmobile.facedetect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdera.accmobile.R;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Job 6: the face check of a new-device sign-in. Once the camera view hands over a face picture, the
 * screen uploads it, asks the server whether it is the account's face, and answers its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CdelFaceDetectActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private CdelFaceDetectActivity activity;

    @Before
    public void openScreen() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        answer("FAQ_PICTURE_REQUEST_INTERFACE", "{\"code\":\"1\",\"picParam\":{\"time\":\"t1\",\"origin\":\"app\","
                + "\"securecode\":\"s1\",\"fileServerUrl\":\"" + server.getBaseUrl() + "/upload/face\"}}");
        answer("upload/face", "[{\"url\":\"http://img.example/face-1.jpg\"}]");
        // As the identification screen opens it (startForResult).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CdelFaceDetectActivity.class)
                .putExtra("option", "DETECT").putExtra("userID", "88123");
        activity = Robolectric.buildActivity(CdelFaceDetectActivity.class, intent).setup().get();
        // The camera view builds its views 400 ms after it is created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private void answer(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private StubServer.Request request(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** What the camera view's frame listener does with a detected face. */
    private void faceDetected() {
        activity.processFace(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
    }

    @Test
    public void theAccountsFaceAnswersTheCallerWithSuccess() throws Exception {
        answer("FaceRecognition", "{\"code\":\"1\"}");

        faceDetected();
        waitFor(activity::isFinishing);

        StubServer.Request upload = request("/upload/face");
        assertNotNull(server.getRequests().toString(), upload);
        assertEquals("POST", upload.method);
        assertTrue(upload.body.contains("name=\"securecode\"\r\n\r\ns1"));
        StubServer.Request check = request("/FaceRecognition");
        assertNotNull(server.getRequests().toString(), check);
        assertEquals("http://img.example/face-1.jpg", check.param("faceImgUrl"));
        assertEquals("88123", check.param("userID"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anotherFaceIsRefusedWithTheServersReason() throws Exception {
        answer("FaceRecognition", "{\"code\":\"0\",\"msg\":\"与注册照片不符\"}");

        faceDetected();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        TextView reason = ShadowDialog.getLatestDialog().findViewById(R.id.txt_error);
        assertEquals("人脸识别失败\n与注册照片不符", reason.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
