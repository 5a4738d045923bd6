package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.download.model.DownloadSettings;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The settings screen (the Mine tab's 设置 opens it, tapped as laid out on a 1080x1920 screen) asks the
 * server whether daily question reminders are on and shows and stores the answer; turning them off when the
 * server can't be reached puts the switch back. The download format's 视频 and 音频 are chosen on their words;
 * the row reads the stored format's word before and after picking it, and the picker marks the stored one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingMainActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @After
    public void stopServer() {
        // The preferences outlive a test: the next ones find the reminders on, as at first.
        AppPreferences.getInstance().setReceiveRecommendMsg(true);
    }

    @Test
    public void theReminderStateFromTheServerIsShownAndStored() throws Exception {
        AppPreferences.getInstance().setReceiveRecommendMsg(false);
        servers.answer("OBTAIN_STATE", "{\"code\":\"1\",\"enablePush\":\"0\"}");

        MainActivity main = StartUser.openMineTab();
        StartUser.tapShown(main, "设置");
        final SettingMainActivity<?> activity = Robolectric.buildActivity(SettingMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> activity.downloadWifiCheck.isChecked());

        StubServer.Request request = servers.request("/OBTAIN_STATE");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("POST", request.method);
        assertTrue(activity.downloadWifiCheck.isChecked());
        assertTrue(AppPreferences.getInstance().isReceiveRecommendMsg());
    }

    /** The download format's 音频, tapped where the dialog shows it, is stored and shown on the settings screen. */
    @Test
    public void theDownloadFormatsAudioIsChosenOnItsWord() throws Exception {
        int before = DownloadSettings.getInstance().getMediaCheck();
        final SettingMainActivity<?> activity = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        try {
            StartUser.tapShown(activity, "下载格式");
            StartUser.tap(StartUser.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "音频"));

            assertEquals(1, DownloadSettings.getInstance().getMediaCheck());
            assertNotNull(StartUser.shownText(activity.findViewById(R.id.view_download_format), "音频"));
        } finally {
            DownloadSettings.getInstance().setMediaCheck(before);
        }
    }

    /** The stored format reads one word on the row, before and after picking it, and the picker marks it. */
    @Test
    public void theStoredDownloadFormatReadsOneWordAndIsMarked() throws Exception {
        int before = DownloadSettings.getInstance().getMediaCheck();
        DownloadSettings.getInstance().setMediaCheck(0);
        final SettingMainActivity<?> activity = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        TextView format = (TextView) activity.findViewById(R.id.view_download_status);
        try {
            String shown = format.getText().toString();
            StartUser.tapShown(activity, "下载格式");
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            Rect mark = new Rect();
            assertTrue(mark.toString(), picker.findViewById(R.id.img_first).getGlobalVisibleRect(mark));
            assertFalse(picker.findViewById(R.id.img_second).isShown());
            StartUser.tap(StartUser.shownText(picker, "视频"));

            assertEquals(shown, format.getText().toString());
        } finally {
            DownloadSettings.getInstance().setMediaCheck(before);
        }
    }

    /** Turning 仅在wifi环境下下载 off, the dialog and the toast say downloads will use mobile data. */
    @Test
    public void turningWifiOnlyOffSaysDownloadsUseMobileData() throws Exception {
        boolean before = DownloadSettings.getInstance().isDownloadCheck();
        DownloadSettings.getInstance().setDownloadCheck(true);
        final SettingMainActivity<?> activity = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        try {
            StartUser.tap(activity.findViewById(R.id.view_download_open));
            CourseDialog.CourseView dialog = ((CourseDialog) ShadowDialog.getLatestDialog()).getCourseView();
            assertTrue(dialog.messageView.getText().toString(), dialog.messageView.getText().toString().contains("移动网络"));
            StartUser.tap(StartUser.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定关闭"));

            assertFalse(DownloadSettings.getInstance().isDownloadCheck());
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("移动网络"));
        } finally {
            DownloadSettings.getInstance().setDownloadCheck(before);
        }
    }

    @Test
    public void turningRemindersOffWhenTheRequestFailsPutsTheSwitchBack() throws Exception {
        final SettingMainActivity<?> activity = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        activity.downloadWifiCheck.setChecked(true);

        // A tap toggles the switch off, then asks the server to put the user on the blacklist.
        activity.downloadWifiCheck.performClick();
        assertFalse(activity.downloadWifiCheck.isChecked());
        ServerStandIn.runUntil(() -> activity.downloadWifiCheck.isChecked());

        assertNotNull(servers.requests().toString(), servers.request("/ADD_BLACK_LIST"));
        assertTrue(activity.downloadWifiCheck.isChecked());
        assertEquals("取消每日推题提醒失败", ShadowToast.getTextOfLatestToast());
    }
}
