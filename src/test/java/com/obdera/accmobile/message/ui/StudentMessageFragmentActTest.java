package com.obdera.accmobile.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.timchat.ui.fragment.ConversationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The student's chat screen (the class hub opens it for a bound phone) shows the one-to-one
 * conversation list; with nobody signed in to IM (the SDK's stand-in) the list is empty and nothing
 * is unread.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentMessageFragmentActTest {

    @Test
    public void withoutAnImSessionTheConversationListIsEmpty() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        StudentMessageFragmentAct activity = Robolectric.buildActivity(StudentMessageFragmentAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.chat_fragment);
        assertTrue(String.valueOf(shown), shown instanceof ConversationFragment);
        ConversationFragment chats = (ConversationFragment) shown;
        assertEquals(0, chats.getTotalUnreadCount());
        ListView list = (ListView) chats.getView().findViewById(R.id.message_content);
        assertNull(list.getAdapter());
    }
}
