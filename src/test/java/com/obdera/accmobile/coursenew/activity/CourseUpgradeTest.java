package com.obdera.accmobile.coursenew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.shopping.activities.ConfirmOrderH5Act;
import com.obdera.framework.util.ConfigManager;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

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
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 24: upgrading a class. The screen lists the user's courses that can be upgraded, a class picked
 * in a row's dialog is priced by the server, and the submit button opens the order for it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseUpgradeTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private File answer;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setUusid("88123");
        answer = new File(data.getRoot(), "doorman/op");
        answer.getParentFile().mkdirs();
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static StubServer.Request find(StubServer server, String appName) {
        for (StubServer.Request request : server.getRequests()) {
            if (appName.equals(request.param("appName"))) {
                return request;
            }
        }
        return null;
    }

    public static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position, View parent) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(parent.getContext()), 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void aPickedClassIsPricedAndOrdered() throws Exception {
        write("{\"success\":true,\"result\":[{\"detailId\":\"d7\",\"selEduSubjectName\":\"Tax law\","
                + "\"selCourseTitle\":\"Basic class\",\"canUpgradeClassesList\":[{\"productid\":\"p3\","
                + "\"selCourseTitle\":\"Excellent class\",\"price\":\"300\"}]}]}");
        final CourseUpgrade activity = Robolectric.buildActivity(CourseUpgrade.class).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter() != null);

        StubServer.Request list = find(server, "+/upgrade/getCanUpgradeCourse");
        assertNotNull(server.getRequests().toString(), list);
        assertEquals("88123", list.param("uid"));
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) activity.recyclerView.getAdapter()).getInnerAdapter();
        assertEquals(1, rows.getItemCount());
        View row = bind(rows, 0, activity.recyclerView).itemView;
        assertEquals("Tax law-Basic class", ((TextView) row.findViewById(R.id.tv_course_upgrade)).getText().toString());

        write("{\"success\":true,\"result\":{\"code\":\"1\",\"money\":\"300\",\"msg\":\"Pay 300 to upgrade\"}}");
        row.findViewById(R.id.ll_course_upgrade_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView classes = (RecyclerView) dialog.findViewById(R.id.upgrade_list);
        View classRow = bind(classes.getAdapter(), 0, classes).itemView;
        classRow.performClick();
        waitFor(() -> "Pay 300 to upgrade".equals(activity.tipText.getText().toString()));

        assertEquals("p3_d7", find(server, "+/upgrade/getUpgradeMoney").param("courseParam"));
        assertEquals("Pay 300 to upgrade", activity.tipText.getText().toString());
        activity.findViewById(R.id.submit_btn).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderH5Act.class.getName(), order.getComponent().getClassName());
        assertEquals("p3_d7", order.getStringExtra("courseParam"));
    }

    private void write(String json) throws Exception {
        Files.write(answer.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
