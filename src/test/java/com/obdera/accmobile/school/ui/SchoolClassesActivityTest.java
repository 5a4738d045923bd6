package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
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
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 58: the teacher's QR sign-in lists the teacher's classes and a class opens its sign-in QR
 * code; with no class it says there is no code and offers no retry.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolClassesActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        SessionFacade.setPushEnabled(true);
    }

    @After
    public void stopServer() {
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

    private StubServer.Request find(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void theTeachersClassesAreListedAndOneOpensItsCode() throws Exception {
        Files.write(new File(data.getRoot(), "GET_MY_CLASS").toPath(), ("{\"code\":\"1\",\"classList\":["
                + "{\"className\":\"Evening class\",\"courseID\":\"k31\",\"courseName\":\"Tax law\"}]}")
                .getBytes(StandardCharsets.UTF_8));

        final SchoolClassesActivity<?> activity = Robolectric.buildActivity(SchoolClassesActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.classlist);
        runUntil(() -> list.getAdapter() != null);

        assertEquals("2", find("/GET_MY_CLASS").param("type"));
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(new FrameLayout(activity), 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Evening class", ((TextView) row.itemView.findViewById(R.id.tv_class_name)).getText().toString());
        row.itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.obdera.accmobile.personal.activity.PersonalQRActivity", next.getComponent().getClassName());
        assertEquals("k31", next.getStringExtra("courseID"));
        assertEquals("Evening class", next.getStringExtra("courseName"));
        assertEquals("school", next.getStringExtra("from"));
    }

    @Test
    public void withoutAClassItSaysThereIsNoCode() throws Exception {
        Files.write(new File(data.getRoot(), "GET_MY_CLASS").toPath(), "{\"code\":\"1\",\"classList\":[]}"
                .getBytes(StandardCharsets.UTF_8));

        final SchoolClassesActivity<?> activity = Robolectric.buildActivity(SchoolClassesActivity.class).setup().get();
        runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.classlist).getVisibility());
        View error = activity.errorView.get_view();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("暂无二维码", ((TextView) error.findViewById(R.id.tv_fail_message)).getText().toString());
        assertEquals(View.GONE, error.findViewById(R.id.btn_retry).getVisibility());
    }
}
