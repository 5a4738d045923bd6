package com.obdera.accmobile.course.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.hlsplayer.activity.DownloadVideoAndAudioActivity;
import com.obdera.accmobile.newplayer.video.CourseWareActivity;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.dldownload.download.down.DownloadService;
import com.obdera.framework.crypto.DesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.common.util.Base64;
import app.download.resources.StringIds;
import app.media.DownloadPathResolver;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The download screen of a courseware (opened from my downloads with the courseware and the
 * media type) asks the server for its lessons when none are stored and lists them to pick for download;
 * a chosen lesson is fetched into the path recorded for it, recorded as downloaded, listed in 我的下载 and
 * opened from there in the player, which plays the downloaded file; on mobile data (Wi-Fi only is the
 * default) nothing is queued.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideoActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theCoursewaresLessonsAreAskedForAndListed() throws Exception {
        String ret = "{\"chapterlist\":[{\"chapterid\":\"c1\",\"chaptertname\":\"Chapter one\",\"videoChapterList\":["
                + "{\"NodeID\":\"v1\",\"videoname\":\"Cash basics\",\"videoHDurl\":\"http://127.0.0.1:9/v1.mp4\"},"
                + "{\"NodeID\":\"v2\",\"videoname\":\"Bank basics\",\"videoHDurl\":\"http://127.0.0.1:9/v2.mp4\"}]}]}";
        servers.answer("COURSE_MYVIDEO_INTERFACE", "{\"code\":1,\"ret\":\"" + encode(ret) + "\"}");
        Cware cware = new Cware();
        cware.setCwID("cw31");
        cware.setCwareID("ware31");
        cware.setCwareName("Accounting");
        cware.setEduSubjectID("es1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadVideoActivity.class)
                .putExtra("downloadCware", cware).putExtra("mediaType", 0);

        DownloadVideoActivity activity = Robolectric.buildActivity(DownloadVideoActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.videoParts != null);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/COURSE_MYVIDEO_INTERFACE")) {
                assertNull("asked for twice: " + servers.requests(), request);
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("cw31", request.param("cwID"));
        assertNotNull(activity.videoParts);
        assertEquals(1, activity.videoParts.size());
        VideoPart part = (VideoPart) activity.videoParts.get(0);
        assertEquals("Chapter one", part.getPartName());
        assertEquals("Bank basics", part.getVideoList().get(1).getVideoName());
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.download_video_list);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void tickingAChapterAfterOneOfItsLessonsCountsEachLessonOnce() throws Exception {
        servers.answer("COURSE_MYVIDEO_INTERFACE", "{\"code\":1,\"ret\":\"" + encode("{\"chapterlist\":[{\"chapterid\":\"c2\","
                + "\"videoChapterList\":[{\"NodeID\":\"v3\",\"BackType\":\"0\"},{\"NodeID\":\"v4\",\"BackType\":\"0\"}]}]}") + "\"}");
        Cware cware = new Cware();
        cware.setCwID("cw317");
        cware.setCwareID("ware317");
        DownloadVideoActivity activity = Robolectric.buildActivity(DownloadVideoActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), DownloadVideoActivity.class).putExtra("downloadCware", cware)).setup().get();
        ServerStandIn.runUntil(() -> activity.videoParts != null);
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.download_video_list);

        // The first lesson, then its chapter's box.
        list.performItemClick(null, 1, 0);
        list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.part_check).performClick();

        assertEquals(2, activity.selectedCount);
    }

    @Test
    public void aDownloadedLessonIsListedInMyDownloadsAndOpensInThePlayer() throws Exception {
        byte[] bytes = new byte[20000];
        Arrays.fill(bytes, (byte) 7);
        new File(servers.folder(), "media").mkdirs();
        Files.write(new File(servers.folder(), "media/v5.mp4").toPath(), bytes);
        DownloadVideoActivity activity = openWithOneLesson("cw315");
        // On Wi-Fi; what the media player is handed is kept.
        List<DataSource> played = ServerStandIn.playOnWifi();
        ServerStandIn.mountStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DownloadConstants.PERMISSIONS);

        activity.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The services the download starts, run as the system would.
        ServerStandIn.runDownloadServices();
        // Recorded as downloaded once the finisher has handled the file.
        ServerStandIn.runUntil(() -> !CacheDao.queryVideoParts("cw315", SessionFacade.getOrgName(), "0").isEmpty());
        String path = CacheDao.getDownloadPath("cw315", "v5", "0");
        assertNotNull(path);

        assertTrue(path, path.startsWith(DownloadPathResolver.getDownloadPath() + "/cw315/"));
        assertTrue(servers.requests().toString(), servers.requests().toString().contains("GET /media/v5.mp4"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(path, "videofile.mp4").toPath()));

        // 我的下载 lists the courseware; its downloaded lesson opens in the player.
        DownloadVideoAndAudioActivity downloads = Robolectric.buildActivity(DownloadVideoAndAudioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView cwares = (ListView) downloads.findViewById(R.id.cacha_list);
        int row = -1;
        for (int i = 0; i < cwares.getAdapter().getCount(); i++) {
            if ("cw315".equals(((Cware) cwares.getAdapter().getItem(i)).getCwID())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        cwares.performItemClick(null, row, row);
        Intent ended = shadowOf(downloads).getNextStartedActivity();
        assertEquals(DownloadEndActivity.class.getName(), ended.getComponent().getClassName());
        DownloadEndActivity lessons = Robolectric.buildActivity(DownloadEndActivity.class, ended).setup().get();
        ExpandableListView list = (ExpandableListView) lessons.findViewById(R.id.download_end_lv);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        list.performItemClick(null, 1, 0);
        Intent player = shadowOf(lessons).getNextStartedActivity();
        assertEquals(CourseWareActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getBooleanExtra("isdownload", false));
        // The device's id, which the local proxy decodes the file with.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a31");
        Robolectric.buildActivity(CourseWareActivity.class, player).setup();
        ServerStandIn.runUntil(() -> !played.isEmpty());
        PlayerItem item = BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem();
        assertNotNull(item);
        assertEquals("v5", item.getVideoId());
        assertTrue(item.isLocal());
        assertEquals(path, item.getDownloadPath());
        // The player is handed the downloaded file, not the lesson's online address.
        assertEquals("not handed " + path + "/videofile.mp4",
                Arrays.asList(DataSource.toDataSource(path + "/videofile.mp4")), played);
    }

    @Test
    public void onMobileDataNothingIsQueued() throws Exception {
        DownloadVideoActivity activity = openWithOneLesson("cw316");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        activity.startDownload();

        assertEquals(activity.getString(StringIds.download_save_4g_tip_str), ShadowToast.getTextOfLatestToast());
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertNotEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        }
    }

    /** Opens the download screen of a courseware whose one lesson the server lists, and ticks it. */
    private DownloadVideoActivity openWithOneLesson(String cwId) throws Exception {
        String media = servers.baseUrl() + "/media/v5.mp4";
        String ret = "{\"chapterlist\":[{\"chapterid\":\"c5\",\"chaptertname\":\"Chapter five\",\"videoChapterList\":["
                + "{\"NodeID\":\"v5\",\"videoname\":\"Ledger basics\",\"BackType\":\"0\",\"videourl\":\"" + media
                + "\",\"videoHDurl\":\"" + media + "\"}]}]}";
        servers.answer("COURSE_MYVIDEO_INTERFACE", "{\"code\":1,\"ret\":\"" + encode(ret) + "\"}");
        Cware cware = new Cware();
        cware.setCwID(cwId);
        cware.setCwareID("ware" + cwId);
        cware.setEduSubjectID("es1");
        DownloadVideoActivity activity = Robolectric.buildActivity(DownloadVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadVideoActivity.class)
                        .putExtra("downloadCware", cware).putExtra("mediaType", 0)).setup().get();
        ServerStandIn.runUntil(() -> activity.videoParts != null);
        // The lesson's row, under its chapter's.
        ((ExpandableListView) activity.findViewById(R.id.download_video_list)).performItemClick(null, 1, 0);
        return activity;
    }

    private static String encode(String plain) throws Exception {
        return Base64.encode(new DesCipher().encrypt(plain.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
    }
}
