package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.school.entity.gson.NewApplyLesson;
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

import stubserver.StubServer;

/**
 * Job 59: the make-up application's reason screen refuses an empty reason and one over 200
 * characters, and sends a valid one for the class; a success hands the row back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeUpLessonReasonActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private MakeUpLessonReasonActivity<?> activity;

    @Before
    public void open() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        NewApplyLesson.ApplyListEntity lesson = new NewApplyLesson.ApplyListEntity();
        lesson.setClassID("c5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeUpLessonReasonActivity.class)
                .putExtra("pos", 3).putExtra("applyListEntity", lesson);
        activity = Robolectric.buildActivity(MakeUpLessonReasonActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private void submit(String reason) throws Exception {
        ((EditText) activity.findViewById(R.id.input_reason)).setText(reason);
        activity.titleBar.getRight_button().performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBlankReasonIsRefused() throws Exception {
        submit("   ");

        assertEquals("补课原因还没有填写哟", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests().toString(), server.getRequests().stream()
                .noneMatch(r -> r.path.equals("/SCHOOL_INSERT_CLASS_APPLY")));
    }

    @Test
    public void aReasonOver200CharactersIsRefused() throws Exception {
        submit(new String(new char[201]).replace('\0', 'x'));

        assertEquals("补课原因字数限制在200字以内哟", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests().stream().noneMatch(r -> r.path.equals("/SCHOOL_INSERT_CLASS_APPLY")));
    }

    @Test
    public void aValidReasonIsSentAndTheRowHandedBack() throws Exception {
        Files.write(new File(data.getRoot(), "SCHOOL_INSERT_CLASS_APPLY").toPath(),
                "{\"code\":\"1\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));

        submit(" Ill that day ");
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = server.getRequests().stream()
                .filter(r -> r.path.equals("/SCHOOL_INSERT_CLASS_APPLY")).findFirst().orElse(null);
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("c5", request.param("classID"));
        assertEquals("Ill that day", request.param("describe"));
        assertTrue(activity.isFinishing());
        assertEquals(0x66, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("pos", -1));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    }
}
