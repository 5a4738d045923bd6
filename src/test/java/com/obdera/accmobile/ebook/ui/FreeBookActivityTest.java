package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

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
 * Job 64: the free books screen, opened from a store column for one category, gets the free
 * categories from the member server, shows one tab for each and opens on the asked one.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeBookActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theFreeCategoriesBecomeTabsAndTheAskedOneIsShown() throws Exception {
        Files.write(new File(data.getRoot(), "GETFREEBOOKCLASSIFY").toPath(), ("{\"code\":1,\"freeShopList\":["
                + "{\"typeID\":3,\"typeName\":\"Tax law\"},{\"typeID\":5,\"typeName\":\"Auditing\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        // As BookColumnViewHolder opens it for a column's category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeBookActivity.class)
                .putExtra("typeID", "5");

        FreeBookActivity<?> activity = Robolectric.buildActivity(FreeBookActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.tabLayout.getTabCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        boolean asked = false;
        for (StubServer.Request request : server.getRequests()) {
            asked |= request.path.equals("/GETFREEBOOKCLASSIFY");
        }
        assertTrue(server.getRequests().toString(), asked);
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Tax law", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Auditing", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(1, activity.viewPager.getCurrentItem());
    }
}
