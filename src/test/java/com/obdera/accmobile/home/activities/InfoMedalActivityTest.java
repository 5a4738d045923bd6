package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 15: the medal wall lists the user's medals from the server, an awarded one marked as lit; a
 * failed request shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoMedalActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // The start-up service (AppService) sets the image loader up before any screen shows.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private InfoMedalActivity open() throws Exception {
        InfoMedalActivity activity = Robolectric.buildActivity(InfoMedalActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.loadingView.get_view().getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theMedalsAreListedAndAnAwardedOneIsLit() throws Exception {
        Files.write(new File(data.getRoot(), "MEDAL_LIST").toPath(), ("{\"code\":1,\"medalList\":["
                + "{\"medalID\":\"1\",\"medalName\":\"Ten check-ins\",\"medalDesccrible\":\"Check in ten days\","
                + "\"giveStatus\":\"1\",\"medalType\":\"1\"},"
                + "{\"medalID\":\"2\",\"medalName\":\"First exam\",\"medalDesccrible\":\"Finish an exam\","
                + "\"giveStatus\":\"0\",\"medalType\":\"0\"}]}").getBytes(StandardCharsets.UTF_8));

        InfoMedalActivity activity = open();

        boolean asked = false;
        for (StubServer.Request received : server.getRequests()) {
            asked |= received.path.equals("/MEDAL_LIST") && received.param("pkey") != null;
        }
        assertEquals(server.getRequests().toString(), true, asked);
        assertEquals(2, activity.medals.size());
        ListAdapter adapter = activity.listView.getAdapter();
        assertNotNull(adapter);
        View lit = null;
        View unlit = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item == activity.medals.get(0)) {
                lit = adapter.getView(i, null, activity.listView);
            } else if (item == activity.medals.get(1)) {
                unlit = adapter.getView(i, null, activity.listView);
            }
        }
        assertNotNull(lit);
        assertEquals("Ten check-ins", ((TextView) lit.findViewById(R.id.name_view)).getText().toString());
        assertEquals("已点亮", ((TextView) lit.findViewById(R.id.status_view)).getText().toString());
        assertEquals("未点亮", ((TextView) unlit.findViewById(R.id.status_view)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorView() throws Exception {
        InfoMedalActivity activity = open();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
    }
}
