package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.CwareGroup;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.StudyRecordService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubserver.ServerStandIn;

/**
 * The subject's courses show the stored coursewares by course; an open courseware opens
 * its videos, a closed one says it is not open yet.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Before
    public void startServer() throws Exception {
        PageExtra.setUid("501");
    }

    private static Cware cware(String cwId, String name, String isOpen) {
        Cware cware = new Cware();
        cware.setCwId(cwId);
        cware.setCwareId("w-" + cwId);
        cware.setCwareName(name);
        cware.setIsOpen(isOpen);
        return cware;
    }

    private static void tapChild(ExpandableListView list, int child) {
        list.expandGroup(0);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
        list.performItemClick(null, flat, child);
    }

    /** Opens the course screen of subject s12 holding these coursewares, in one course (none: nothing stored). */
    private static CourseActivity open(Cware... cwares) {
        CwareGroup group = new CwareGroup();
        group.setClassName("Ethics");
        group.setCwares(Arrays.asList(cwares));
        if (cwares.length > 0) {
            StudyRecordService.saveStudyRecords("501", "s12", Collections.singletonList(group));
        }
        Subject subject = new Subject();
        subject.setStudyId("s12");
        Bundle extras = new Bundle();
        extras.putSerializable("subject", subject);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtras(extras);

        // The screen loads its courses when its window gets the focus.
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup()
                .windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anOpenCoursewareOpensItsVideosAndAClosedOneSaysSo() throws Exception {
        CourseActivity activity = open(cware("jx-1", "Ethics basics", "1"), cware("jx-2", "Ethics cases", "0"));

        assertNotNull(activity.courseAdapter);
        assertEquals(1, activity.courseAdapter.getGroupCount());
        assertEquals(2, activity.courseAdapter.getChildrenCount(0));

        // The open course's row, tapped in its middle where the list lays it out, opens its videos.
        activity.listView.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        StartUser.tap((View) StartUser.shownText(activity.getWindow().getDecorView(), "Ethics basics").getParent());
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertNotNull(videos);
        assertEquals(VideoActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("jx-1", ((Cware) videos.getSerializableExtra("cware")).getCwId());
        assertEquals("s12", ((Subject) videos.getSerializableExtra("subject")).getStudyId());

        tapChild(activity.listView, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("课程暂未开通,请时常关注", ShadowToast.getTextOfLatestToast());
    }

    /** An open course's row says no 停课说明 (the adapter shows the stop note only for a stopped course). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anOpenCoursesRowSaysNoStopNote() throws Exception {
        CourseActivity activity = open(cware("jx-1", "Ethics basics", "1"));
        activity.listView.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(StartUser.shownSaying((View) StartUser.shownText(activity.getWindow().getDecorView(), "Ethics basics").getParent(), "停课说明"));
    }

    /**
     * A course the server answers as stopped shows 停课说明, whose tap shows its memo; a running one opens its
     * videos. In the next course, whose rows take the first one's, a stopped course that may go on opens its
     * videos, and so does a running one tapped at its end.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aStoppedCourseShowsItsStopNoteAndARunningOneOpensItsVideos() throws Exception {
        servers.answer("mobileapi/User/GetUserCourse", "{\"code\":\"1\",\"courseList\":[{\"classID\":\"c1\",\"className\":\"Ethics\",\"cwareList\":["
                + "{\"cwId\":\"jx-1\",\"cwareName\":\"Ethics basics\",\"isOpen\":\"1\",\"stopCourse\":0},"
                + "{\"cwId\":\"jx-2\",\"cwareName\":\"Ethics cases\",\"isOpen\":\"1\",\"stopCourse\":1,\"stopContinue\":0,\"stopMemo\":\"三月复课\"},"
                + "{\"cwId\":\"jx-5\",\"cwareName\":\"Ethics codes\",\"isOpen\":\"1\",\"stopCourse\":1,\"stopContinue\":0,\"stopMemo\":\"三月复课\"}]},"
                + "{\"classID\":\"c2\",\"className\":\"Law\",\"cwareList\":["
                + "{\"cwId\":\"jx-3\",\"cwareName\":\"Law basics\",\"isOpen\":\"1\",\"stopCourse\":1,\"stopContinue\":1,\"stopMemo\":\"照常上课\"},"
                + "{\"cwId\":\"jx-4\",\"cwareName\":\"Law cases\",\"isOpen\":\"1\",\"stopCourse\":0}]}]}");
        CourseActivity activity = open();
        ServerStandIn.runUntil(() -> activity.courseAdapter != null);
        activity.listView.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();

        StartUser.tap(StartUser.shownSaying((View) StartUser.shownText(decor, "Ethics cases").getParent(), "停课说明"));
        View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(StartUser.shownText(tip, "三月复课"));

        StartUser.tap((View) StartUser.shownText(decor, "Ethics basics").getParent());
        assertEquals("jx-1", ((Cware) shadowOf(activity).getNextStartedActivity().getSerializableExtra("cware")).getCwId());

        StartUser.tap(StartUser.shownText(decor, "Law"));
        StartUser.tap((View) StartUser.shownText(decor, "Law basics").getParent());
        assertEquals("jx-3", ((Cware) shadowOf(activity).getNextStartedActivity().getSerializableExtra("cware")).getCwId());
        StartUser.tap(((View) StartUser.shownText(decor, "Law cases").getParent()).findViewById(R.id.stop_background));
        assertEquals("jx-4", ((Cware) shadowOf(activity).getNextStartedActivity().getSerializableExtra("cware")).getCwId());
    }
}
