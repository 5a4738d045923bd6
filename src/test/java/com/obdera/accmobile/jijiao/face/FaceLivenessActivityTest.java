package com.obdera.accmobile.jijiao.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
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
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 61: when the liveness check of a course video (the face SDK is a stand-in; the test hands over
 * its best picture as the SDK's callback would) is done, the picture is uploaded and sent for
 * verification at the scene's location, and the server's answer is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLivenessActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private ProxySelector previousProxies;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // The verification address is written in the code, not in the settings: its requests go
        // to the stand-in as their proxy.
        final URL base = new URL(server.getBaseUrl());
        previousProxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(uri.getHost() != null && uri.getHost().endsWith(".example")
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(base.getHost(), base.getPort()))
                        : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        PageExtra.setUid("501");
        PageExtra.setAgentID("7");
        PageExtra.setAreaId("20");
    }

    @After
    public void stopServer() {
        ProxySelector.setDefault(previousProxies);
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

    @Test
    public void theBestPictureIsUploadedAndVerifiedForTheVideoScene() throws Exception {
        write("FAQ_PICTURE_REQUEST_INTERFACE", "{\"code\":\"1\",\"picParam\":{\"time\":\"t1\",\"origin\":\"app\","
                + "\"securecode\":\"s1\",\"fileServerUrl\":\"" + server.getBaseUrl() + "/upload/face\"}}");
        write("upload/face", "[{\"url\":\"http://img.example/face/2.jpg\"}]");
        write("mobileapi/User/FaceVerify", "{\"code\":\"1\",\"msg\":\"matched\",\"score\":\"93\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceLivenessActivity.class)
                .putExtra("from", "3").putExtra("examID", "").putExtra("location", "22");
        FaceLivenessActivity activity = Robolectric.buildActivity(FaceLivenessActivity.class, intent).setup().get();

        HashMap<String, String> pictures = new HashMap<>();
        pictures.put("bestImage0", Base64.encodeToString(new byte[] {(byte) 0xff, (byte) 0xd8, 7, 7}, Base64.NO_WRAP));
        activity.onLivenessCompletion(FaceStatusEnum.OK, "", pictures);
        runUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertNotNull(server.getRequests().toString(), find("/upload/face"));
        StubServer.Request verify = find("/mobileapi/User/FaceVerify");
        assertNotNull(server.getRequests().toString(), verify);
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
}
