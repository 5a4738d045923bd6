package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.facedetect.view.FaceView;
import com.obdera.accmobile.school.entity.gson.FaceSiginClassBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 58: on the teacher's face sign-in screen, a face that the camera caught (the face SDK is a
 * stand-in; the test hands the frame over as its callback would) is uploaded to the image server and
 * signed in for the class; the server's counts and message are shown. A failed upload lets the next
 * face through. The title bar's right button opens the class attendance.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setUserName("teacher1");
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private void write(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private StubServer.Request find(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    private void runUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private FaceRecognitionActivity open() {
        FaceSiginClassBean.SignClassIDListBean item = new FaceSiginClassBean.SignClassIDListBean();
        item.setID("c77");
        item.setClassName("Evening class");
        item.setCourseName("Tax law");
        item.setTeacherName("Li");
        item.setTypeName("Intensive");
        item.setClassDate("2026-12-14");
        item.setBeginTime("2026-12-14 18:30:00");
        item.setEndTime("2026-12-14 20:30:00");
        item.setAllCount("30");
        item.setSignedInCount("10");
        item.setNotSignedInCount("20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity.class)
                .putExtra("SignClassIDListBean", item);
        FaceRecognitionActivity activity = Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup().get();
        // The face view builds its camera views 400 ms after it is created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /** What the face view does when its camera catches a face: hands the picture to the screen. */
    private static void faceCaught(FaceRecognitionActivity activity) {
        FaceView.FaceCallBack callBack = ReflectionHelpers.getField(activity.faceView, "callBack");
        callBack.onFaceDetected(new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
    }

    @Test
    public void aCaughtFaceIsUploadedAndSignedInAndTheNewCountsShown() throws Exception {
        write("FAQ_PICTURE_REQUEST_INTERFACE", "{\"code\":\"1\",\"picParam\":{\"time\":\"t1\",\"origin\":\"app\","
                + "\"securecode\":\"s1\",\"fileServerUrl\":\"" + server.getBaseUrl() + "/upload/face\"}}");
        write("upload/face", "[{\"url\":\"http://img.example/face/1.jpg\"}]");
        write("INSERT_STUDENT_SIGIN", "{\"code\":\"1\",\"msg\":\"Zhang San signed in\",\"allCount\":\"30\","
                + "\"signedInCount\":\"11\",\"notSignedInCount\":\"19\"}");
        final FaceRecognitionActivity activity = open();
        assertEquals("12月14日", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("18:30-20:30 Li [Intensive] Evening class",
                ((TextView) activity.findViewById(R.id.tv_teacher)).getText().toString());

        faceCaught(activity);
        runUntil(() -> ShadowDialog.getLatestDialog() != null);

        StubServer.Request address = find("/FAQ_PICTURE_REQUEST_INTERFACE");
        assertNotNull(address.param("pkey"));
        assertNotNull(address.param("version"));
        assertEquals("1", address.param("platformSource"));
        StubServer.Request upload = find("/upload/face");
        assertNotNull(server.getRequests().toString(), upload);
        assertEquals("POST", upload.method);
        StubServer.Request sign = find("/INSERT_STUDENT_SIGIN");
        assertNotNull(server.getRequests().toString(), sign);
        assertEquals("http://img.example/face/1.jpg", sign.param("faceImgUrl"));
        assertEquals("c77", sign.param("classID"));
        assertEquals("teacher1", sign.param("teacherID"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Zhang San signed in", ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
        String notice = ((TextView) activity.findViewById(R.id.tv_notice)).getText().toString();
        assertTrue(notice, notice.contains("11") && notice.contains("19"));
    }

    @Test
    public void aFailedUploadSignsNobodyInAndLetsTheNextFaceThrough() throws Exception {
        // The request for the image server's upload address gets no answer (404).
        final FaceRecognitionActivity activity = open();

        faceCaught(activity);
        assertTrue(activity.isBusy);
        runUntil(() -> !activity.isBusy);

        assertFalse(activity.isBusy);
        assertNotNull(find("/FAQ_PICTURE_REQUEST_INTERFACE"));
        assertNull(find("/INSERT_STUDENT_SIGIN"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theTitleBarsRightButtonOpensTheClassAttendance() throws Exception {
        FaceRecognitionActivity activity = open();

        activity.titleBar.getRight_button().performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FaceAttendanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c77", next.getStringExtra("classID"));
    }
}
