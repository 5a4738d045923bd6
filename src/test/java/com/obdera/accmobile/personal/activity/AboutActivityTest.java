package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "About us" (the settings screen opens it with setting=about) shows the app's version;
 * its user-agreement row shows the agreement page from the settings' protocol address.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsTheVersionAndTheAgreementRowOpensTheAgreement() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("setting", "about");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("关于我们", activity.titleBar.getTitle_text().getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.about_version)).getText().toString().startsWith("版本号："));

        activity.findViewById(R.id.rl_protocol_layout).performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.scrollview_layout).getVisibility());
        WebView page = findWeb(activity.getWindow().getDecorView());
        assertEquals("http://protocol.example/", shadowOf(page).getLastLoadedUrl());
    }

    private static WebView findWeb(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
