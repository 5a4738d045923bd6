package com.obdera.accmobile.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The customer-service chat opens the chat page of the user's session, marked with the
 * screen it came from; the page's picture link opens the picture screen; a photo is uploaded and the
 * server's answer sent as a message; offline, the error layout shows instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWebActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void setUp() throws Exception {
        AppPreferences.getInstance().setSid("sid-42");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        // The app's preferences outlive the test.
        AppPreferences.getInstance().setSid("");
    }

    @Test
    public void theChatPageOfTheSessionOpensMarkedWithItsEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatWebActivity.class)
                .putExtra("from", "form_coursefree").putExtra("frompage", "course");
        ChatWebActivity activity = Robolectric.buildActivity(ChatWebActivity.class, intent).setup().get();

        Uri page = Uri.parse(shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(ConfigManager.getInstance().getProperty("WEB_CHAT_URL"),
                page.getScheme() + "://" + page.getEncodedAuthority() + page.getPath());
        assertTrue(page.toString().startsWith(servers.baseUrl()));
        assertEquals("sid-42", page.getQueryParameter("sid"));
        assertEquals("1", page.getQueryParameter("utype"));
        assertEquals("course", page.getQueryParameter("frompage"));

        activity.new ChatJsBridge().bigImg(servers.baseUrl() + "/pic/1.png");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatWebImgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(servers.baseUrl() + "/pic/1.png", next.getStringExtra("imgsrc"));
    }

    @Test
    public void aPhotoIsUploadedAndTheAnswerSentAsAMessage() throws Exception {
        servers.answer("WEB_CHAT_PIC", "{\"url\":\"/pic/9.jpg\"}");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatWebActivity activity = Robolectric.buildActivity(ChatWebActivity.class).setup().get();
        // The camera wrote its photo where the chat asked it to.
        Files.write(new File(Environment.getExternalStorageDirectory(), ChatWebActivity.tempPhotoName).toPath(),
                new byte[] {1, 2, 3});

        activity.onActivityResult(9528, Activity.RESULT_OK, null);
        String sent = "javascript:appSendMsg('{\"url\":\"/pic/9.jpg\"}')";
        ServerStandIn.runUntil(() -> sent.equals(shadowOf(activity.webView).getLastLoadedUrl()));

        StubServer.Request upload = null;
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/WEB_CHAT_PIC")) {
                upload = request;
            }
        }
        assertEquals(servers.requests().toString(), "POST", upload.method);
        assertTrue(upload.body.contains("name=\"img\"\r\n\r\njpg"));
        assertTrue(upload.body.contains("filename=\"" + ChatWebActivity.tempPhotoName + "\""));
        assertEquals(sent, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void offlineTheErrorLayoutShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ChatWebActivity activity = Robolectric.buildActivity(ChatWebActivity.class).setup().get();

        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
    }
}
