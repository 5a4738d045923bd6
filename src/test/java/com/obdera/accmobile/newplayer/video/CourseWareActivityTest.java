package com.obdera.accmobile.newplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.ui.DownloadMyActivity;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.hlsplayer.activity.PlayerBottomTabActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.note.ui.FaqTabFragment;
import com.obdera.accmobile.note.ui.ChapterListFragment;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.briderix.base.video.VideoPlayerView;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.RecordTimeBean;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.VideoSign;
import com.obdera.dlrecordlibrary.studyrecord.studycore.entity.RecordItem;
import com.obdera.dlrecordlibrary.studyrecord.studycore.service.DLStudyRecordIntentService;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.framework.crypto.DesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntSupplier;

import app.common.util.Base64;
import app.player.PlayerSettings;
import studyrecord.client.PlaybackRecorder;
import studyrecord.client.RecordDBManager;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Opening a bought course's courseware (as the course screens do, through PlayerLauncher) asks
 * the server for its chapters and videos and hands the first video's address to the player; without
 * an answer the chapter list shows its error, a section without video is not played, and a lecture that fails
 * to play shows the player's error row. The video plays
 * and pauses in portrait; the player's menu opens its pages (answers, notes, downloads, quizzes) in the
 * bottom tab screen. Lectures ticked on the menu's 下载 page are downloaded. The position
 * reached is kept and resumed, and a played lecture's study record is kept and, once taken, not sent again.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseWareActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theChapterListIsAskedForAndItsFirstVideoGoesToThePlayer() throws Exception {
        String videoUrl = servers.baseUrl() + "/video/v1.mp4";
        String ret = "{\"chapterlist\":[{\"chapterid\":\"c1\",\"chaptertname\":\"Chapter one\",\"order\":\"1\","
                + "\"videoChapterList\":[{\"NodeID\":\"v1\",\"videoname\":\"Cash basics\",\"videoHDurl\":\""
                + videoUrl + "\",\"length\":\"00:10:00\",\"videotype\":\"1\"}]}]}";
        servers.answer("COURSE_MYVIDEO_INTERFACE", "{\"code\":1,\"ret\":\"" + encode(ret) + "\"}");

        List<DataSource> played = ServerStandIn.playOnWifi();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLauncher.openCourseWare(caller, "cw27", "ware1", "Accounting",
                "5", servers.baseUrl() + "/ware", "Accounting", "", "es1", "Basics", "course1", "s1", "", true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(CourseWareActivity.class.getName(), intent.getComponent().getClassName());
        CourseWareActivity activity = Robolectric.buildActivity(CourseWareActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.chapterView != null);

        StubServer.Request request = servers.request("/COURSE_MYVIDEO_INTERFACE");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("cw27", request.param("cwID"));
        assertEquals("2", request.param("getType"));
        assertNotNull(activity.chapterView);
        shadowOf(Looper.getMainLooper()).idle();
        PlayerItem item = BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem();
        assertNotNull(item);
        assertEquals("v1", item.getVideoId());
        assertEquals(videoUrl, item.getPlayUrl());
        assertEquals("Cash basics", item.getPlayTitle());
        // The media player is handed the online address.
        ServerStandIn.runUntil(() -> !played.isEmpty());
        assertEquals(Arrays.asList(DataSource.toDataSource(videoUrl)), played);
    }

    /**
     * Where a bought course's lecture stopped is kept when the player stops, and the next
     * open of the course resumes there.
     */
    @Test
    public void aBoughtCoursesPositionIsKeptAndResumed() throws Exception {
        signInWithLectures("88127", lecture("v7", "Bank reconciliation"));
        ActivityController<CourseWareActivity> first = openBought("cw32");

        BizVideoPlayerManager.getInstance().onPlayProgress(125000, 600000);
        first.pause().stop();
        ServerStandIn.runUntil(() -> RecordDBManager.getInstance().getLastPlayPosition("88127", "71", "ware32", "v7") > 0);
        assertEquals(125000, RecordDBManager.getInstance().getLastPlayPosition("88127", "71", "ware32", "v7"));
        first.destroy();

        openBought("cw32");
        PlayerItem item = BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem();
        assertNotNull(item);
        assertEquals("v7", item.getVideoId());
        assertEquals(125000, item.getPosition());
    }

    /**
     * While a lecture plays on, its study record keeps the time played and the point to resume
     * from, and goes on with the same record after a pause; when the player closes it is kept on the
     * device, and the study record service uploads it at the next sign-in.
     */
    @Test
    public void aPlayedLecturesStudyRecordIsKeptWhenThePlayerCloses() throws Exception {
        signInWithLectures("88129", lecture("v8", "Petty cash"));
        ServerStandIn.playReadyOnWifi();
        ActivityController<CourseWareActivity> player = openBought("cw32s");
        VideoPlayerView view = BizVideoPlayerManager.getInstance().getPlayerView();
        ServerStandIn.runUntil(() -> view.getPlayStatus() == 2);
        // Paused and played on, then twelve seconds of play: the point to resume from is kept every
        // fifth second.
        View play = view.findViewById(R.id.briderix_video_bottom_start);
        StartUser.tap(view.findViewById(R.id.briderix_video_center_start));
        assertEquals(3, view.getPlayStatus());
        play.performClick();
        ServerStandIn.playFor(12);
        RecordDBManager records = RecordDBManager.getInstance();
        ServerStandIn.runUntil(() -> records.getPlayPositionSeconds("ware32", "v8", "88129") >= 10);
        assertTrue(records.getPlayPositionSeconds("ware32", "v8", "88129") >= 10);
        // Taken on to the fifth minute, it plays on for three seconds.
        view.seekTo(300000);
        ServerStandIn.playFor(3);

        player.pause().stop().destroy();

        List<VideoSign> kept = records.queryVideoSigns("88129");
        assertNotNull("no study record kept", kept);
        assertEquals(1, kept.size());
        assertEquals("ware32", kept.get(0).getCwareID());
        assertEquals("v8", kept.get(0).getVideoID());
        assertEquals("600", kept.get(0).getRangeEnd());
        // The time played is kept as segments: from where play began to where it was taken on
        // (padded by three seconds), and from there to where it stopped; what was skipped is not.
        String segments = keptSegments("88129");
        assertTrue(segments, segments.contains(" 0-15 "));
        assertTrue(segments, segments.endsWith(" 300-303"));
        // The close keeps the last segment once.
        assertEquals(segments, segments.indexOf(" 300-303"), segments.lastIndexOf(" 300-303"));

        // The next sign-in starts the study record service, which uploads it.
        signInAgain("88129");
        ServerStandIn.runUntil(() -> servers.request("/mapi/classroom/versionm/record/saveBatchMessageB") != null);
        StubServer.Request upload = servers.request("/mapi/classroom/versionm/record/saveBatchMessageB");
        assertNotNull(servers.requests().toString(), upload);
        assertEquals("88129", upload.param("uid"));
        assertTrue(upload.param("guidList"), upload.param("guidList").contains("v8"));
    }

    /**
     * Two lectures played in one sitting go up together at the next sign-in; once the
     * server has taken them, a later sign-in sends neither again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void twoPlayedLecturesAreNotSentAgainOnceTaken() throws Exception {
        signInWithLectures("88137", lecture("v1", "Cash basics"), lecture("v2", "Bank accounts"));
        servers.answer("mapi/classroom/versionm/record/saveBatchMessageB", "{\"code\":1}");
        ServerStandIn.playReadyOnWifi();
        ActivityController<CourseWareActivity> player = openPlaying("cw32t");
        ServerStandIn.playFor(3);
        StartUser.tapShown(player.get(), "Bank accounts");
        ServerStandIn.runUntil(() -> BizVideoPlayerManager.getInstance().getPlayerView().getPlayStatus() == 2);
        ServerStandIn.playFor(3);
        player.pause().stop().destroy();

        String upload = "/mapi/classroom/versionm/record/saveBatchMessageB";
        signInAgain("88137");
        ServerStandIn.runUntil(() -> servers.request(upload) != null);
        String sent = servers.request(upload).param("guidList");
        assertTrue(sent, sent.contains("\"v1\"") && sent.contains("\"v2\""));
        RecordDBManager records = RecordDBManager.getInstance();
        ServerStandIn.runUntil(() -> records.queryVideoSigns("88137") == null);
        // A later sign-in: once its service has ended and nothing is kept, any upload it made has
        // reached the stand-in.
        IntentServiceController<DLStudyRecordIntentService> later = signInAgain("88137");
        ServerStandIn.runUntil(() -> shadowOf(later.get()).isStoppedBySelf()
                && records.queryVideoSigns("88137") == null);
        assertEquals(servers.requests().toString(), 1,
                servers.requests().stream().filter(request -> request.path.equals(upload)).count());
    }

    /** Signs the user in again: the sign-in starts the study record service, which runs. */
    private static IntentServiceController<DLStudyRecordIntentService> signInAgain(String uid) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        LoginUtils.startRecordServices(uid, app);
        return Robolectric.buildIntentService(DLStudyRecordIntentService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
    }

    /**
     * A lecture resumed where it stopped keeps as studied what is played from there on, once
     * for each close.
     */
    @Test
    public void aResumedLecturesStudyRecordBeginsWhereItResumed() throws Exception {
        signInWithLectures("88131", lecture("v6", "Accruals"));
        ServerStandIn.playReadyOnWifi();
        // Taken on to 199 s, it plays to 200 s and closes there.
        ActivityController<CourseWareActivity> first = openPlaying("cw32r");
        BizVideoPlayerManager.getInstance().getPlayerView().seekTo(199000);
        ServerStandIn.playFor(1);
        first.pause().stop().destroy();
        String before = keptSegments("88131");

        ActivityController<CourseWareActivity> second = openPlaying("cw32r");
        assertEquals(200000, BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem().getPosition());
        ServerStandIn.playFor(10);
        second.pause().stop().destroy();

        String played = keptSegments("88131").substring(before.length());
        assertTrue(played, played.matches("( 200-\\d+)+") && played.endsWith(" 200-210"));
        assertEquals(played, played.indexOf(" 200-210"), played.lastIndexOf(" 200-210"));
    }

    /**
     * A lecture opened again before its first screen is gone (the system closes that one
     * later) plays on and keeps its own study record; the first keeps its segment once.
     */
    @Test
    public void aLectureOpenedAgainBeforeItsFirstScreenIsGoneKeepsItsStudyRecord() throws Exception {
        signInWithLectures("88135", lecture("v5", "Accruals"));
        ServerStandIn.playReadyOnWifi();
        ActivityController<CourseWareActivity> first = openPlaying("cw32z");
        ServerStandIn.playFor(3);
        first.pause().stop();

        ActivityController<CourseWareActivity> second = openPlaying("cw32z");
        VideoPlayerView again = BizVideoPlayerManager.getInstance().getPlayerView();
        first.destroy();
        ServerStandIn.playFor(5);
        assertEquals(2, again.getPlayStatus());
        second.pause().stop().destroy();

        String segments = keptSegments("88135");
        assertTrue(segments, segments.startsWith(" 0-3 ") && segments.endsWith(" 3-8"));
        assertEquals(segments, segments.indexOf(" 0-3 "), segments.lastIndexOf(" 0-3 "));
    }

    /** Dragging the seek bar halfway through a lecture of 120.5 s seeks to its middle, not short of it. */
    @Test
    public void draggingTheSeekBarSeeksToTheSpotChosen() throws Exception {
        signInWithLectures("88137", lecture("v8", "Accruals"));
        ServerStandIn.playReadyOnWifi();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120500, 0));
        openPlaying("cw32s");
        VideoPlayerView view = BizVideoPlayerManager.getInstance().getPlayerView();

        SeekBar bar = view.findViewById(app.lib.player.R.id.briderix_video_seekbar);
        bar.setProgress(bar.getMax() / 2);
        view.onStopTrackingTouch(bar);

        assertEquals(60250, view.getPosition());
    }

    /** Multi-window shows the video at its own ratio; the ratio the viewer keeps in the settings stays. */
    @Test
    public void multiWindowLeavesTheViewersRatioAsSet() throws Exception {
        signInWithLectures("88138", lecture("v9", "Accruals"));
        ServerStandIn.playReadyOnWifi();
        PlayerSettings.getInstance().setAspectRatio(1);
        ActivityController<CourseWareActivity> shown = openPlaying("cw32w");

        shown.get().onMultiWindowModeChanged(true);
        shown.get().onMultiWindowModeChanged(false);

        assertEquals(1, PlayerSettings.getInstance().getAspectRatio());
    }

    /** A position that goes back without a seek ends the segment played and begins another. */
    @Test
    public void aPositionGoingBackBeginsANewSegment() {
        PlaybackRecorder tracker = new PlaybackRecorder(false);
        tracker.recordItem(new RecordItem("88133", "v9", "ware33", "71"), 0, 600000, 1f);
        for (int position : new int[] {12000, 3000, 5000}) {
            tracker.updateProgressById(position, 1f);
        }
        tracker.finish();

        RecordDBManager records = RecordDBManager.getInstance();
        List<RecordTimeBean> times = records.queryStudyRecords(records.queryVideoSigns("88133").get(0));
        assertEquals("0-15", times.get(0).getP1() + "-" + times.get(0).getP2());
        assertEquals("3-5", times.get(1).getP1() + "-" + times.get(1).getP2());
    }

    /** Signs the user in and answers the course's chapters with these lectures, in one chapter. */
    private void signInWithLectures(String uid, String... lectures) throws Exception {
        AppPreferences.getInstance().setUusid(uid);
        AppPreferences.getInstance().setLogin(true);
        String ret = "{\"chapterlist\":[{\"chapterid\":\"c1\",\"chaptertname\":\"Chapter one\",\"order\":\"1\","
                + "\"videoChapterList\":[" + String.join(",", lectures) + "]}]}";
        servers.answer("COURSE_MYVIDEO_INTERFACE", "{\"code\":1,\"ret\":\"" + encode(ret) + "\"}");
    }

    /** Opens the bought courseware as {@link #openBought} does and waits until its lecture plays. */
    private ActivityController<CourseWareActivity> openPlaying(String cwId) throws InterruptedException {
        ActivityController<CourseWareActivity> controller = openBought(cwId);
        VideoPlayerView view = BizVideoPlayerManager.getInstance().getPlayerView();
        ServerStandIn.runUntil(() -> view.getPlayStatus() == 2);
        return controller;
    }

    /** The study record segments kept for the user's one lecture, in seconds: " 0-15 300-303". */
    private static String keptSegments(String uid) {
        RecordDBManager records = RecordDBManager.getInstance();
        StringBuilder segments = new StringBuilder();
        for (RecordTimeBean time : records.queryStudyRecords(records.queryVideoSigns(uid).get(0))) {
            segments.append(' ').append(time.getP1()).append('-').append(time.getP2());
        }
        return segments.toString();
    }

    /** Opens a bought subject's courseware as its course page does (its subject bought under its own id). */
    private ActivityController<CourseWareActivity> openBought(String cwId) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLauncher.openCourseWare(caller, cwId, "ware32", "Accounting", "5", servers.baseUrl() + "/ware",
                "Accounting", "", "71", "Basics", "course1", "71", "", true);
        ActivityController<CourseWareActivity> controller = Robolectric.buildActivity(CourseWareActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        ServerStandIn.runUntil(() -> controller.get().chapterView != null);
        return controller;
    }

    @Test
    public void playingAndPausingInPortraitKeepTheTopBarAtTheTop() throws Exception {
        String videoUrl = servers.baseUrl() + "/video/v2.mp4";
        String ret = "{\"chapterlist\":[{\"chapterid\":\"c1\",\"chaptertname\":\"Chapter one\",\"order\":\"1\","
                + "\"videoChapterList\":[{\"NodeID\":\"v2\",\"videoname\":\"Cash basics\",\"videoHDurl\":\""
                + videoUrl + "\",\"length\":\"00:10:00\",\"videotype\":\"1\"}]}]}";
        servers.answer("COURSE_MYVIDEO_INTERFACE", "{\"code\":1,\"ret\":\"" + encode(ret) + "\"}");
        // On Wi-Fi the lecture plays as it opens, its media ready at once.
        ServerStandIn.playOnWifi();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000,
                source.equals(DataSource.toDataSource(videoUrl)) ? 0 : -1));
        open("cw27p");
        VideoPlayerView player = BizVideoPlayerManager.getInstance().getPlayerView();
        View playButton = player.findViewById(R.id.briderix_video_bottom_start);

        // Playing (2) and paused (3) lay the portrait player out with its top bar at the top.
        ServerStandIn.runUntil(() -> player.getPlayStatus() == 2 || player.getPlayStatus() == 3);
        int shown = player.getPlayStatus();
        playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(shown == 2 ? 3 : 2, player.getPlayStatus());
        View topBar = player.findViewById(R.id.briderix_video_top_layout);
        assertEquals(0, ((RelativeLayout.LayoutParams) topBar.getLayoutParams()).topMargin);
    }

    /**
     * Tapped where a 1080x1920 screen lays the player out: while a lecture plays, no tip or error
     * words show on it, another lecture chosen from the list right under the tabs plays, and the list's 菜单
     * opens the player's menu, whose 笔记 opens the note page in the bottom tab screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void whileALecturePlaysTheListTakesALectureAndTheMenuOpens() throws Exception {
        signInWithLectures("88135", lecture("v1", "Cash basics"), lecture("v2", "Bank accounts"));
        ServerStandIn.playReadyOnWifi();
        CourseWareActivity activity = open("cw27t");
        VideoPlayerView player = BizVideoPlayerManager.getInstance().getPlayerView();
        ServerStandIn.runUntil(() -> player.getPlayStatus() == 2);

        // The chapter's two lectures lie in the list under the player, each a row of its own; the user
        // taps the second.
        RecyclerView list = activity.findViewById(R.id.chapterPanelRecyclerView);
        for (String name : new String[] {"Cash basics", "Bank accounts"}) {
            TextView title = StartUser.shownText(list, name);
            assertTrue(name + " is not on the screen", title != null && title.getGlobalVisibleRect(new Rect()));
        }
        // Neither the Wi-Fi tip nor the error row shows on the playing lecture, and the list follows the tabs.
        for (String word : new String[] {"仅本次播放", "总是允许", "知道了", "重新播放", "评价", "第一页"}) {
            assertNull(word + " shows", StartUser.shownText(activity.getWindow().getDecorView(), word));
        }
        assertEquals(activity.chapterView.tabLayout.getBottom(), activity.chapterView.viewPager.getTop());
        StartUser.tapShown(activity, "Bank accounts");
        assertEquals("v2", player.getPlayerItem().getVideoId());

        StartUser.tap(activity.chapterView.findViewById(R.id.chapter_menu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        StartUser.tap(menu.getContentView().findViewById(R.id.note_btn));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerBottomTabActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("type", 0));
    }

    /**
     * Tapped where a 1080x1920 screen lays the pages out: two lectures ticked on the 下载 page of
     * the player's menu and started are downloaded, and 我的下载 lists their courseware with both.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void twoLecturesTickedOnThePlayersDownloadPageAreDownloaded() throws Exception {
        signInWithLectures("88141", lecture("v1", "Cash basics"), lecture("v2", "Bank accounts"));
        new File(servers.folder(), "video").mkdirs();
        for (String id : new String[] {"v1", "v2"}) {
            Files.write(new File(servers.folder(), "video/" + id + ".mp4").toPath(), new byte[20000]);
        }
        ServerStandIn.mountStorage();
        ServerStandIn.playOnWifi();
        CourseWareActivity activity = open("cw31p");
        StartUser.tap(activity.chapterView.findViewById(R.id.chapter_menu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StartUser.tap(menu.getContentView().findViewById(R.id.download_btn));
        StartUser.allowPermissions(activity);
        PlayerBottomTabActivity page = Robolectric.buildActivity(PlayerBottomTabActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (String name : new String[] {"Cash basics", "Bank accounts"}) {
            StartUser.tap(StartUser.shownText(page.getWindow().getDecorView(), name));
        }
        StartUser.tap(page.findViewById(R.id.clear_view));
        ServerStandIn.runDownloadServices();
        // Both are recorded as downloaded once the finisher has handled their files.
        IntSupplier downloaded = () -> CacheDao.queryVideoParts("cw31p", "88141", "0").stream()
                .mapToInt(part -> part.getVideoList().size()).sum();
        ServerStandIn.runUntil(() -> downloaded.getAsInt() == 2);
        assertEquals(2, downloaded.getAsInt());

        AppPreferences.getInstance().setUserNickName("Zhang");
        MainActivity main = StartUser.openMineTab();
        StartUser.tapShown(main, "我的下载");
        DownloadMyActivity downloads = Robolectric.buildActivity(DownloadMyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = StartUser.shownText(downloads.getWindow().getDecorView(), "2个视频");
        assertTrue("我的下载 lists no courseware of two videos", count != null && count.getGlobalVisibleRect(new Rect()));
    }

    /** 我的下载 with a downloaded courseware and nothing downloading lists it, without the empty page's link. */
    @Test
    public void myDownloadsWithNothingDownloadingListsTheCoursewareWithoutTheEmptyPage() {
        AppPreferences.getInstance().setUusid("88140");
        Cware cware = new Cware();
        cware.setCwID("cw40");
        cware.setCwareID("ware40");
        Video video = new Video();
        video.setCwID("cw40");
        video.setVideoID("v40");
        CacheDao.saveCache(cware, null, video, 0, "88140", "1");

        DownloadMyActivity downloads = Robolectric.buildActivity(DownloadMyActivity.class).setup().get();

        assertEquals(1, ((ListView) downloads.findViewById(R.id.download_lv)).getAdapter().getCount());
        assertEquals(View.GONE, downloads.findViewById(R.id.empty_layout).getVisibility());
    }

    /** A recorded lecture of the course with its video (one file for both qualities), ten minutes long. */
    private String lecture(String id, String name) {
        String video = servers.baseUrl() + "/video/" + id + ".mp4";
        return "{\"NodeID\":\"" + id + "\",\"videoname\":\"" + name + "\",\"BackType\":\"0\",\"videoHDurl\":\"" + video
                + "\",\"videourl\":\"" + video + "\",\"length\":\"00:10:00\",\"videotype\":\"1\"}";
    }

    @Test
    public void theMenusAnswersPageOpensInThePlayersBottomTab() throws Exception {
        CourseWareActivity activity = open("cw27m");

        activity.chapterView.findViewById(R.id.chapter_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        menu.getContentView().findViewById(R.id.doubt_btn).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerBottomTabActivity.class.getName(), page.getComponent().getClassName());

        // The page's fragment goes into the bottom tab's container.
        PlayerBottomTabActivity tab = Robolectric.buildActivity(PlayerBottomTabActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof FaqTabFragment);
    }

    @Test
    public void aFailedChapterRequestLeavesTheListInItsErrorState() throws Exception {
        CourseWareActivity activity = open("cw27e");

        ChapterListFragment chapters = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChapterListFragment) {
                chapters = (ChapterListFragment) fragment;
            }
        }
        assertNotNull("no chapter list", chapters);
        assertEquals(View.VISIBLE, chapters.errorView.get_view().getVisibility());
        assertNull(BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem());
    }

    /** The courseware of a course not bought opens on its audition chapters. */
    @Test
    public void anUnboughtCoursesCourseWareOpensOnItsAuditionChapters() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLauncher.openCourseWare(caller, "cw33", "ware1", "Accounting", "5", servers.baseUrl() + "/ware",
                "Accounting", "", "es1", "Basics", "course1", "s1", "", false);
        CourseWareActivity activity = Robolectric.buildActivity(CourseWareActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> activity.chapterView != null);
        shadowOf(Looper.getMainLooper()).idle();

        View tab = activity.chapterView.tabLayout.getTabAt(0).getCustomView();
        assertEquals("试听章节", ((TextView) tab.findViewById(R.id.tv_tab_title)).getText().toString());
    }

    @Test
    public void aSectionWithoutVideoIsNotPlayed() throws Exception {
        CourseWareActivity activity = open("cw27v");
        Video handoutOnly = new Video();
        handoutOnly.setVideoID("v9");
        handoutOnly.setVideoType("3");

        activity.setPlay(handoutOnly);

        assertEquals("本小节没有视频，先看讲义吧", ShadowToast.getTextOfLatestToast());
        assertNull(BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem());
    }

    /**
     * A lecture whose play address fails shows the player's error row, with its message and 重新播放,
     * which opens the lecture's address again.
     */
    @Test
    public void aLectureThatFailsToPlayShowsTheErrorRow() throws Exception {
        signInWithLectures("88127", lecture("v1", "Cash basics"));
        ServerStandIn.playOnWifi();
        ShadowMediaPlayer.addException(DataSource.toDataSource(servers.baseUrl() + "/video/v1.mp4"), new IOException());
        openBought("cw27e");
        VideoPlayerView player = BizVideoPlayerManager.getInstance().getPlayerView();
        ServerStandIn.runUntil(() -> player.getPlayStatus() == -1);
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = player.findViewById(R.id.briderix_video_error_msg);
        assertTrue("the error row is not shown", message.isShown());
        assertEquals("视频播放失败", message.getText().toString());
        assertTrue(player.findViewById(R.id.briderix_video_error_restart).isShown());

        // The address answers again: 重新播放 opens it. Its click stands for the tap: Robolectric reports this
        // window as not shown (GONE), and the row, shown there, keeps a layout request that never reaches the
        // player view, so it has no size here.
        ShadowMediaPlayer.resetStaticState();
        List<DataSource> played = ServerStandIn.playOnWifi();
        player.findViewById(R.id.briderix_video_error_restart).performClick();
        ServerStandIn.runUntil(() -> !played.isEmpty());
        assertEquals(Arrays.asList(DataSource.toDataSource(servers.baseUrl() + "/video/v1.mp4")), played);
    }

    /** Opens a bought course's courseware through PlayerLauncher and waits for its chapter view. */
    private CourseWareActivity open(String cwId) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLauncher.openCourseWare(caller, cwId, "ware1", "Accounting", "5", servers.baseUrl() + "/ware",
                "Accounting", "", "es1", "Basics", "course1", "s1", "", true);
        CourseWareActivity activity = Robolectric.buildActivity(CourseWareActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ServerStandIn.runUntil(() -> activity.chapterView != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The server's encoding of a list answer: what RequestDataCodec.decodeRequestData undoes. */
    public static String encode(String plain) throws Exception {
        return Base64.encode(new DesCipher().encrypt(plain.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
    }
}
