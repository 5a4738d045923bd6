package com.obdera.accmobile.coursenew.activity;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.bind;
import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.find;
import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.mine.constants.FillInKeys;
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

import stubserver.StubServer;

/**
 * Job 24: extending the study period. The screen lists the courses that can be continued; the user
 * gives a reason for one and goes on to fill in the application with that course.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueStudyTest {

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
    public void aReasonGivenForACourseGoesToTheApplication() throws Exception {
        File answer = new File(data.getRoot(), "doorman/op");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"success\":true,\"result\":[{\"courseEduId\":\"5\",\"xbxxCourseList\":["
                + "{\"nextCourseName\":\"Tax law 2027\",\"operateStatus\":\"\",\"courseEduID\":\"5\",\"proveType\":\"1\","
                + "\"proveValue\":\"v\",\"courseId\":\"c1\",\"courseMiddle\":\"m\",\"nextCourseid\":\"n1\","
                + "\"applyTypeList\":[{\"applyTypeName\":\"Failed exam\",\"applyTypeValue\":\"2\"}]},"
                + "{\"nextCourseName\":\"Audit 2027\",\"operateStatus\":\"1\"}]}]}").getBytes(StandardCharsets.UTF_8));
        final ContinueStudy activity = Robolectric.buildActivity(ContinueStudy.class).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter() != null);

        assertNotNull(server.getRequests().toString(), find(server, "+/xbxx/getXbxxCourseInfo"));
        assertEquals("88123", find(server, "+/xbxx/getXbxxCourseInfo").param("uid"));
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) activity.recyclerView.getAdapter()).getInnerAdapter();
        assertEquals(2, rows.getItemCount());
        View done = bind(rows, 1, activity.recyclerView).itemView;
        assertEquals(activity.getString(R.string.continue_study_collected),
                ((TextView) done.findViewById(R.id.tv_status)).getText().toString());
        View open = bind(rows, 0, activity.recyclerView).itemView;
        assertEquals("Tax law 2027", ((TextView) open.findViewById(R.id.tv_name)).getText().toString());

        open.findViewById(R.id.container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout tags = (LinearLayout) dialog.findViewById(R.id.ll_tags);
        assertEquals("Failed exam", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        assertEquals("Failed exam", ((TextView) open.findViewById(R.id.tv_status)).getText().toString());

        activity.findViewById(R.id.btn_fill_in).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContinueStudyInfoFillIn.class.getName(), next.getComponent().getClassName());
        assertEquals(FillInKeys.FILL_IN_WITH_INFO, next.getStringExtra("from"));
        assertEquals("{\"refundCourseIds\":\"5_1_2_v_c1_m_Tax law 2027_n1\"}", next.getStringExtra("sourceData"));
    }
}
