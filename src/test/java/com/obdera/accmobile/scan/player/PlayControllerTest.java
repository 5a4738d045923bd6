package com.obdera.accmobile.scan.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.scan.player.model.VideoInfo;
import com.obdera.accmobile.scan.player.popup.ActionPopupWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;

/**
 * The player of a scanned knowledge point's video: its play/pause button does not close it,
 * its back button asks whether to close it, as the back key does.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayControllerTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void onlyTheBackButtonAsksToClose() throws Exception {
        ServerStandIn.playReadyOnWifi();
        VideoInfo video = new VideoInfo();
        video.setPlayUrl("http://media.example/v1.mp4");
        video.setVideoName("Cost video");
        video.setVideoID("5");
        // As a scanned point's course ware opens it (ScanCwarePanel).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayController.class).putExtra("video", video);
        PlayController player = Robolectric.buildActivity(PlayController.class, intent).setup().get();
        ServerStandIn.playFor(3);

        StartUser.tapShown(player, "播放/暂停");
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(shown instanceof ActionPopupWindow);

        StartUser.tapShown(player, "返回");
        shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown instanceof ActionPopupWindow && shown.isShowing());
    }
}
