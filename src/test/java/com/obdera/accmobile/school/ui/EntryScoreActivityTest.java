package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.baseui.widget.ConfirmDialog;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 59: publishing a new paper's scores asks to confirm, refuses a paper without a subject or a
 * name, and otherwise creates the paper, saves the scores into it and publishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryScoreActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private EntryScoreActivity<?> activity;

    @Before
    public void open() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setUserName("teacher1");
        activity = Robolectric.buildActivity(EntryScoreActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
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

    private void publish(String subject, String name) {
        ((EditText) activity.findViewById(R.id.editText_subject)).setText(subject);
        ((EditText) activity.findViewById(R.id.editText_name)).setText(name);
        activity.titleBar.getRight_button().performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.getViews().confirmText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPaperWithoutASubjectOrANameIsRefused() throws Exception {
        publish(" ", "Mid-term");
        assertEquals("请输入科目名称", ShadowToast.getTextOfLatestToast());

        publish("Tax law", "");
        assertEquals("请输入试卷名称", ShadowToast.getTextOfLatestToast());
        Thread.sleep(100);
        assertNull(find("/SCHOOL_GET_TEST_PAPER"));
    }

    @Test
    public void aNewPaperIsCreatedSavedAndPublished() throws Exception {
        write("SCHOOL_GET_TEST_PAPER", "{\"code\":\"1\",\"paperID\":\"p9\"}");
        write("SCHOOL_SAVE_SCORE", "{\"code\":\"1\"}");
        write("SCHOOL_GET_ISSUE_PAPER", "{\"code\":\"1\"}");

        publish("Tax law", "Mid-term");
        runUntil(activity::isFinishing);

        StubServer.Request create = find("/SCHOOL_GET_TEST_PAPER");
        assertNotNull(server.getRequests().toString(), create);
        assertEquals("teacher1", create.param("teacherID"));
        assertEquals("Mid-term", create.param("paperName"));
        assertEquals("Tax law", create.param("sunjectName"));
        StubServer.Request save = find("/SCHOOL_SAVE_SCORE");
        assertNotNull(server.getRequests().toString(), save);
        assertEquals("POST", save.method);
        assertEquals("p9", save.param("paperID"));
        assertEquals("[]", save.param("context"));
        StubServer.Request issue = find("/SCHOOL_GET_ISSUE_PAPER");
        assertNotNull(server.getRequests().toString(), issue);
        assertEquals("p9", issue.param("paperID"));
        assertTrue(activity.isFinishing());
        assertEquals("发布试卷成功", ShadowToast.getTextOfLatestToast());
    }

    private void write(String path, String body) throws Exception {
        Files.write(new File(data.getRoot(), path).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
