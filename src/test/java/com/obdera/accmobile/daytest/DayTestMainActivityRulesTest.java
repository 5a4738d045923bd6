package com.obdera.accmobile.daytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.course.db.TopicSyncManager;
import com.obdera.accmobile.course.entity.Topic;
import com.obdera.accmobile.home.activities.CareSubjectExpandActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The rules of the daily practice: with no subject followed it asks the user to follow one, and it
 * refuses to step past today.
 */
@RunWith(RobolectricTestRunner.class)
public class DayTestMainActivityRulesTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void syncTopics() throws Exception {
        TopicSyncManager.sync();
    }

    private DayTestMainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayTestMainActivity.class).putExtra("from", "0");
        DayTestMainActivity activity = Robolectric.buildActivity(DayTestMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void withNoSubjectFollowedTheScreenAsksToFollowOneAndRequestsNothing() {
        DayTestMainActivity activity = open();

        assertTrue(shows(activity.getWindow().getDecorView(), "还没有关注考试"));
        assertEquals("每日一练", activity.leftButtonTitleView.getTitle_text().getText().toString());
        for (StubServer.Request received : servers.requests()) {
            assertTrue(received.toString(), !received.path.startsWith("/DAYTEST"));
        }
        // The user goes on to follow an exam.
        StartUser.tapShown(activity, "关注考试");
        assertEquals(CareSubjectExpandActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoSubjectFollowedThePreviousDayStillOpens() {
        DayTestMainActivity activity = open();
        String today = activity.practiceDate;

        activity.findViewById(R.id.daytest_date_previous).performClick();

        assertTrue(activity.practiceDate.compareTo(today) < 0);
        assertTrue(shows(activity.getWindow().getDecorView(), "还没有关注考试"));
    }

    @Test
    public void theDayAfterTodayIsRefused() throws Exception {
        Topic topic = new Topic();
        topic.setTid("705");
        topic.setTname("Tax law");
        TopicSyncManager.saveTopic(topic, "1");
        DayTestMainActivity activity = open();
        // The subject's question is asked for off the main thread; it ends here, not in the next test.
        ServerStandIn.runUntil(() -> servers.request("/DAYTEST_GETQUESTIONANDOPTIONS") != null);
        String shown = activity.practiceDate;

        activity.findViewById(R.id.daytest_date_next).performClick();

        assertEquals("时间还没到哦", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, activity.practiceDate);
    }
}
