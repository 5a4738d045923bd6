package com.obdera.accmobile.coursenew.activity;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.bind;
import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.find;
import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 24: the study-extension records list the user's applications; a record opens its application
 * form.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueStudyRecordTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setUusid("88123");
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void aRecordOpensItsApplication() throws Exception {
        File answer = new File(data.getRoot(), "doorman/op");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"success\":true,\"result\":[{\"applyId\":\"a42\",\"title\":\"Tax law 2027\","
                + "\"applyTime\":\"2026-12-01\",\"operateStatus\":\"1\"}]}").getBytes(StandardCharsets.UTF_8));
        final ContinueStudyRecord activity = Robolectric.buildActivity(ContinueStudyRecord.class).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter() != null);

        assertNotNull(server.getRequests().toString(), find(server, "+/xbxx/xbxxApplyRecord"));
        assertEquals("88123", find(server, "+/xbxx/xbxxApplyRecord").param("uid"));
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) activity.recyclerView.getAdapter()).getInnerAdapter();
        assertEquals(1, rows.getItemCount());
        View row = bind(rows, 0, activity.recyclerView).itemView;
        assertEquals("Tax law 2027", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2026-12-01", ((TextView) row.findViewById(R.id.tv_apply_time)).getText().toString());

        row.findViewById(R.id.tv_action).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContinueStudyInfoFillIn.class.getName(), form.getComponent().getClassName());
        assertEquals("a42", form.getStringExtra("sourceData"));
    }
}
