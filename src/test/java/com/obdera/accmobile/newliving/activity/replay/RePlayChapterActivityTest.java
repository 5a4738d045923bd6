package com.obdera.accmobile.newliving.activity.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.os.Looper;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.parse.ChapterListParser;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.crypto.DesCipher;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.common.util.Base64;
import stubserver.StubServer;

/**
 * Job 37: the replay list of a live course lists its stored lessons; choosing a replay asks the server
 * for its replay room, and the CC replay SDK (a stand-in here) is signed in to, whose failure is shown;
 * a failed or refused replay request is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class RePlayChapterActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void aChosenReplayAsksForItsRoomAndSignsInToTheReplaySdk() throws Exception {
        write("GET_REPLAY_INFO", "{\"code\":1,\"room\":{\"platformCode\":\"cc\",\"cc\":{\"userID\":\"ccuser\","
                + "\"roomID\":\"room9\",\"liveID\":\"live9\",\"recordID\":\"rec9\"}}}");
        RePlayChapterActivity<?> activity = openWithOneReplay("cw37");
        assertEquals("Replay one", activity.videoParts.get(0).getVideoList().get(0).getVideoName());
        new ChapterVideoCallback(activity).onSelected(0, 0);
        waitFor(activity, "toast");

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GET_REPLAY_INFO")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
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
        write("GET_REPLAY_INFO", "{\"code\":0,\"msg\":\"Replay not ready\"}");
        RePlayChapterActivity<?> activity = openWithOneReplay("cw37r");

        new ChapterVideoCallback(activity).onSelected(0, 0);
        waitFor(activity, "toast");

        assertEquals("Replay not ready", ShadowToast.getTextOfLatestToast());
    }

    /** Stores one replay lesson of the courseware as the course screens do and opens its replay list. */
    private RePlayChapterActivity<?> openWithOneReplay(String cwId) throws Exception {
        SessionFacade.setFirstLaunch(true);
        String ret = "{\"chapterlist\":[{\"chapterid\":\"c1\",\"chaptertname\":\"Live week one\",\"videoChapterList\":["
                + "{\"NodeID\":\"v1\",\"videoname\":\"Replay one\",\"BackType\":\"1\",\"vID\":\"r77\"}]}]}";
        String answer = "{\"code\":1,\"ret\":\"" + encode(ret) + "\"}";
        new ChapterListParser<>().parseChapters(answer, cwId);
        write("COURSE_MYVIDEO_INTERFACE", answer);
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
        long deadline = System.currentTimeMillis() + 10000;
        while (("listed".equals(what) ? activity.videoParts == null : ShadowToast.getLatestToast() == null)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void write(String path, String body) throws Exception {
        Files.write(new File(data.getRoot(), path).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static String encode(String plain) throws Exception {
        return Base64.encode(new DesCipher().encrypt(plain.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
    }
}
