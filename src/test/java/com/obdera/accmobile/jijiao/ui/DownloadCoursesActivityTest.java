package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.CwareGroup;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.StudyRecordService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubserver.ServerStandIn;

/**
 * The downloadable courses of the subject are the student's stored coursewares; an open one
 * opens its videos for download, under its subject; a closed one says it is not open; with none the
 * empty view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCoursesActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        PageExtra.setUid("501");
        PageExtra.setSubjectID("s12");
    }

    private static Cware cware(String cwId, String name, String isOpen) {
        Cware cware = new Cware();
        cware.setCwId(cwId);
        cware.setCwareId("w-" + cwId);
        cware.setCwareName(name);
        cware.setIsOpen(isOpen);
        return cware;
    }

    @Test
    public void anOpenCourseOpensItsVideosAndAClosedOneSaysSo() throws Exception {
        CwareGroup group = new CwareGroup();
        group.setClassName("Ethics");
        group.setCwares(Arrays.asList(cware("jx-1", "Ethics basics", "1"), cware("jx-2", "Ethics cases", "0")));
        StudyRecordService.saveStudyRecords("501", "s12", Collections.singletonList(group));

        DownloadCoursesActivity activity = Robolectric.buildActivity(DownloadCoursesActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.download_course_list);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertNotNull(videos);
        assertEquals(DownloadVideoActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("jx-1", videos.getStringExtra("cwID"));
        assertEquals("Ethics basics", videos.getStringExtra("cwareName"));
        assertEquals("s12", videos.getStringExtra("studyID"));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCoursesTheEmptyViewShows() throws Exception {
        StudyRecordService.saveStudyRecords("501", "s12", null);

        final DownloadCoursesActivity activity = Robolectric.buildActivity(DownloadCoursesActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.findViewById(R.id.course_empty).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.course_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.download_course_list).getVisibility());
    }
}
