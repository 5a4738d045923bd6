package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.widget.EditText;

import com.obdera.accmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The about screen's feedback row opens the feedback form, which refuses a text shorter
 * than six characters and a contact that is neither an e-mail, a phone nor a plain number.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void theAboutScreensFeedbackFormRefusesIncompleteFeedback() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("setting", "about"))
                .setup().get();
        about.findViewById(R.id.feedback).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());

        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        EditText message = (EditText) activity.findViewById(R.id.feedbackMessageEditText);
        EditText contact = (EditText) activity.findViewById(R.id.feedbackPhoneEditText);

        message.setText("Slow");
        contact.setText("13800138000");
        activity.titleBar.getRightButton().performClick();
        assertEquals(activity.getString(R.string.setting_feedback_min), ShadowToast.getTextOfLatestToast());

        message.setText("The player stops after a minute");
        contact.setText("call me");
        activity.titleBar.getRightButton().performClick();
        assertEquals(activity.getString(R.string.setting_feedback_input_email), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
