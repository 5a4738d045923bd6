package com.obdera.startup.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.dlupdate.UpdateCallback;
import com.obdera.framework.session.SessionPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * App update: the main screen asks the update server whether a newer version is offered, shows
 * it in the update dialog, and its button opens the download address.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private static final String CHECK = "/analysisApi/upgrade/constraintUpgradeNew.shtm";

    // The update address is written in the code, not in the settings.
    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Test
    public void aNewerVersionIsOfferedAndItsButtonOpensTheDownload() throws Exception {
        servers.answer(CHECK, "{\"code\":\"1\",\"update\":\"1\",\"vercode\":\"99\",\"vername\":\"9.9.0\","
                + "\"info\":\"Faster exams\",\"ignoreday\":\"\",\"Downloadpath\":\"http://download.example/app.apk\"}");

        Robolectric.buildActivity(MainActivity.class).setup();
        ServerStandIn.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        assertTrue(servers.requests().toString(), ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        StubServer.Request check = servers.request(CHECK);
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

    @Test
    public void anUpdateIgnoredTodayIsNotOfferedAgainWithinItsIgnoreDays() throws Exception {
        servers.answer(CHECK, "{\"code\":\"1\",\"update\":\"1\",\"vercode\":\"99\",\"vername\":\"9.9.0\","
                + "\"info\":\"Faster exams\",\"ignoreday\":\"3\",\"Downloadpath\":\"http://download.example/app.apk\"}");
        SessionPrefs.getInstance().setUpdateIgnoreTime(UpdateDateUtils.getTodayDate());
        SessionPrefs.getInstance().setUpdateIgnored(true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final String[] outcome = {null};
        new UpdateChecker(activity, "splash").check(new UpdateCallback() {
            @Override
            public void onNeedUpdate() {
                outcome[0] = "offered";
            }

            @Override
            public void onNoUpdate() {
                outcome[0] = "not offered";
            }
        });
        ServerStandIn.runUntil(() -> outcome[0] != null);

        assertNotNull(servers.requests().toString(), servers.request(CHECK));
        assertEquals("not offered", outcome[0]);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }
}
