package com.obdera.accmobile.course.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.coursefree.activity.CourseFreeMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;

/**
 * The free-course panel shows its words and opens the course centre from its button.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCourseLayoutTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theCourseCentreButtonOpensTheCourseCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FreeCourseLayout(activity));

        StartUser.tapShown(activity, "选课中心");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseFreeMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("选课中心", started.getStringExtra("title"));
    }
}
