package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.newplayer.view.impl.EduPlayerActivity;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Province;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.service.CwareDao;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.accmobile.player2.EduPlayerLauncher;
import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.ServerStandIn;
import stubserver.StubServer;
import studyrecord.edu.EduRecordDb;

/**
 * A course's videos are listed by chapter; in a region that asks for a face check before
 * study, a chosen video first opens the face verification, otherwise the player. Closing the
 * player keeps the video as the one studied last and reports the time studied; going on to the
 * next video, the player tells what time that video has left.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Before
    public void startServer() throws Exception {
        File chapters = servers.answer("mapi/school/course/getVideoChapter",
                "{\"code\":1,\"chapters\":[{\"chapterID\":\"ch1\",\"chapterName\":\"Chapter 1\","
                + "\"videos\":[{\"videoID\":\"v1\",\"videoName\":\"Introduction\",\"chapterID\":\"ch1\","
                + "\"videoUrl\":\"" + servers.baseUrl() + "/video/v1.mp4\",\"demotype\":\"1\"}]}]}");
        PageExtra.setUid("501");
        PageExtra.setAgentID("7");
        PageExtra.setAreaId("20");
        PageExtra.setJijiaoTimeMillis("");
    }

    /** Keeps the region as the region picker does, with or without the face check. */
    private static void keepRegion(String faceStatus) {
        Region region = new Region();
        region.setId("7");
        region.setAreaId("20");
        region.setTitle("Beijing city");
        region.setFaceStatus(faceStatus);
        Province province = new Province();
        province.setId("1");
        province.setTitle("Beijing");
        province.setRegions(Collections.singletonList(region));
        RegionService.saveProvinces(Collections.singletonList(province));
        PageExtra.setFaceStatus(faceStatus);
    }

    /** Opens the course's videos, lets the chapters arrive and taps the first video. */
    private Intent chooseTheFirstVideo() throws Exception {
        Cware cware = new Cware();
        cware.setCwId("jx-101");
        cware.setCwareId("cw1");
        cware.setCwareName("Ethics course");
        Subject subject = new Subject();
        subject.setStudyId("s12");
        Bundle extras = new Bundle();
        extras.putSerializable("cware", cware);
        extras.putSerializable("subject", subject);
        extras.putBoolean("isFree", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtras(extras);
        final VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        final ListView list = activity.listView;
        ServerStandIn.runUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount()
                + list.getFooterViewsCount());

        ListAdapter adapter = list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Video) {
                position = i;
                break;
            }
        }
        assertEquals("Introduction", ((Video) adapter.getItem(position)).getVideoName());
        list.performItemClick(adapter.getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void inARegionWithTheFaceCheckAVideoFirstOpensTheVerification() throws Exception {
        keepRegion("1");

        Intent next = chooseTheFirstVideo();

        assertNotNull(next);
        assertEquals(FaceVerificationIntroduceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("from"));
        assertEquals("3", next.getStringExtra("location"));
    }

    @Test
    public void withoutTheFaceCheckAVideoOpensThePlayer() throws Exception {
        keepRegion("0");

        Intent next = chooseTheFirstVideo();

        assertNotNull(next);
        assertEquals(EduPlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void closingThePlayerReportsTheStudyTime() throws Exception {
        keepRegion("0");
        // The server answers in XML; an answer without a <msg> takes the time.
        servers.answer("MobileApi/JxjyUploadNew/UploadUserTime", "<result><time>3</time></result>");
        // The video plays once its address lookup answers; it plays for three seconds.
        ServerStandIn.playReadyOnWifi();
        ActivityController<EduPlayerActivity> player =
                Robolectric.buildActivity(EduPlayerActivity.class, chooseTheFirstVideo()).setup();
        ServerStandIn.runUntil(() -> BizVideoPlayerManager.getInstance().getPlayerView().getPlayStatus() == 2);
        ServerStandIn.playFor(3);

        player.get().findViewById(R.id.briderix_video_top_back).performClick();
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        ServerStandIn.runUntil(() -> servers.request("/MobileApi/JxjyUploadNew/UploadUserTime") != null);

        StubServer.Request upload = servers.request("/MobileApi/JxjyUploadNew/UploadUserTime");
        assertNotNull(servers.requests().toString(), upload);
        // The time studied is counted each second; what the last second kept may not be in yet.
        assertTrue(upload.body, upload.body.contains("<courseid>jx-101</courseid><agentID>7</agentID>")
                && upload.body.contains("<VideoID>v1</VideoID>") && upload.body.matches("(?s).*<Time>[23]</Time><UID>501</UID>.*"));
        assertEquals("jx-101", CwareDao.getCurrentCware("501", "s12").getCwId());
        // The close reports it once; a second report would have followed the first at once.
        Thread.sleep(300);
        int reports = 0;
        for (StubServer.Request request : servers.requests()) {
            reports += request.path.equals("/MobileApi/JxjyUploadNew/UploadUserTime") ? 1 : 0;
        }
        assertEquals(1, reports);
        // What the server took is not kept to be sent again.
        ServerStandIn.runUntil(() -> !EduRecordDb.getInstance().hasStudyRecord("501", ""));
        assertFalse(EduRecordDb.getInstance().hasStudyRecord("501", ""));
    }

    /** A video of ten minutes, of which the given seconds are studied. */
    private Video video(String id, int studied) {
        Video video = new Video();
        video.setVideoID(id);
        video.setCwID("jx-101");
        video.setVideoName("Video " + id);
        video.setVideoUrl(servers.baseUrl() + "/video/" + id + ".mp4");
        video.setLength(600);
        video.setStudyLength(studied);
        return video;
    }

    @Test
    public void goingOnToTheNextVideoTellsThatVideosTimeLeft() throws Exception {
        keepRegion("0");
        ServerStandIn.playReadyOnWifi();
        Cware cware = new Cware();
        cware.setCwId("jx-101");
        cware.setCwareId("cw1");
        ArrayList<Video> videos = new ArrayList<>();
        videos.add(video("v1", 600));
        videos.add(video("v2", 0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EduPlayerLauncher.start(caller, false, cware, videos, "v1");
        ActivityController<EduPlayerActivity> controller = Robolectric.buildActivity(EduPlayerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        EduPlayerActivity player = controller.get();
        BizVideoPlayerView view = BizVideoPlayerManager.getInstance().getPlayerView();
        ServerStandIn.runUntil(() -> view.getPlayerItem() != null);
        assertEquals(player.getString(R.string.play_mode_test_no_time), ShadowToast.getTextOfLatestToast());

        // The first video is studied to its end; the second has all its time left.
        ClickUtil.lastClickTimes.clear();
        view.playNext();
        ServerStandIn.runUntil(() -> "v2".equals(view.getPlayerItem().getVideoId()));

        assertEquals(player.getString(R.string.play_mode_test_none_has_time), ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.briderix_video_top_back).performClick();
        controller.pause().stop().destroy();
    }
}
