package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 11: on the first start the exam-category screen lists the categories from the gateway, takes
 * the first one's first exam as the chosen category, and going back opens the main screen's home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorshipActivityTest {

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
    public void theFirstCategoryIsTakenAndBackOpensTheMainScreenForIt() throws Exception {
        AppPreferences.getInstance().setShowTutorship(true);
        File answer = new File(data.getRoot(), "doorman/op");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"success\":\"true\",\"result\":["
                + "{\"categoryID\":\"1\",\"categoryName\":\"Accounting\",\"secCategoryList\":["
                + "{\"secCategoryID\":\"21\",\"secCategoryName\":\"Junior accountant\",\"courseEduID\":\"12\"}]},"
                + "{\"categoryID\":\"2\",\"categoryName\":\"Tax\",\"secCategoryList\":["
                + "{\"secCategoryID\":\"31\",\"secCategoryName\":\"Tax adviser\",\"courseEduID\":\"13\"}]}]}")
                .getBytes(StandardCharsets.UTF_8));

        TutorshipActivity activity = Robolectric.buildActivity(TutorshipActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_course_list);
        long deadline = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(server.getRequests().toString(), list.getAdapter());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Accounting", ((TextView) list.getChildAt(0).findViewById(R.id.tutorship_category)).getText().toString());
        assertEquals("21", AppPreferences.getInstance().getTutorshipCourseSecCategoryId());
        assertEquals("Junior accountant", AppPreferences.getInstance().getTutorshipCourseSecCategoryName());

        activity.onBackPressed();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen's pages read the chosen category from the preferences.
        assertEquals(0, main.getIntExtra("target", -1));
        assertEquals(false, AppPreferences.getInstance().isShowTutorship());
    }
}
