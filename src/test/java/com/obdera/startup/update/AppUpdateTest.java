package com.obdera.startup.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.app.ui.MainActivity;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 70, app update: the main screen asks the update server whether a newer version is offered, shows
 * it in the update dialog, and its button opens the download address.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private static final String CHECK = "analysisApi/upgrade/constraintUpgradeNew.shtm";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        // The update address is written in the code; the machine's proxy setting leads it to the stand-in.
        String base = server.getBaseUrl();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", base.substring(base.lastIndexOf(':') + 1));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    @Test
    public void aNewerVersionIsOfferedAndItsButtonOpensTheDownload() throws Exception {
        File answer = new File(data.getRoot(), CHECK);
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"code\":\"1\",\"update\":\"1\",\"vercode\":\"99\",\"vername\":\"9.9.0\","
                + "\"info\":\"Faster exams\",\"ignoreday\":\"\",\"Downloadpath\":\"http://download.example/app.apk\"}")
                .getBytes(StandardCharsets.UTF_8));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateDialog dialog = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (dialog == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof UpdateDialog) {
                dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
            }
            Thread.sleep(20);
        }

        assertNotNull(server.getRequests().toString(), dialog);
        StubServer.Request check = null;
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals("/" + CHECK)) {
                check = request;
            }
        }
        assertEquals("1", check.param("versioncode"));
        assertNotNull(check.param("pkey"));
        assertTrue(dialog.isShowing());
        assertEquals("V9.9.0", dialog.getContentView().versionView.getText().toString());
        assertEquals("Faster exams", dialog.getContentView().messageView.getText().toString());

        dialog.getContentView().buttonView.performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (download != null && !Intent.ACTION_VIEW.equals(download.getAction())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(download);
        assertEquals("http://download.example/app.apk", download.getDataString());
    }
}
