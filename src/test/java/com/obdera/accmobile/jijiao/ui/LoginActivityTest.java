package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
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
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 60: signing in to a region's continuing education shows the region's login fields from the
 * server, refuses an empty field and sends the filled ones to the region's login address; a wrong
 * password is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private ProxySelector previousProxies;
    private LoginActivity<?> activity;

    @Before
    public void open() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // The login addresses are written in the code or sent by the server, not in the settings:
        // their requests go to the stand-in as their proxy.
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
        write("MobileApi/jxjyLogin/GetLoginType", "{\"code\":\"0\",\"logintype\":[{\"id\":\"1\",\"typeName\":\"Card\","
                + "\"loginUrl\":\"http://edu.example/MobileApi/jxjyLogin/Login\",\"loginmemo\":\"Use your card\","
                + "\"fileds\":[{\"name\":\"Card No\",\"type\":\"1\",\"order\":\"1\"},"
                + "{\"name\":\"Password\",\"type\":\"2\",\"order\":\"2\"}]}]}");
        PageExtra.setAgentID("7");
        Region region = new Region();
        region.setId("7");
        region.setAreaId("20");
        region.setTitle("Beijing");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("region", region);
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        final LinearLayout fields = activity.findViewById(R.id.field_container);
        runUntil(() -> fields.getChildCount() == 2);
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

    private void fill(int position, String text) {
        LinearLayout fields = activity.findViewById(R.id.field_container);
        ((EditText) fields.getChildAt(position).findViewById(R.id.field_input)).setText(text);
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        fill(0, "C-1001");

        activity.findViewById(R.id.login_btn).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入Password", ShadowToast.getTextOfLatestToast());
        assertNull(find("/MobileApi/jxjyLogin/Login"));
    }

    @Test
    public void aWrongPasswordIsReported() throws Exception {
        write("MobileApi/jxjyLogin/Login", "{\"code\":\"-1\"}");
        fill(0, "C-1001");
        fill(1, "secret");

        activity.findViewById(R.id.login_btn).performClick();
        runUntil(() -> ShadowToast.getLatestToast() != null);

        StubServer.Request login = find("/MobileApi/jxjyLogin/Login");
        assertNotNull(server.getRequests().toString(), login);
        assertEquals("C-1001", login.param("f1"));
        assertEquals("secret", login.param("f2"));
        assertEquals("7", login.param("agentID"));
        assertEquals(activity.getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast());
    }
}
