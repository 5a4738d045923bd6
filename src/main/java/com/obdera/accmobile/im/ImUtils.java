package com.obdera.accmobile.im;

import android.widget.ListView;

import com.obdera.accmobile.message.db.SnTopicDao;
import com.obdera.accmobile.message.state.MessageEnabledFlag;

import org.simple.eventbus.EventBus;

/**
 * Helpers of the message (IM) screens: telling the main tabs whether unread messages are waiting,
 * clearing that state on sign-out, and mapping list positions past the header rows.
 */
public class ImUtils {

    /** Tag the main screen and its tabs listen on for the unread dot. */
    private static final String TAG_UNREAD_MAIN_TAB = "tag_hvae_unread_main_tab";

    /** Posts whether any message topic is unread, so the main tabs show or hide their dot. */
    public static void postUnreadMainTabEvent() {
        MessageEnabledFlag flag = new MessageEnabledFlag();
        flag.setEnabled(SnTopicDao.countUnread() > 0);
        EventBus.getDefault().post(flag, TAG_UNREAD_MAIN_TAB);
    }

    /** The unread messages changed: the main tabs are told again. */
    public static void postUnreadMessageEvent() {
        postUnreadMainTabEvent();
    }

    /** After sign-out nothing counts as unread: the dot goes away. */
    public static void clearData() {
        MessageEnabledFlag flag = new MessageEnabledFlag();
        flag.setEnabled(false);
        EventBus.getDefault().post(flag, TAG_UNREAD_MAIN_TAB);
    }

    /** The index into the list's data of a position that counts the header rows too. */
    public static int getPositionWithoutHeader(ListView listView, int position) {
        int headers = listView == null ? 0 : listView.getHeaderViewsCount();
        return Math.max(0, position - headers);
    }
}
