package com.obdera.accmobile.newliving.activity.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.parse.ChapterListParser;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.live.callback.ClickHandler;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.framework.crypto.DesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import app.common.util.Base64;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The replay list of a live course lists its stored lessons; choosing a replay asks the server
 * for its replay room, and the CC replay SDK (a stand-in here) is signed in to, whose failure is shown;
 * a failed or refused replay request is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class RePlayChapterActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aChosenReplayAsksForItsRoomAndSignsInToTheReplaySdk() throws Exception {
        servers.answer("GET_REPLAY_INFO", "{\"code\":1,\"room\":{\"platformCode\":\"cc\",\"cc\":{\"userID\":\"ccuser\","
                + "\"roomID\":\"room9\",\"liveID\":\"live9\",\"recordID\":\"rec9\"}}}");
        RePlayChapterActivity<?> activity = openWithOneReplay("cw37");
        assertEquals("Replay one", activity.videoParts.get(0).getVideoList().get(0).getVideoName());
        new ChapterVideoCallback(activity).onSelected(0, 0);
        waitFor(activity, "toast");

        StubServer.Request request = servers.request("/GET_REPLAY_INFO");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("r77", request.param("vID"));
        assertEquals("回放登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedReplayRequestSaysSo() throws Exception {
        RePlayChapterActivity<?> activity = openWithOneReplay("cw37f");

        new ChapterVideoCallback(activity).onSelected(0, 0);
        waitFor(activity, "toast");

        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplayTheServerRefusesShowsItsMessage() throws Exception {
        servers.answer("GET_REPLAY_INFO", "{\"code\":0,\"msg\":\"Replay not ready\"}");
        RePlayChapterActivity<?> activity = openWithOneReplay("cw37r");

        new ChapterVideoCallback(activity).onSelected(0, 0);
        waitFor(activity, "toast");

        assertEquals("Replay not ready", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCcReplayWithoutCcDetailsIsRefused() throws Exception {
        servers.answer("GET_REPLAY_INFO", "{\"code\":1,\"room\":{\"platformCode\":\"cc\"}}");
        RePlayChapterActivity<?> activity = openWithOneReplay("cw37c");

        new ChapterVideoCallback(activity).onSelected(0, 0);
        waitFor(activity, "toast");

        assertEquals(activity.getString(R.string.live_unsupport_cc_room), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRoomLauncherRefusesACcReplayWithoutCcDetails() throws Exception {
        servers.answer("GET_REPLAY_INFO", "{\"code\":1,\"room\":{\"platformCode\":\"cc\"}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new LiveRoomLauncher<>().requestReplayInfo(activity, "r77", new ClickHandler());
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.live_unsupport_cc_room), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplayProgressShowsItsWholePercent() throws Exception {
        RePlayChapterActivity<?> activity = openWithOneReplay("cw37p");

        activity.videoParts.get(0).getVideoList().get(0).setProgress("0.29");
        activity.chapterAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        TextView progress = (TextView) activity.findViewById(R.id.tv_course_progress);
        assertEquals(activity.getString(R.string.video_course_percentage, "29%"), progress.getText().toString());
    }

    /** Stores one replay lesson of the courseware as the course screens do and opens its replay list. */
    private RePlayChapterActivity<?> openWithOneReplay(String cwId) throws Exception {
        SessionFacade.setFirstLaunch(true);
        String ret = "{\"chapterlist\":[{\"chapterid\":\"c1\",\"chaptertname\":\"Live week one\",\"videoChapterList\":["
                + "{\"NodeID\":\"v1\",\"videoname\":\"Replay one\",\"BackType\":\"1\",\"vID\":\"r77\"}]}]}";
        String answer = "{\"code\":1,\"ret\":\"" + encode(ret) + "\"}";
        new ChapterListParser<>().parseChapters(answer, cwId);
        servers.answer("COURSE_MYVIDEO_INTERFACE", answer);
        Cware cware = new Cware();
        cware.setCwID(cwId);
        cware.setCwareID("ware37");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RePlayChapterActivity.launch(caller, cware);
        RePlayChapterActivity<?> activity = Robolectric.buildActivity(RePlayChapterActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(activity, "listed");
        assertNotNull("no lessons listed", activity.videoParts);
        return activity;
    }

    private void waitFor(RePlayChapterActivity<?> activity, String what) throws InterruptedException {
        ServerStandIn.runUntil(() -> "listed".equals(what) ? activity.videoParts != null : ShadowToast.getLatestToast() != null);
    }

    private static String encode(String plain) throws Exception {
        return Base64.encode(new DesCipher().encrypt(plain.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
    }
}
