package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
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
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 9: a new avatar (the photo the picker hands back on one's own profile) is sent to the image
 * server with the parameters the image endpoint gives, and its address is saved as the user's
 * avatar; a failed upload says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setUusid("u5");
    }

    @After
    public void stopServer() {
        // The preferences outlive a test: the next ones start signed out again.
        AppPreferences.getInstance().setUusid("");
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private void write(String path, String text) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private MyInfoMainActivity pick() throws Exception {
        File photo = data.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoMainActivity.class).putExtra("uid", "u5");
        MyInfoMainActivity activity = Robolectric.buildActivity(MyInfoMainActivity.class, intent).setup().get();
        ShadowToast.reset();
        activity.takeSuccess(TResult.of(TImage.of(photo.getPath(), TImage.FromType.OTHER)));
        return activity;
    }

    private StubServer.Request received(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void theNewAvatarIsUploadedAndSaved() throws Exception {
        write("FAQ_PICTURE_REQUEST_INTERFACE", "{\"code\":\"1\",\"picParam\":{\"time\":\"1\",\"origin\":\"app\","
                + "\"securecode\":\"s1\",\"fileServerUrl\":\"" + server.getBaseUrl() + "/files/upload\"}}");
        write("files/upload", "[{\"url\":\"http://img.example/u5.jpg\"}]");
        write("USER_UPLOAD_INFO_ICON", "{\"code\":\"1\",\"msg\":\"ok\"}");

        pick();
        long deadline = System.currentTimeMillis() + 10000;
        while (received("/USER_UPLOAD_INFO_ICON") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(server.getRequests().toString(), received("/files/upload"));
        assertTrue(received("/files/upload").body.contains("s1"));
        StubServer.Request icon = received("/USER_UPLOAD_INFO_ICON");
        assertNotNull(server.getRequests().toString(), icon);
        assertEquals("http://img.example/u5.jpg", icon.param("imgurl"));
        assertEquals("http://img.example/u5.jpg", AppPreferences.getInstance().getImageUrl("u5"));
    }

    @Test
    public void aFailedUploadSaysSo() throws Exception {
        pick();
        long deadline = System.currentTimeMillis() + 10000;
        while (!"网络异常，上传图片失败".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(received("/FAQ_PICTURE_REQUEST_INTERFACE"));
        assertEquals("网络异常，上传图片失败", ShadowToast.getTextOfLatestToast());
    }
}
