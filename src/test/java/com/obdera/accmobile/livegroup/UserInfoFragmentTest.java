package com.obdera.accmobile.livegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.personal.activity.MyInfoMainActivity;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 9: on the signed-in user's own profile, the info tab's gender row opens the gender choice;
 * choosing posts the new sex and shows it once the server has taken it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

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
        // The preferences outlive a test: the next ones start signed out again.
        AppPreferences.getInstance().setUusid("");
        AppPreferences.getInstance().setUserSex("");
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void choosingAGenderPostsAndShowsIt() throws Exception {
        Files.write(new File(data.getRoot(), "MODIFY_USER_DATA").toPath(),
                "{\"code\":\"1\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        AppPreferences.getInstance().setUusid("u5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoMainActivity.class).putExtra("uid", "u5");
        MyInfoMainActivity activity = Robolectric.buildActivity(MyInfoMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserInfoFragment<?> fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInfoFragment) {
                fragment = (UserInfoFragment<?>) f;
            }
        }
        assertNotNull(fragment);

        fragment.getView().findViewById(R.id.gender_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof GenderPickDialog);
        ((GenderPickDialog) dialog).pickFromAlbum();
        final TextView sex = (TextView) fragment.getView().findViewById(R.id.nikname_text_view);
        long deadline = System.currentTimeMillis() + 10000;
        while (!"女".equals(sex.getText().toString()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/MODIFY_USER_DATA")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("女", request.param("sex"));
        assertEquals("女", sex.getText().toString());
    }
}
