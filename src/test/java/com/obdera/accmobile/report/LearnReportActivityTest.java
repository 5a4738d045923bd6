package com.obdera.accmobile.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;

import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.framework.util.ConfigManager;
import com.obdera.web.widget.X5ProgressWebView;
import com.obdera.webcast.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The learning report, opened from the question bank's function grid with the subject's id
 * and name, shows the subject in its title and loads the course server's report page for it; its back
 * button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnReportActivityTest {

    @Before
    public void pointAtTheStandIn() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        ConfigManager.getInstance().setServerBase("http://127.0.0.1:9");
    }

    @After
    public void reset() {
        ConfigManager.getInstance().setServerBase(null);
    }

    @Test
    public void theSubjectsReportPageLoadsUnderItsName() {
        // As FunctionClickHelper opens it for the grid's report entry (O10005).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnReportActivity.class)
                .putExtra("courseID", "356")
                .putExtra("subjectName", "Intermediate accounting");

        LearnReportActivity activity = Robolectric.buildActivity(LearnReportActivity.class, intent).setup().get();

        // The activity's own title bar (a TitleWithIconView), added into the layout's title_bar frame.
        android.widget.FrameLayout titleFrame = (android.widget.FrameLayout) activity.findViewById(R.id.title_bar);
        assertEquals(1, titleFrame.getChildCount());
        android.widget.TextView title = (android.widget.TextView) titleFrame.getChildAt(0)
                .findViewById(com.obdera.accmobile.R.id.title_text);
        assertEquals("Intermediate accounting", title.getText().toString());

        String url = ((X5ProgressWebView) activity.findViewById(R.id.web)).x5WebView.getUrl();
        assertNotNull("no page loaded", url);
        Uri page = Uri.parse(url);
        assertEquals("127.0.0.1", page.getHost());
        assertEquals("/LEARN_REPORT", page.getPath());
        assertEquals("356", page.getQueryParameter("courseID"));
        assertNotNull(page.getQueryParameter("pkey"));

        // The back button, where the title bar lays it out, closes the report.
        StartUser.tap(titleFrame.findViewById(com.obdera.accmobile.R.id.left_button));
        assertTrue(activity.isFinishing());
    }
}
