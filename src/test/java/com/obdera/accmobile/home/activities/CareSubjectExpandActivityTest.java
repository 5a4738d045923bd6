package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 11: the choose-your-exams screen lists the server's exams with their subjects, and refuses to
 * be left while no subject is followed.
 */
@RunWith(RobolectricTestRunner.class)
public class CareSubjectExpandActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theExamsAreListedWithTheirSubjectsAndOneMustBeFollowedToLeave() throws Exception {
        Files.write(new File(data.getRoot(), "DAY_TEST_MAJOR_LIST").toPath(), ("{\"code\":1,\"coursesMsg\":["
                + "{\"courseEduID\":12,\"courseEduName\":\"Junior accountant\",\"majorSeqence\":1,\"subjectList\":["
                + "{\"eduSubjectID\":501,\"eduSubjectName\":\"Economic law\",\"subjectSeqence\":1},"
                + "{\"eduSubjectID\":502,\"eduSubjectName\":\"Practical accounting\",\"subjectSeqence\":2}]}]}")
                .getBytes(StandardCharsets.UTF_8));

        CareSubjectExpandActivity activity = Robolectric.buildActivity(CareSubjectExpandActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.majorList.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        ExpandableListAdapter adapter = activity.expandListView.getExpandableListAdapter();
        assertNotNull(server.getRequests().toString(), adapter);
        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        TextView subject = adapter.getChildView(0, 1, false, null, activity.expandListView).findViewById(R.id.topic_title);
        assertEquals("Practical accounting", subject.getText().toString());

        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));

        assertEquals("请至少关注一个科目！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
