package com.obdera.accmobile.message.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.school.ui.SchoolActivity;
import com.obdera.accmobile.timchat.ui.ChatActivity;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Predicate;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * In the class hub a student's first tap on "Class chat" logs them in to IM, the next opens the
 * class list, whose class chat takes a message that the message list then shows; "contact a teacher"
 * (the hub opens it with type 1) lists the student's teachers with their role and area, and a tapped
 * teacher's chat opens; a student without teachers is told they are on their way.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private ConnectActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectActivity.class).putExtra("type", 1);
        final ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_teacher);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);
        return activity;
    }

    @After
    public void logOut() {
        AppPreferences.getInstance().setLogin(false);
    }

    @Test
    public void aStudentReachesTheClassChatOnTheSecondTapAndTheChatIsListed() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUusid("student-54");
        // IM keeps its login for the process: this student has not logged in to it yet.
        ReflectionHelpers.setField(TIMManager.getInstance(), "loginUser", "");
        servers.answer("GET_USERAUTHORITY", "{\"code\":\"1\",\"roleID\":\"3\"}");
        servers.answer("GET_INDEX_ICON", "{\"code\":\"1\",\"iconList\":[{\"ID\":\"2\",\"name\":\"Class chat\","
                + "\"imgUrl\":\"http://img.example/2.png\",\"status\":\"1\"}]}");
        servers.answer("GET_MY_CLASS", "{\"code\":1,\"classList\":[{\"courseID\":\"c54\",\"areaID\":\"a1\","
                + "\"className\":\"CPA 2027\",\"courseName\":\"Audit\",\"parentArea\":\"Beijing市区\",\"sonArea\":\"Haidian\"}]}");
        SchoolActivity<?> hub = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) hub.findViewById(R.id.recyclerView);
        ServerStandIn.runUntil(() -> grid.getAdapter() != null);
        RecyclerView.Adapter icons = ((LRecyclerViewAdapter) grid.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder classChat = icons.createViewHolder(new FrameLayout(hub), 0);
        icons.bindViewHolder(classChat, 0);

        classChat.itemView.performClick();
        assertEquals("聊天服务未登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertEquals("student-54", TIMManager.getInstance().getLoginUser());

        classChat.itemView.performClick();
        Intent classes = shadowOf(hub).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), classes.getComponent().getClassName());
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, classes).setup().get();
        ListView list = (ListView) connect.findViewById(R.id.lv_teacher);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent chatIntent = shadowOf(connect).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        assertEquals("c54_a1", chat.getTitle().toString());
        View screen = chat.findViewById(android.R.id.content);
        EditText input = (EditText) find(screen, v -> v instanceof EditText);
        input.setText("Hello class");
        find(screen, v -> v instanceof Button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", input.getText().toString());
        assertTrue(showsText(screen, "Hello class"));

        NewMessageActivity messages = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        ListView conversations = (ListView) messages.findViewById(R.id.message_content);
        ServerStandIn.runUntil(() -> conversations.getAdapter() != null);
        boolean listed = false;
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            View row = conversations.getAdapter().getView(i, null, conversations);
            if ("c54_a1".equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                listed = "Hello class".equals(((TextView) row.findViewById(R.id.content_text)).getText().toString());
            }
        }
        assertTrue(listed);
    }

    @Test
    public void theStudentsTeachersAreListedAndATappedOneIsChattedWith() throws Exception {
        servers.answer("GET_MY_TEACHER", "{\"code\":\"1\",\"teacherList\":[{\"teacherID\":\"t1\",\"teacherName\":\"Chen\","
                + "\"roleID\":\"1\",\"className\":\"CPA 2027\",\"parentArea\":\"Beijing市区\",\"sonArea\":\"Haidian\","
                + "\"teacherImg\":\"\"}]}");

        ConnectActivity activity = open();

        StubServer.Request request = servers.request("/GET_MY_TEACHER");
        assertNotNull(servers.requests().toString(), request);
        assertNotNull(request.param("pkey"));
        ListView list = (ListView) activity.findViewById(R.id.lv_teacher);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Beijing Haidian", activity.headerView.getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("CPA 2027班主任", ((TextView) row.findViewById(R.id.text_teacher_name_role)).getText().toString());

        // The teacher is added as a friend, and the chat with them opens.
        list.performItemClick(row, 0, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t1", chat.getStringExtra("identify"));
    }

    @Test
    public void withoutTeachersTheStudentIsToldTheyAreComing() throws Exception {
        servers.answer("GET_MY_TEACHER", "{\"code\":\"1\",\"teacherList\":[]}");

        ConnectActivity activity = open();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertTrue(showsText(activity.errorView.get_view(), "正在来的路上~"));
    }

    private static boolean showsText(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }

    /** The first view of the tree, depth first, that matches. */
    private static View find(View view, Predicate<View> matches) {
        if (matches.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
