package com.obdera.accmobile.newplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.obdera.accmobile.R;
import com.obdera.accmobile.permission.PlayerLauncher;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.dlbizplayer.audio.BizAudioPlayerManager;
import com.obdera.dlbizplayer.audio.DLAudioService;
import com.obdera.framework.crypto.DesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.common.util.Base64;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 28: the audio screen (opened the way the video player's switch-to-audio opens it) binds the
 * background audio service, asks the server for the course's lessons and hands the lesson's audio to
 * the service to play; when the screen goes off, the seek bar shows the loading mark.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theLessonsAudioGoesToTheBackgroundService() throws Exception {
        String audioUrl = servers.baseUrl() + "/audio/v1.mp3";
        String ret = "{\"chapterlist\":[{\"chapterid\":\"c1\",\"chaptertname\":\"Chapter one\","
                + "\"videoChapterList\":[{\"NodeID\":\"v1\",\"videoname\":\"Cash basics\",\"audiourl\":\""
                + audioUrl + "\",\"length\":\"00:10:00\"}]}]}";
        servers.answer("COURSE_MYVIDEO_INTERFACE", "{\"code\":1,\"ret\":\"" + encode(ret) + "\"}");
        Intent serviceIntent = new Intent(RuntimeEnvironment.getApplication(), DLAudioService.class);
        DLAudioService service = Robolectric.buildService(DLAudioService.class, serviceIntent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                new ComponentName(RuntimeEnvironment.getApplication(), DLAudioService.class), service.onBind(serviceIntent));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLauncher.startPlayerWithLastPosition(caller, "cw28", "ware1", "Accounting", "5", servers.baseUrl() + "/ware",
                "Accounting", "", "es1", "Basics", "Basics", "s1", "v1", "Cash basics", true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), intent.getComponent().getClassName());
        AudioPlayerActivity screen = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        PlayerItem playing = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (playing == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            playing = BizAudioPlayerManager.getInstance().getController() == null ? null
                    : BizAudioPlayerManager.getInstance().getController().getPlayerItem();
        }

        StubServer.Request request = servers.request("/COURSE_MYVIDEO_INTERFACE");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("cw28", request.param("cwID"));
        assertNotNull("nothing handed to the audio service", playing);
        assertEquals("v1", playing.getVideoId());
        assertEquals(audioUrl, playing.getPlayUrl());
        assertEquals("flash_y", playing.getMediaType());

        // The screen goes off while it plays: the seek bar on top (the player view lays out its
        // controls twice, one over the other) shows the running loading mark as its thumb.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Drawable thumb = topSeekBar(screen.mAudioPlayerView).getThumb();
        assertTrue(String.valueOf(thumb), thumb instanceof Animatable && ((Animatable) thumb).isRunning());
    }

    /** The last seek bar of the audio controls under the view, the one drawn on top. */
    private static SeekBar topSeekBar(View view) {
        SeekBar found = view instanceof SeekBar && view.getId() == R.id.briderix_audio_seekbar ? (SeekBar) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar inner = topSeekBar(((ViewGroup) view).getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    private static String encode(String plain) throws Exception {
        return Base64.encode(new DesCipher().encrypt(plain.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
    }
}
