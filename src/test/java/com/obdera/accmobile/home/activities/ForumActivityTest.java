package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A forum post opens as a web page under the forum's address, and its reply bar opens the editor
 * for a reply to that post; a user who is not signed in is sent to sign in instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        ConfigManager.getInstance().setServerBase("http://127.0.0.1:9");
    }

    @After
    public void tearDown() {
        SessionFacade.setAutoPlay(false);
        ConfigManager.getInstance().setServerBase(null);
    }

    private ForumActivity openPost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class)
                .putExtra("url", "/thread-5.html").putExtra("from", 1).putExtra("title", "帖子详情")
                .putExtra("forumId", "12").putExtra("noteId", "5");
        ForumActivity activity = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void thePostLoadsFromTheForumAndItsReplyBarOpensTheReplyEditor() {
        SessionFacade.setAutoPlay(true);
        ForumActivity activity = openPost();

        assertEquals("http://127.0.0.1:9/thread-5.html", activity.webView.getUrl());
        View replyBar = activity.findViewById(R.id.bottomBar);
        assertEquals(View.VISIBLE, replyBar.getVisibility());
        replyBar.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("发表回帖", started.getStringExtra("title"));
        assertEquals("5", started.getStringExtra("noteId"));
        assertEquals("12", started.getStringExtra("forumId"));
    }

    @Test
    public void aUserWhoIsNotSignedInCannotReply() {
        SessionFacade.setAutoPlay(false);
        ForumActivity activity = openPost();

        activity.findViewById(R.id.bottomBar).performClick();

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(ForumEditActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
