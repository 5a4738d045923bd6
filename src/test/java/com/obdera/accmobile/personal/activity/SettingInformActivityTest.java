package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.widget.CheckBox;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message settings show the stored notification preferences and store what the user
 * switches: notifications off, do-not-disturb on.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingInformActivityTest {

    @Test
    public void theSwitchesShowAndStoreThePreferences() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        SettingInformActivity activity = Robolectric.buildActivity(SettingInformActivity.class).setup().get();
        CheckBox notifications = (CheckBox) activity.findViewById(R.id.notificationType);
        CheckBox disturb = (CheckBox) activity.findViewById(R.id.disturbType);
        assertTrue(notifications.isChecked());
        assertFalse(disturb.isChecked());

        notifications.performClick();
        disturb.performClick();

        assertFalse(AppPreference.getInstance().isNotificationEnabled());
        assertTrue(AppPreference.getInstance().isDisturbEnabled());
    }

    @After
    public void restorePreferences() {
        // The preferences outlive a test: the next ones find them as at first.
        AppPreference.getInstance().setNotificationEnabled(true);
        AppPreference.getInstance().setDisturbEnabled(false);
    }
}
