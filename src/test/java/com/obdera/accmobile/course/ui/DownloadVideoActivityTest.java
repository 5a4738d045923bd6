package com.obdera.accmobile.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.entity.VideoPart;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.common.util.Base64;
import stubserver.StubServer;

/**
 * Job 31: the download screen of a courseware (opened from my downloads with the courseware and the
 * media type) asks the server for its lessons when none are stored and lists them to pick for download.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideoActivityTest {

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
    public void theCoursewaresLessonsAreAskedForAndListed() throws Exception {
        String ret = "{\"chapterlist\":[{\"chapterid\":\"c1\",\"chaptertname\":\"Chapter one\",\"videoChapterList\":["
                + "{\"NodeID\":\"v1\",\"videoname\":\"Cash basics\",\"videoHDurl\":\"http://127.0.0.1:9/v1.mp4\"},"
                + "{\"NodeID\":\"v2\",\"videoname\":\"Bank basics\",\"videoHDurl\":\"http://127.0.0.1:9/v2.mp4\"}]}]}";
        Files.write(new File(data.getRoot(), "COURSE_MYVIDEO_INTERFACE").toPath(),
                ("{\"code\":1,\"ret\":\"" + encode(ret) + "\"}").getBytes(StandardCharsets.UTF_8));
        Cware cware = new Cware();
        cware.setCwID("cw31");
        cware.setCwareID("ware31");
        cware.setCwareName("Accounting");
        cware.setEduSubjectID("es1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadVideoActivity.class)
                .putExtra("downloadCware", cware).putExtra("mediaType", 0);

        DownloadVideoActivity activity = Robolectric.buildActivity(DownloadVideoActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.videoParts == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/COURSE_MYVIDEO_INTERFACE")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("cw31", request.param("cwID"));
        assertNotNull(activity.videoParts);
        assertEquals(1, activity.videoParts.size());
        VideoPart part = (VideoPart) activity.videoParts.get(0);
        assertEquals("Chapter one", part.getPartName());
        assertEquals("Bank basics", part.getVideoList().get(1).getVideoName());
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.download_video_list);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    private static String encode(String plain) throws Exception {
        return Base64.encode(new DesCipher().encrypt(plain.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
    }
}
