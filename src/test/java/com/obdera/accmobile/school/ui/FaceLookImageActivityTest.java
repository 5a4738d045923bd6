package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 58: viewing the registered face photo asks for it; when none comes it says there is no data
 * and its retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLookImageActivityTest {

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

    private int photoRequests() {
        int count = 0;
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals("/GET_FACE_IMAGE")) {
                count++;
            }
        }
        return count;
    }

    private void runUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void withoutAPhotoItSaysSoAndTheRetryAsksAgain() throws Exception {
        final FaceLookImageActivity<?> activity = Robolectric.buildActivity(FaceLookImageActivity.class).setup().get();
        final View error = activity.errorView.get_view();
        runUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(1, photoRequests());
        assertEquals(activity.getString(R.string.acc_no_data),
                ((TextView) error.findViewById(R.id.tv_fail_message)).getText().toString());
        View retry = error.findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        runUntil(() -> photoRequests() == 2);

        assertEquals(2, photoRequests());
    }
}
