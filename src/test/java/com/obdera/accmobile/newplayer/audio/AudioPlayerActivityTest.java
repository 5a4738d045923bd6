package com.obdera.accmobile.newplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.musicplayer.activity.MusicBottomTabActivity;
import com.obdera.accmobile.audio.chapter.ChapterListFragment;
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
 * the service to play; its course button opens the lessons in the bottom tab screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theLessonsAudioGoesToTheBackgroundService() throws Exception {
        String audioUrl = servers.baseUrl() + "/audio/v1.mp3";
        openAudio(audioUrl);
        PlayerItem playing = BizAudioPlayerManager.getInstance().getController() == null ? null
                : BizAudioPlayerManager.getInstance().getController().getPlayerItem();

        StubServer.Request request = servers.request("/COURSE_MYVIDEO_INTERFACE");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("cw28", request.param("cwID"));
        assertNotNull("nothing handed to the audio service", playing);
        assertEquals("v1", playing.getVideoId());
        assertEquals(audioUrl, playing.getPlayUrl());
        assertEquals("flash_y", playing.getMediaType());
    }

    @Test
    public void theCourseButtonOpensTheLessonsInTheBottomTab() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        AudioPlayerActivity audio = openAudio(servers.baseUrl() + "/audio/v1.mp3");

        // What the audio view's course button hands to the screen (the base view shown here has
        // none of its own).
        audio.onCourseListClick(BizAudioPlayerManager.getInstance().getController().getPlayerItem());
        Intent lessons = shadowOf(audio).getNextStartedActivity();
        assertEquals(MusicBottomTabActivity.class.getName(), lessons.getComponent().getClassName());

        // The lesson list goes into the bottom tab's container.
        MusicBottomTabActivity tab = Robolectric.buildActivity(MusicBottomTabActivity.class, lessons).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ChapterListFragment);
    }

    /**
     * Opens the audio screen the way the video player's switch-to-audio does, its service bound, and
     * waits until the lesson's audio is handed to the service.
     */
    private AudioPlayerActivity openAudio(String audioUrl) throws Exception {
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
        AudioPlayerActivity audio = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        PlayerItem playing = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (playing == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            playing = BizAudioPlayerManager.getInstance().getController() == null ? null
                    : BizAudioPlayerManager.getInstance().getController().getPlayerItem();
        }
        return audio;
    }

    private static String encode(String plain) throws Exception {
        return Base64.encode(new DesCipher().encrypt(plain.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
    }
}
