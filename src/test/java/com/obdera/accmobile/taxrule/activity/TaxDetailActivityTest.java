package com.obdera.accmobile.taxrule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.tax.db.LawDao;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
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
 * Job 67: favouring a law from its detail page asks the law server to add it to the user's favourites
 * and, once it has, keeps it among the local favourite laws.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setLogin(true);
    }

    @After
    public void stopServer() {
        AppPreferences.getInstance().setLogin(false);
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void aFavouredLawIsSentAndKept() throws Exception {
        Files.write(new File(data.getRoot(), "TAX_COLLECT").toPath(),
                "{\"code\":\"1\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        String id = String.valueOf(System.nanoTime());
        LawEntity law = new LawEntity();
        law.setId(id);
        law.setTitle("Notice on stamp duty");
        law.setFilepath(server.getBaseUrl() + "/law/" + id + ".html");
        law.setSort("1");
        law.setSx("1");
        // As TaxDetailActivity.launch opens it from a law list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxDetailActivity.class)
                .putExtra("lawEntity", law);
        TaxDetailActivity activity = Robolectric.buildActivity(TaxDetailActivity.class, intent).setup().get();
        assertEquals("Notice on stamp duty", activity.titleBar.getTitle_text().getText().toString());
        assertFalse(activity.collected);

        activity.titleBar.getRight_button().performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (!LawDao.isCollected(id) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/TAX_COLLECT")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("1", request.param("op"));
        assertEquals(id, request.param("newsIds"));
        assertTrue(LawDao.isCollected(id));
    }
}
