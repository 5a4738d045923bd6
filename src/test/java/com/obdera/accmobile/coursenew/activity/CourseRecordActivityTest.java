package com.obdera.accmobile.coursenew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.course.adapter2.CourseRecordAdapter;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.handout.CwareDataProvider;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.course.db.LastPositionReader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The study record screen lists the user's watch history from the server, and a tapped
 * record opens the player at the point where the user left off. When the server cannot be reached the
 * history kept on the device is listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CourseRecordActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setSid("sid-42");
        AppPreferences.getInstance().setLogin(true);
    }

    @Test
    public void aFailedLoadListsTheHistoryKeptOnTheDevice() throws Exception {
        LastPosition kept = new LastPosition();
        kept.setCwID("w2");
        kept.setCwareID("302");
        kept.setVideoID("v9");
        kept.setCwareName("Audit lectures");
        kept.setVideoName("Lecture 9");
        kept.setUpdateTime("2026-12-12 09:00:00");
        LastPositionReader.savePosition(kept);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseRecordActivity.class)
                .putExtra("eduSubjectID", "72");
        final CourseRecordActivity activity = Robolectric.buildActivity(CourseRecordActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > 0);

        CourseRecordAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), CourseRecordAdapter.class);
        assertEquals(1, adapter.getGroupCount());
        CourseRecordAdapter.ChildViewHolder record = adapter.onCreateChildViewHolder(new FrameLayout(activity), 0);
        adapter.onBindChildViewHolder(record, 0, 0, 0);
        assertEquals("Audit lectures", record.nameText.getText().toString());
    }

    @Test
    public void theHistoryIsListedAndARecordResumesWhereItStopped() throws Exception {
        servers.answer("COURSE_MYSUBJECT_INTERFACE", "{\"code\":\"1\","
                + "\"myCourseInfo\":[{\"eduSubjectID\":\"71\",\"eduSubjectName\":\"Tax law\"}]}");
        servers.answer("COURSE_HISTORY_GETNEXTBEGINETIMEBATCH_INTERFACE", "{\"code\":\"1\","
                + "\"history\":[{\"cwareid\":\"301\",\"cwID\":\"w1\",\"videoid\":\"v1\",\"nextBegineTime\":125,"
                + "\"updateTime\":\"2026-12-13 10:00:00\",\"eduSubjectID\":\"71\",\"cwareName\":\"Tax law lectures\","
                + "\"videoName\":\"Lecture 1\"},{\"cwareid\":\"301\",\"cwID\":\"w1\",\"videoid\":\"v2\",\"nextBegineTime\":40,"
                + "\"updateTime\":\"2026-12-13 09:00:00\",\"eduSubjectID\":\"71\",\"cwareName\":\"Tax law lectures\","
                + "\"videoName\":\"Lecture 2\"}]}");
        // The bought courseware is cached, as the course page leaves it.
        Cware cware = new Cware();
        cware.setCwareID("301");
        cware.setCwID("w1");
        CwareDataProvider.savePaidCwares("71", "88123", Collections.singletonList(cware));
        Activity studyTab = Robolectric.buildActivity(Activity.class).setup().get();
        CourseNavigator.openCourseRecord(studyTab, "71");
        Intent intent = shadowOf(studyTab).getNextStartedActivity();
        final CourseRecordActivity activity = Robolectric.buildActivity(CourseRecordActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > 0);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/COURSE_HISTORY_GETNEXTBEGINETIMEBATCH_INTERFACE")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("71", request.param("eduSubjectID"));
        CourseRecordAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), CourseRecordAdapter.class);
        assertEquals(1, adapter.getGroupCount());
        FrameLayout parent = new FrameLayout(activity);
        CourseRecordAdapter.GroupViewHolder day = adapter.onCreateGroupViewHolder(parent, 0);
        adapter.onBindGroupViewHolder(day, 0, 0);
        assertEquals("2026/12/13", day.dateText.getText().toString());
        CourseRecordAdapter.ChildViewHolder record = adapter.onCreateChildViewHolder(parent, 0);
        adapter.onBindChildViewHolder(record, 0, 0, 0);
        assertEquals("Tax law lectures", record.nameText.getText().toString());
        assertEquals("Lecture 1", record.videoNameText.getText().toString());

        // The day and each of its records take a row of their own: both records lie on the screen, and the one
        // tapped there resumes.
        View second = StartUser.shownText(activity.getWindow().getDecorView(), "Lecture 2");
        assertTrue("the second record is not on the screen", second != null && second.getGlobalVisibleRect(new Rect()));
        StartUser.tapShown(activity, "Lecture 1");
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertNotNull(player);
        assertEquals("v1", player.getStringExtra("videoID"));
        assertEquals(125, player.getIntExtra("nextbegintime", 0));
        assertEquals("301", ((Cware) player.getSerializableExtra("cware")).getCwareID());
    }
}
