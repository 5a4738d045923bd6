package com.obdera.accmobile.newplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.audio.chapter.ChapterListFragment;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.accmobile.musicplayer.activity.MusicBottomTabActivity;
import com.obdera.accmobile.newplayer.video.CourseWareActivity;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.briderix.base.BasePlayerController;
import com.obdera.briderix.base.audio.AudioPlayerView;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.dlbizplayer.audio.BizAudioPlayerManager;
import com.obdera.dlbizplayer.audio.DLAudioService;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.framework.crypto.DesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import app.common.util.Base64;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Switching the course video player to audio opens the audio screen on the lecture playing,
 * which binds the background audio service, asks the server for the course's lessons and hands that
 * lesson's audio to the service to play; the service shows its notification, whose commands reach it
 * (its next button, like a headset key on the audio screen, moves the service to the next lecture);
 * when the screen goes off, the seek bar shows the loading mark; the course button opens the lessons in
 * the bottom tab screen. The screen's play button pauses and plays on, its next and previous buttons change
 * the lecture, and the lecture plays on while the screen is left; its 返回 lies at the top.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private DLAudioService service;
    private AudioPlayerActivity screen;
    private ActivityController<AudioPlayerActivity> shown;

    @Test
    public void switchingToAudioPlaysTheSameLecture() throws Exception {
        answerTwoLessons();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLauncher.openCourseWare(caller, "cw28", "ware1", "Accounting", "5", servers.baseUrl() + "/ware",
                "Accounting", "", "71", "Basics", "course1", "71", "", true);
        CourseWareActivity video = Robolectric.buildActivity(CourseWareActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The player manager outlives a screen: wait until it holds this screen's player with its lecture.
        View own = video.findViewById(R.id.video_player_view);
        ServerStandIn.runUntil(() -> BizVideoPlayerManager.getInstance().getPlayerView() == own
                && BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem() != null);
        // The viewer goes on to the second lecture.
        ClickUtil.lastClickTimes.clear();
        BizVideoPlayerManager.getInstance().getPlayerView().playNext();

        // The viewer confirms switching to audio.
        BizVideoPlayerManager.getInstance().onSwitchRequested();
        Intent intent = shadowOf(video).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AudioPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("71", intent.getStringExtra("subjectid"));
        assertEquals("v2", intent.getStringExtra("videoID"));
        PlayerItem playing = play(intent);

        StubServer.Request request = servers.request("/COURSE_MYVIDEO_INTERFACE");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("cw28", request.param("cwID"));
        assertEquals("v2", playing.getVideoId());
        assertEquals(servers.baseUrl() + "/audio/v2.mp3", playing.getPlayUrl());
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

    @Test
    public void theServiceShowsItsNotificationAndTakesItsCommands() throws Exception {
        openTheFirstLecture();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("no notification", shadowOf(notifications).getNotification(700480));

        // The stand-in has no audio at the lesson's address, so the player stopped in its error state.
        assertEquals(-1, BizAudioPlayerManager.getInstance().getController().getPlayStatus());

        // The notification's play/pause button.
        tapTheNotification("CMD_START_PAUSE");
        // The service's player prepares the lesson again.
        assertEquals(1, BizAudioPlayerManager.getInstance().getController().getPlayStatus());
    }

    @Test
    public void theNotificationsNextButtonMovesTheServiceToTheNextLecture() throws Exception {
        openTheFirstLecture();

        tapTheNotification("CMD_NEXT");

        assertEquals("v2", BizAudioPlayerManager.getInstance().getController().getPlayerItem().getVideoId());
    }

    @Test
    public void aHeadsetKeyOnTheAudioScreenReachesTheAudioService() throws Exception {
        openTheFirstLecture();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)));
        runTheCommand();

        assertEquals("v2", BizAudioPlayerManager.getInstance().getController().getPlayerItem().getVideoId());
    }

    /** The play button is tapped where a 1080x1920 screen lays it out, while playing and while paused. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theScreensButtonsPauseAndPlayOnAndChangeTheLecture() throws Exception {
        ServerStandIn.playReadyOnWifi();
        openTheFirstLecture();
        AudioPlayerView view = (AudioPlayerView) screen.mAudioPlayerView;
        BasePlayerController player = BizAudioPlayerManager.getInstance().getController();
        ServerStandIn.runUntil(() -> player.getPlayStatus() == 2);
        // 返回 lies at the top, above the lecture's controls.
        int[] back = new int[2], play = new int[2];
        StartUser.shownText(view, "返回").getLocationOnScreen(back);
        view.startButton.getLocationOnScreen(play);
        assertTrue(back[1] + " / " + play[1], back[1] < play[1]);
        // The speed control shows the speed; no second one says 倍速.
        assertNull(StartUser.shownText(view, "倍速"));

        // The play button pauses and plays on.
        StartUser.tap(view.startButton);
        assertEquals(3, player.getPlayStatus());
        StartUser.tap(view.startButton);
        assertEquals(2, player.getPlayStatus());

        // The screen goes to the background and comes back a while later: the lecture plays on.
        ClickUtil.lastClickTimes.clear();
        shown.pause().stop().restart().resume();
        assertEquals("v1", player.getPlayerItem().getVideoId());
        assertEquals(2, player.getPlayStatus());
        // Next, and a moment later previous, change the lecture.
        view.nextButton.performClick();
        assertEquals("v2", player.getPlayerItem().getVideoId());
        ClickUtil.lastClickTimes.clear();
        view.preButton.performClick();
        assertEquals("v1", player.getPlayerItem().getVideoId());
    }

    /** The handout opened at its default size offers enlarging, which is what its font button does. */
    @Test
    public void theHandoutsFontButtonOffersWhatItsTapDoes() throws Exception {
        openTheFirstLecture();
        screen.toggleAudioFragment();
        shadowOf(Looper.getMainLooper()).idle();

        TextView font = screen.findViewById(R.id.font_size);
        assertTrue(font.isShown());
        assertEquals(screen.getString(R.string.bigger_font_size), font.getText().toString());
    }

    /** Opens the audio screen on the course's first lecture, as the course screens do. */
    private void openTheFirstLecture() throws Exception {
        answerTwoLessons();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.obdera.accmobile.permission.PlayerLauncher.startPlayerWithLastPosition(caller, "cw28", "ware1", "Accounting",
                "5", servers.baseUrl() + "/ware", "Accounting", "", "71", "Basics", "course1", "71", "v1", "Li", true);
        assertEquals("v1", play(shadowOf(caller).getNextStartedActivity()).getVideoId());
    }

    /** Taps one of the notification's buttons, whose command the receiver sends on to the service. */
    private void tapTheNotification(String command) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("DL_AUDIO_ACTION_STATUS_BAR")
                .putExtra("NOTIFICATION_STATUS_EXTRA_KEY", command));
        runTheCommand();
    }

    /** Hands the running service the command last sent to it, as Android would. */
    private void runTheCommand() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (command != null && command.getStringExtra("cmd_audio_service") == null) {
            command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the command reached no service", command);
        assertEquals(DLAudioService.class.getName(), command.getComponent().getClassName());
        // Robolectric records the start; the running service takes the command as Android would hand it on.
        service.onStartCommand(command, 0, 1);
    }

    @Test
    public void theCourseButtonOpensTheLessonsInTheBottomTab() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        answerTwoLessons();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.obdera.accmobile.permission.PlayerLauncher.startPlayerWithLastPosition(caller, "cw28", "ware1", "Accounting",
                "5", servers.baseUrl() + "/ware", "Accounting", "", "71", "Basics", "course1", "71", "v1", "Li", true);
        PlayerItem playing = play(shadowOf(caller).getNextStartedActivity());

        // What the audio view's course button hands to the screen (the base view shown here has
        // none of its own).
        screen.onCourseListClick(playing);
        Intent lessons = shadowOf(screen).getNextStartedActivity();
        assertEquals(MusicBottomTabActivity.class.getName(), lessons.getComponent().getClassName());

        // The lesson list goes into the bottom tab's container.
        MusicBottomTabActivity tab = Robolectric.buildActivity(MusicBottomTabActivity.class, lessons).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ChapterListFragment);
    }

    /** Both lessons of the course, each with its video and its audio. */
    private void answerTwoLessons() throws Exception {
        String ret = "{\"chapterlist\":[{\"chapterid\":\"c1\",\"chaptertname\":\"Chapter one\",\"order\":\"1\","
                + "\"videoChapterList\":[" + lesson("v1", "Cash basics") + "," + lesson("v2", "Bank accounts") + "]}]}";
        servers.answer("COURSE_MYVIDEO_INTERFACE", "{\"code\":1,\"ret\":\"" + encode(ret) + "\"}");
    }

    private String lesson(String id, String name) {
        return "{\"NodeID\":\"" + id + "\",\"videoname\":\"" + name + "\",\"videoHDurl\":\"" + servers.baseUrl()
                + "/video/" + id + ".mp4\",\"audiourl\":\"" + servers.baseUrl() + "/audio/" + id + ".mp3\","
                + "\"length\":\"00:10:00\",\"videotype\":\"1\"}";
    }

    /** Opens the audio screen with the background service bound and waits for what it hands the service. */
    private PlayerItem play(Intent intent) throws Exception {
        Intent serviceIntent = new Intent(RuntimeEnvironment.getApplication(), DLAudioService.class);
        service = Robolectric.buildService(DLAudioService.class, serviceIntent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                new ComponentName(RuntimeEnvironment.getApplication(), DLAudioService.class), service.onBind(serviceIntent));
        shown = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup();
        screen = shown.get();
        ServerStandIn.runUntil(() -> BizAudioPlayerManager.getInstance().getController() != null
                && BizAudioPlayerManager.getInstance().getController().getPlayerItem() != null);
        assertNotNull("nothing handed to the audio service", BizAudioPlayerManager.getInstance().getController());
        PlayerItem playing = BizAudioPlayerManager.getInstance().getController().getPlayerItem();
        assertNotNull("nothing handed to the audio service", playing);
        return playing;
    }

    private static String encode(String plain) throws Exception {
        return Base64.encode(new DesCipher().encrypt(plain.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
    }
}
