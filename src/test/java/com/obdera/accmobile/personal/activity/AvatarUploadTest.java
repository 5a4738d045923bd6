package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.obdera.accmobile.app.common.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A new avatar (the photo the picker hands back on one's own profile) is sent to the image
 * server with the parameters the image endpoint gives, and its address is saved as the user's
 * avatar; a failed upload says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("u5");
    }

    @After
    public void stopServer() {
        // The preferences outlive a test: the next ones start signed out again.
        AppPreferences.getInstance().setUusid("");
    }

    private MyInfoMainActivity pick() throws Exception {
        File photo = new File(servers.folder(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoMainActivity.class).putExtra("uid", "u5");
        MyInfoMainActivity activity = Robolectric.buildActivity(MyInfoMainActivity.class, intent).setup().get();
        ShadowToast.reset();
        activity.takeSuccess(TResult.of(TImage.of(photo.getPath(), TImage.FromType.OTHER)));
        return activity;
    }

    @Test
    public void theNewAvatarIsUploadedAndSaved() throws Exception {
        servers.answer("FAQ_PICTURE_REQUEST_INTERFACE", "{\"code\":\"1\",\"picParam\":{\"time\":\"1\",\"origin\":\"app\","
                + "\"securecode\":\"s1\",\"fileServerUrl\":\"" + servers.baseUrl() + "/files/upload\"}}");
        servers.answer("files/upload", "[{\"url\":\"http://img.example/u5.jpg\"}]");
        servers.answer("USER_UPLOAD_INFO_ICON", "{\"code\":\"1\",\"msg\":\"ok\"}");

        pick();
        ServerStandIn.runUntil(() -> servers.request("/USER_UPLOAD_INFO_ICON") != null);

        assertNotNull(servers.requests().toString(), servers.request("/files/upload"));
        assertTrue(servers.request("/files/upload").body.contains("s1"));
        StubServer.Request icon = servers.request("/USER_UPLOAD_INFO_ICON");
        assertNotNull(servers.requests().toString(), icon);
        assertEquals("http://img.example/u5.jpg", icon.param("imgurl"));
        assertEquals("http://img.example/u5.jpg", AppPreferences.getInstance().getImageUrl("u5"));
    }

    @Test
    public void aFailedUploadSaysSo() throws Exception {
        pick();
        ServerStandIn.runUntil(() -> "网络异常，上传图片失败".equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(servers.request("/FAQ_PICTURE_REQUEST_INTERFACE"));
        assertEquals("网络异常，上传图片失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUploadTheImageEndpointRefusesSaysSo() throws Exception {
        servers.answer("FAQ_PICTURE_REQUEST_INTERFACE", "{\"code\":\"0\"}");

        pick();
        ServerStandIn.runUntil(() -> "网络异常，上传图片失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("网络异常，上传图片失败", ShadowToast.getTextOfLatestToast());
    }
}
