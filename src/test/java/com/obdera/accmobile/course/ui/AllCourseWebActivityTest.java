package com.obdera.accmobile.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.ui.web.AllCourseFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;

/**
 * The course centre opens under the title it was given, with the course list page below it.
 */
@RunWith(RobolectricTestRunner.class)
public class AllCourseWebActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theCourseCentreShowsTheCourseListUnderItsTitle() {
        // As the order list opens it (MyOrderListActivity.openCourseCenter).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCourseWebActivity.class)
                .putExtra("title", "选课中心");
        AllCourseWebActivity activity = Robolectric.buildActivity(AllCourseWebActivity.class, intent).setup().get();

        assertEquals("选课中心", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.course_container);
        assertTrue(String.valueOf(list), list instanceof AllCourseFragment);
        assertTrue(list.isResumed());
    }
}
