package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.service.RegionService;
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
 * Job 60: the region picker lists the server's provinces and their regions, keeps their settings
 * (the face check among them) for later, and a picked region opens its sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private ProxySelector previousProxies;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // The regions' address is written in the code, not in the settings: its requests go to
        // the stand-in as their proxy.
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
        RegionService.clear();
    }

    @After
    public void stopServer() {
        ProxySelector.setDefault(previousProxies);
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private void runUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theProvincesAreListedAndKeptAndAPickedRegionOpensItsSignIn() throws Exception {
        File answer = new File(data.getRoot(), "MobileApi/JxjyLogin/GetArea");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"code\":\"0\",\"groups\":[{\"id\":\"1\",\"title\":\"Beijing\",\"code\":\"11\","
                + "\"regions\":[{\"id\":\"7\",\"title\":\"Beijing city\",\"areaId\":\"20\",\"pid\":\"1\","
                + "\"faceStatus\":\"1\",\"bindingPhone\":\"0\"}]}]}").getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionActivity.class)
                .putExtra("isAddJiJiao", false);

        final RegionActivity<?> activity = Robolectric.buildActivity(RegionActivity.class, intent).setup().get();
        runUntil(() -> activity.adapter != null);

        ExpandableListAdapter adapter = activity.adapter;
        assertEquals(1, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        Region kept = RegionService.getRegion("20");
        assertNotNull(kept);
        assertEquals("1", kept.getFaceStatus());
        assertEquals("Beijing city", kept.getTitle());

        View row = adapter.getChildView(0, 0, true, null, activity.listView);
        TextView first = row.findViewById(R.id.column1);
        assertEquals("Beijing city", first.getText().toString());
        first.performClick();

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("20", ((Region) login.getSerializableExtra("region")).getAreaId());
        assertEquals("7", PageExtra.getAgentID());
    }
}
