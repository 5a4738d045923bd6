package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 69: the settings screen asks the server whether daily question reminders are on and shows
 * and stores the answer; turning them off when the server can't be reached puts the switch back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingMainActivityTest {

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
        // The preferences outlive a test: the next ones find the reminders on, as at first.
        AppPreferences.getInstance().setReceiveRecommendMsg(true);
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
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
    public void theReminderStateFromTheServerIsShownAndStored() throws Exception {
        AppPreferences.getInstance().setReceiveRecommendMsg(false);
        Files.write(new File(data.getRoot(), "OBTAIN_STATE").toPath(),
                "{\"code\":\"1\",\"enablePush\":\"0\"}".getBytes(StandardCharsets.UTF_8));

        final SettingMainActivity<?> activity = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        waitFor(() -> activity.downloadWifiCheck.isChecked());

        StubServer.Request request = received("/OBTAIN_STATE");
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("POST", request.method);
        assertTrue(activity.downloadWifiCheck.isChecked());
        assertTrue(AppPreferences.getInstance().isReceiveRecommendMsg());
    }

    @Test
    public void turningRemindersOffWhenTheRequestFailsPutsTheSwitchBack() throws Exception {
        final SettingMainActivity<?> activity = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        activity.downloadWifiCheck.setChecked(true);

        // A tap toggles the switch off, then asks the server to put the user on the blacklist.
        activity.downloadWifiCheck.performClick();
        assertFalse(activity.downloadWifiCheck.isChecked());
        waitFor(() -> activity.downloadWifiCheck.isChecked());

        assertNotNull(server.getRequests().toString(), received("/ADD_BLACK_LIST"));
        assertTrue(activity.downloadWifiCheck.isChecked());
        assertEquals("取消每日推题提醒失败", ShadowToast.getTextOfLatestToast());
    }
}
