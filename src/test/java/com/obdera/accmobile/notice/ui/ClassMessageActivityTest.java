package com.obdera.accmobile.notice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.localimage.bean.Define;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The class announcements list asks the server for the first page of messages and shows
 * them, and a message's detail shows its text; a failed request shows the error layout; the
 * teacher's write screen refuses a message with no class chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassMessageActivityTest {

    // The notice URL factory reads the settings once, so one server (one address) serves the class.
    private static File data;
    private static StubServer server;
    private File answer;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        if (server == null) {
            data = Files.createTempDirectory("notice").toFile();
            server = new StubServer(data).start();
        }
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // A student: the teacher flag (kept by the preferences singleton across tests) asks for type "2".
        SessionFacade.setPushEnabled(false);
        answer = new File(data, "GETMESSAGESTUDENT");
    }

    @After
    public void resetSettings() {
        answer.delete();
        ConfigManager.getInstance().setServerBase(null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private ClassMessageActivity open(boolean answered) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassMessageActivity.class)
                .putExtra("type", 1);
        ClassMessageActivity activity = Robolectric.buildActivity(ClassMessageActivity.class, intent)
                .setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        // The answer fills the list; a failure shows the error layout.
        while ((answered ? activity.adapter.getCount() == 0 : activity.loadErrLayout.getVisibility() != View.VISIBLE)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void theFirstPageOfAnnouncementsIsListed() throws Exception {
        Files.write(answer.toPath(), ("{\"code\":1,\"studentMessageList\":["
                + "{\"ID\":7,\"className\":\"Class A\",\"teacherName\":\"Li\",\"createTime\":\"2026-12-01\","
                + "\"messageContext\":\"{\\\"messageContent\\\":\\\"Exam on Friday\\\"}\"}],"
                + "\"teacherMessageList\":[{\"ID\":8,\"className\":\"Class B\",\"teacherName\":\"Wang\","
                + "\"createTime\":\"2026-12-02\",\"messageContext\":\"\"}]}").getBytes(StandardCharsets.UTF_8));

        ClassMessageActivity activity = open(true);

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GETMESSAGESTUDENT")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("1", request.param("start"));
        assertEquals("10", request.param("end"));
        assertEquals("1", request.param("type"));
        assertEquals(2, activity.adapter.getCount());
        LinearLayout row = (LinearLayout) activity.adapter.getView(0, null, activity.listView);
        assertEquals("Li · Class A", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Exam on Friday", ((TextView) row.getChildAt(2)).getText().toString());
        // Loaded, the list shows no error view's 重新加载 over it, nor a blank line above it.
        assertNull(StartUser.shownText(activity.getWindow().getDecorView(), "重新加载"));
        int[] page = new int[2], list = new int[2];
        ((View) activity.listView.getParent()).getLocationOnScreen(page);
        activity.listView.getLocationOnScreen(list);
        assertEquals(page[1], list[1]);
        // A student (type 1) is not shown the teacher's write button.
        assertFalse(activity.findViewById(R.id.ivWriteMsg).isShown());

        // Tapping a row opens its detail with the message id.
        activity.listView.performItemClick(null, activity.listView.getHeaderViewsCount(), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("id", 0));
    }

    @Test
    public void theDetailShowsTheAnnouncement() throws Exception {
        File detail = new File(data, "GETMESSAGEDETAIL");
        Files.write(detail.toPath(), ("{\"code\":\"1\",\"message\":{\"createTime\":\"2026-12-01 08:00\","
                + "\"context\":\"{\\\"teacherName\\\":\\\"Li\\\",\\\"messageContent\\\":\\\"Exam on Friday\\\"}\"}}")
                .getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("id", 7);
        try {
            MsgDetailActivity activity = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
            long deadline = System.currentTimeMillis() + 10000;
            while (activity.contentText.getText().length() == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            StubServer.Request request = null;
            for (StubServer.Request received : server.getRequests()) {
                if (received.path.equals("/GETMESSAGEDETAIL")) {
                    request = received;
                }
            }
            assertNotNull(server.getRequests().toString(), request);
            assertEquals("7", request.param("ID"));
            assertEquals("2", request.param("type"));
            assertEquals("Li", activity.titleText.getText().toString());
            assertEquals("2026-12-01 08:00", activity.timeText.getText().toString());
            assertEquals("Exam on Friday", activity.contentText.getText().toString());
            assertNull(StartUser.shownText(activity.getWindow().getDecorView(), "重新加载"));
        } finally {
            detail.delete();
        }
    }

    @Test
    public void aFailedRequestShowsTheErrorLayout() throws Exception {
        ClassMessageActivity activity = open(false);

        assertEquals(View.VISIBLE, activity.loadErrLayout.getVisibility());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        assertEquals(0, activity.adapter.getCount());
    }

    @Test
    public void sendingWithoutAClassIsRefused() throws Exception {
        WriteMsgActivity activity = Robolectric.buildActivity(WriteMsgActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.im_content_edit)).setText("Homework due Monday");

        activity.titleBar.getRight_button().performClick();

        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.selectedClasses.size());
        // The class row says what it does and asks for the teacher's classes (none here).
        StartUser.tapShown(activity, "选择班级");
        ServerStandIn.runUntil(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondImageCanBeAddedAfterTheFirst() throws Exception {
        WriteMsgActivity activity = Robolectric.buildActivity(WriteMsgActivity.class).setup().get();
        File image = File.createTempFile("picked", ".jpg");
        image.deleteOnExit();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getPath());

        activity.onActivityResult(27, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Define.INTENT_PATH, picked));

        assertEquals(1, activity.imageContainer.getChildCount());
        assertEquals(View.VISIBLE, activity.addImageLayout.getVisibility());
    }
}
