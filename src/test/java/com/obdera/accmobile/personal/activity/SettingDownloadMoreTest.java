package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;

import android.app.ActivityThread;
import android.widget.CheckBox;

import com.obdera.accmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.model.DownloadSettings;

/**
 * The download settings store their two switches, and the screen shows them stored when it
 * is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingDownloadMoreTest {

    @Test
    public void theSwitchesAreStoredAndShownAgain() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        SettingDownloadMore first = Robolectric.buildActivity(SettingDownloadMore.class).setup().get();
        CheckBox wifiOnly = (CheckBox) first.findViewById(R.id.cb_download_switch);
        CheckBox auto = (CheckBox) first.findViewById(R.id.auto_download_check);
        boolean wifiOnlyBefore = wifiOnly.isChecked();
        boolean autoBefore = auto.isChecked();

        wifiOnly.performClick();
        auto.performClick();
        assertEquals(!wifiOnlyBefore, DownloadSettings.getInstance().isThreadCheck());
        assertEquals(!autoBefore, DownloadSettings.getInstance().isDownloadCheck());

        SettingDownloadMore second = Robolectric.buildActivity(SettingDownloadMore.class).setup().get();
        assertEquals(!wifiOnlyBefore, ((CheckBox) second.findViewById(R.id.cb_download_switch)).isChecked());
        assertEquals(!autoBefore, ((CheckBox) second.findViewById(R.id.auto_download_check)).isChecked());
        // The settings outlive a test: the next ones find them as at first.
        DownloadSettings.getInstance().setThreadCheck(wifiOnlyBefore);
        DownloadSettings.getInstance().setDownloadCheck(autoBefore);
    }
}
