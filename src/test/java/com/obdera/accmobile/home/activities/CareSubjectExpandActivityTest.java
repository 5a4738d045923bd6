package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.db.TopicSyncManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;

/**
 * The choose-your-exams screen lists the server's exams with their subjects, and refuses to
 * be left while no subject is followed; a tap on a subject's row follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CareSubjectExpandActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theExamsAreListedWithTheirSubjectsAndOneMustBeFollowedToLeave() throws Exception {
        // No subject followed yet (the follows outlive a test in memory).
        TopicSyncManager.sync();
        servers.answer("DAY_TEST_MAJOR_LIST", "{\"code\":1,\"coursesMsg\":["
                + "{\"courseEduID\":12,\"courseEduName\":\"Junior accountant\",\"majorSeqence\":1,\"subjectList\":["
                + "{\"eduSubjectID\":501,\"eduSubjectName\":\"Economic law\",\"subjectSeqence\":1},"
                + "{\"eduSubjectID\":502,\"eduSubjectName\":\"Practical accounting\",\"subjectSeqence\":2}]}]}");

        CareSubjectExpandActivity activity = Robolectric.buildActivity(CareSubjectExpandActivity.class).setup().get();
        ServerStandIn.runUntil(() -> !activity.majorList.isEmpty());

        ExpandableListAdapter adapter = activity.expandListView.getExpandableListAdapter();
        assertNotNull(servers.requests().toString(), adapter);
        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        TextView subject = adapter.getChildView(0, 1, false, null, activity.expandListView).findViewById(R.id.topic_title);
        assertEquals("Practical accounting", subject.getText().toString());

        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));

        assertEquals("请至少关注一个科目！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Following a subject: a tap on its row ticks it, and the screen may be left.
        assertTrue(subject.getRootView().findViewById(R.id.course_cell_multi_check_rl).performClick());
        assertEquals("Practical accounting", TopicSyncManager.getCareTopics().get(0).getTname());
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
