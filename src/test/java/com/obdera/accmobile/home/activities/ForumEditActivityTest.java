package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Writing in the forum: the editor refuses a post with a part missing, and a reply whose first
 * request (the user's forum profile) fails ends with "发布失败" and leaves the editor open.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumEditActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private ForumEditActivity open(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumEditActivity.class)
                .putExtra("title", mode).putExtra("forumId", "12").putExtra("noteId", "5");
        return Robolectric.buildActivity(ForumEditActivity.class, intent).setup().get();
    }

    private static String submit(ForumEditActivity activity, String title, String content) {
        EditText titleEdit = (EditText) activity.findViewById(R.id.forumEdit_title);
        // The user types into the field, which takes the focus the keyboard is hidden from (Robolectric
        // keeps the activity's focus apart from the window's).
        titleEdit.requestFocus();
        shadowOf(activity).setCurrentFocus(titleEdit);
        titleEdit.setText(title);
        ((EditText) activity.findViewById(R.id.forumEdit_content)).setText(content);
        ShadowToast.reset();
        activity.findViewById(R.id.right_button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNewPostWithAPartMissingIsRefused() {
        ForumEditActivity activity = open("写新帖");

        assertEquals("请输入主题", submit(activity, "Body text", "  "));
        assertEquals("请输入内容", submit(activity, "", "Subject"));
        assertEquals("请选择主题分类", submit(activity, "Body text", "Subject"));
        assertTrue(servers.requests().toString(), noForumRequest());
    }

    @Test
    public void anEmptyReplyIsRefused() {
        ForumEditActivity activity = open("发表回帖");

        assertEquals("请输入内容", submit(activity, "   ", ""));
        assertTrue(noForumRequest());
    }

    @Test
    public void aReplyWhoseProfileRequestFailsEndsWithFailure() throws Exception {
        ForumEditActivity activity = open("发表回帖");

        submit(activity, "I agree", "");
        ServerStandIn.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        StubServer.Request request = servers.request("/FORUM_GETPROFILESSTATUS");
        assertNotNull(servers.requests().toString(), request);
        assertNotNull(request.param("key"));
        assertNotNull(request.param("applytime"));
        assertFalse(activity.isFinishing());
        assertEquals(null, activity.askThread);
    }

    private boolean noForumRequest() {
        for (StubServer.Request received : servers.requests()) {
            if (received.path.startsWith("/FORUM")) {
                return false;
            }
        }
        return true;
    }
}
