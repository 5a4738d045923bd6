package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ActivityThread;
import android.view.View;
import android.widget.CheckBox;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.player.PlayerSettings;

/**
 * The playback settings (the players' "more" button opens them) store the choice of the
 * app's own player, showing its player-type rows below its switch (hidden with the system player),
 * whose players are picked on their words, and the long-press fast play.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPlayMoreTest {

    @Test
    public void thePlayerChoicesAreStored() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        boolean systemBefore = PlayerSettings.getInstance().isSystemPlayer();
        boolean fastBefore = PlayerSettings.getInstance().isFastPlay();
        int videoBefore = PlayerSettings.getInstance().getVideoPlayerType();
        PlayerSettings.getInstance().enableSystemPlayer();
        SettingPlayMore activity = Robolectric.buildActivity(SettingPlayMore.class).setup().get();
        CheckBox ownPlayer = (CheckBox) activity.findViewById(R.id.use_soft_player);
        CheckBox fastPlay = (CheckBox) activity.findViewById(R.id.cb_audio_long_press_check);
        try {
            // With the system player (and the access choice off) no player-type or access row shows.
            assertFalse(activity.findViewById(R.id.rl_video_player_type).isShown());
            assertFalse(activity.findViewById(R.id.rl_url_type).isShown());
            ownPlayer.setChecked(false);
            int top = StartUser.top(ownPlayer);
            StartUser.tap(ownPlayer);
            fastPlay.setChecked(!fastBefore);

            // the rows it shows come below it: it stays under the finger
            assertEquals(top, StartUser.top(ownPlayer));

            assertFalse(PlayerSettings.getInstance().isSystemPlayer());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_video_player_type).getVisibility());
            assertEquals(!fastBefore, PlayerSettings.getInstance().isFastPlay());
            StartUser.tap(StartUser.shownText(activity.findViewById(R.id.rl_video_player_type), "IJK"));
            assertEquals(13, PlayerSettings.getInstance().getVideoPlayerType());
        } finally {
            // The settings outlive a test: the next ones find them as at first.
            if (systemBefore) {
                PlayerSettings.getInstance().enableSystemPlayer();
            } else {
                PlayerSettings.getInstance().disableSystemPlayer();
            }
            PlayerSettings.getInstance().setFastPlay(fastBefore);
            PlayerSettings.getInstance().setVideoPlayerType(videoBefore);
        }
    }
}
