package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.graphics.Bitmap;
import android.os.Looper;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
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
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 58: a face photo the student took (the photo library is a stand-in; the test hands over its
 * result as the library would) is uploaded to the image server and registered as the student's
 * face; a failed upload says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceUploadImageActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private FaceUploadImageActivity activity;

    @Before
    public void open() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        activity = Robolectric.buildActivity(FaceUploadImageActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private void write(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private StubServer.Request find(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    private void runUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** What the photo library reports when the student took a photo. */
    private void photoTaken() throws Exception {
        File photo = data.newFile("face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.takeSuccess(TResult.of(TImage.of(photo.getAbsolutePath(), TImage.FromType.CAMERA)));
    }

    @Test
    public void theTakenPhotoIsUploadedAndRegisteredAsTheFace() throws Exception {
        write("FAQ_PICTURE_REQUEST_INTERFACE", "{\"code\":\"1\",\"picParam\":{\"time\":\"t1\",\"origin\":\"app\","
                + "\"securecode\":\"s1\",\"fileServerUrl\":\"" + server.getBaseUrl() + "/upload/face\"}}");
        write("upload/face", "[{\"url\":\"http://img.example/face/9.jpg\"}]");
        write("RegisterFace", "{\"code\":\"1\",\"msg\":\"ok\"}");

        photoTaken();
        runUntil(activity::isFinishing);

        StubServer.Request upload = find("/upload/face");
        assertNotNull(server.getRequests().toString(), upload);
        assertEquals("POST", upload.method);
        StubServer.Request register = find("/RegisterFace");
        assertNotNull(server.getRequests().toString(), register);
        assertEquals("http://img.example/face/9.jpg", register.param("faceImgUrl"));
        assertEquals("0", register.param("liveFlag"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedUploadSaysSoAndRegistersNothing() throws Exception {
        photoTaken();
        runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(com.obdera.accmobile.R.string.upload_ongoing), ShadowToast.getTextOfLatestToast());
        assertNull(find("/RegisterFace"));
    }
}
