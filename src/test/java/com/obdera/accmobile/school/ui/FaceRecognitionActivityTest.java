package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.facedetect.view.FaceView;
import com.obdera.accmobile.school.entity.gson.FaceSiginClassBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * On the teacher's face sign-in screen, a face that the camera caught (the face SDK is a
 * stand-in; the test hands the frame over as its callback would) is uploaded to the image server and
 * signed in for the class; the server's counts and message are shown. A failed upload lets the next
 * face through. The title bar's right button opens the class attendance. Of several classes, the
 * tapped one is the class signed into.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUserName("teacher1");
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
        servers.answer("FAQ_PICTURE_REQUEST_INTERFACE", "{\"code\":\"1\",\"picParam\":{\"time\":\"t1\",\"origin\":\"app\","
                + "\"securecode\":\"s1\",\"fileServerUrl\":\"" + servers.baseUrl() + "/upload/face\"}}");
        servers.answer("upload/face", "[{\"url\":\"http://img.example/face/1.jpg\"}]");
        servers.answer("INSERT_STUDENT_SIGIN", "{\"code\":\"1\",\"msg\":\"Zhang San signed in\",\"allCount\":\"30\","
                + "\"signedInCount\":\"11\",\"notSignedInCount\":\"19\"}");
        final FaceRecognitionActivity activity = open();
        assertEquals("12月14日", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("18:30-20:30 Li [Intensive] Evening class",
                ((TextView) activity.findViewById(R.id.tv_teacher)).getText().toString());

        faceCaught(activity);
        ServerStandIn.runUntil(() -> ShadowDialog.getLatestDialog() != null);

        StubServer.Request address = servers.request("/FAQ_PICTURE_REQUEST_INTERFACE");
        assertNotNull(address.param("pkey"));
        assertNotNull(address.param("version"));
        assertEquals("1", address.param("platformSource"));
        StubServer.Request upload = servers.request("/upload/face");
        assertNotNull(servers.requests().toString(), upload);
        assertEquals("POST", upload.method);
        StubServer.Request sign = servers.request("/INSERT_STUDENT_SIGIN");
        assertNotNull(servers.requests().toString(), sign);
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
        ServerStandIn.runUntil(() -> !activity.isBusy);

        assertFalse(activity.isBusy);
        assertNotNull(servers.request("/FAQ_PICTURE_REQUEST_INTERFACE"));
        assertNull(servers.request("/INSERT_STUDENT_SIGIN"));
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

    @Test
    public void theTappedClassOfSeveralIsTheOneSignedInto() throws Exception {
        FaceSiginClassBean.SignClassIDListBean morning = new FaceSiginClassBean.SignClassIDListBean();
        morning.setID("c1");
        morning.setClassName("Morning class");
        morning.setClassDate("2026-12-14");
        FaceSiginClassBean.SignClassIDListBean evening = new FaceSiginClassBean.SignClassIDListBean();
        evening.setID("c2");
        evening.setClassName("Evening class");
        evening.setClassDate("2026-12-15");
        FaceSiginClassBean classes = new FaceSiginClassBean();
        classes.setCode("1");
        classes.setSignClassIDList(Arrays.asList(morning, evening));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceCheckClassActivity.class)
                .putExtra("faceSiginClassBean", classes).putExtra("action_type", "12");
        FaceCheckClassActivity activity = Robolectric.buildActivity(FaceCheckClassActivity.class, intent).setup().get();

        RecyclerView.Adapter rows = ((RecyclerView) activity.findViewById(R.id.rv_face_signin_class)).getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(activity), 0);
        rows.bindViewHolder(row, 1);
        row.itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FaceRecognitionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c2", ((FaceSiginClassBean.SignClassIDListBean) next.getSerializableExtra("SignClassIDListBean")).getID());
    }
}
