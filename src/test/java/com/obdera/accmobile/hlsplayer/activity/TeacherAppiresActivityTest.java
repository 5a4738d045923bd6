package com.obdera.accmobile.hlsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rating the teacher from the player (its teacher button hands the item's courseware id) opens
 * the evaluation page of that courseware, signed, on the course server.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherAppiresActivityTest {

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
    public void theEvaluationPageOfTheCoursewareIsLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherAppiresActivity.class)
                .putExtra("coursewareID", "ware1");

        TeacherAppiresActivity activity = Robolectric.buildActivity(TeacherAppiresActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String loaded = shadowOf((WebView) activity.webView.getView()).getLastLoadedUrl();
        assertNotNull(loaded);
        Uri url = Uri.parse(loaded);
        assertEquals("127.0.0.1", url.getHost());
        assertEquals("/EVALUATE_TEACHER", url.getPath());
        assertEquals("ware1", url.getQueryParameter("coursewareID"));
        assertNotNull(url.getQueryParameter("pkey"));
        assertEquals("教师评价", activity.titleBar.getTitle_text().getText().toString());
    }
}
