package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.baseui.widget.ConfirmDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Publishing a new paper's scores asks to confirm, refuses a paper without a subject or a
 * name, and otherwise creates the paper, saves the scores into it and publishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryScoreActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private EntryScoreActivity<?> activity;

    @Before
    public void open() throws Exception {
        AppPreferences.getInstance().setUserName("teacher1");
        activity = Robolectric.buildActivity(EntryScoreActivity.class).setup().get();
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
        assertNull(servers.request("/SCHOOL_GET_TEST_PAPER"));
    }

    @Test
    public void aNewPaperIsCreatedSavedAndPublished() throws Exception {
        servers.answer("SCHOOL_GET_TEST_PAPER", "{\"code\":\"1\",\"paperID\":\"p9\"}");
        servers.answer("SCHOOL_SAVE_SCORE", "{\"code\":\"1\"}");
        servers.answer("SCHOOL_GET_ISSUE_PAPER", "{\"code\":\"1\"}");

        publish("Tax law", "Mid-term");
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request create = servers.request("/SCHOOL_GET_TEST_PAPER");
        assertNotNull(servers.requests().toString(), create);
        assertEquals("teacher1", create.param("teacherID"));
        assertEquals("Mid-term", create.param("paperName"));
        assertEquals("Tax law", create.param("sunjectName"));
        StubServer.Request save = servers.request("/SCHOOL_SAVE_SCORE");
        assertNotNull(servers.requests().toString(), save);
        assertEquals("POST", save.method);
        assertEquals("p9", save.param("paperID"));
        assertEquals("[]", save.param("context"));
        StubServer.Request issue = servers.request("/SCHOOL_GET_ISSUE_PAPER");
        assertNotNull(servers.requests().toString(), issue);
        assertEquals("p9", issue.param("paperID"));
        assertTrue(activity.isFinishing());
        assertEquals("发布试卷成功", ShadowToast.getTextOfLatestToast());
    }
}
