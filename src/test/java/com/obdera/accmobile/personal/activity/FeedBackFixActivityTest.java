package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;

/**
 * The feedback screen (the Mine tab's 意见反馈 opens it, tapped as laid out on a 1080x1920 screen) refuses
 * a text that is missing or shorter than six characters, a missing contact and a contact that is neither an
 * e-mail, a phone nor a QQ number; each refusal names what is wrong and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FeedBackFixActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private FeedBackFixActivity activity;
    private View submit;

    @Before
    public void open() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        MainActivity main = StartUser.openMineTab();
        StartUser.tapShown(main, "意见反馈");
        activity = Robolectric.buildActivity(FeedBackFixActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        submit = activity.findViewById(R.id.feed_btn_submit);
    }

    private String submitted(String content, String contact) {
        ShadowToast.reset();
        activity.contentEdit.setText(content);
        activity.contactEdit.setText(contact);
        submit.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void incompleteFeedbackIsRefused() {
        assertEquals(activity.getString(R.string.feedback_input_content), submitted("   ", "13800138000"));
        assertEquals(activity.getString(R.string.feedback_input_content_tooshort), submitted("Crash", "13800138000"));
        assertEquals(activity.getString(R.string.feedback_input_contact), submitted("The player crashes", " "));
        assertEquals(activity.getString(R.string.feedback_input_email), submitted("The player crashes", "call me"));
        assertFalse(activity.isFinishing());
    }
}
