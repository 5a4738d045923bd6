package com.obdera.accmobile.hlsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.course.adapter.VideoAdapter;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.framework.crypto.DesCipher;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import app.common.util.Base64;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 29: a bought courseware's handouts, opened from the course's handout page, list their chapters
 * and lectures as the server gives them; a tapped lecture opens its handout. A failed load says there
 * are no chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePaperListActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setSid("sid-42");
        AppPreferences.getInstance().setLogin(true);
    }

    /** The chapter list answer, its payload encoded as the server sends it. */
    private static String chapters(String json) throws Exception {
        String ret = Base64.encode(new DesCipher().encrypt(json.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
        return "{\"code\":1,\"ret\":\"" + ret + "\"}";
    }

    private static CoursePaperListActivity open() {
        Activity handoutPage = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLauncher.openCoursePaperList(handoutPage, "301", "w1", "", "71", "71", "Tax law", "c5",
                "Tax law handouts", "Tax law lectures", "2026", true);
        Intent intent = shadowOf(handoutPage).getNextStartedActivity();
        return Robolectric.buildActivity(CoursePaperListActivity.class, intent).setup().get();
    }

    @Test
    public void aFailedLoadSaysThereAreNoChapters() throws Exception {
        final CoursePaperListActivity activity = open();
        final StatusView error = (StatusView) activity.errorView;
        ServerStandIn.runUntil(() -> error.get_view().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.get_view().getVisibility());
        assertEquals("暂无讲义章节列表", error.getMessageView().getText().toString());
    }

    @Test
    public void theChaptersAreListedAndALectureOpensItsHandout() throws Exception {
        servers.answer("COURSE_MYVIDEO_INTERFACE", chapters("{\"chapterlist\":["
                + "{\"chapterid\":\"ch1\",\"chaptertname\":\"Chapter 1 Tax basics\",\"order\":\"1\",\"videoChapterList\":["
                + "{\"NodeID\":\"v1\",\"videoname\":\"Lecture 1\",\"length\":\"00:10:00\",\"videoOrder\":\"1\"}]}]}"));
        final CoursePaperListActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > 0);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/COURSE_MYVIDEO_INTERFACE")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("w1", request.param("cwID"));
        VideoAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), VideoAdapter.class);
        assertEquals(1, adapter.getGroupCount());
        FrameLayout parent = new FrameLayout(activity);
        com.obdera.accmobile.note.holder.VideoPartHolder chapter = adapter.onCreateGroupViewHolder(parent, 0);
        adapter.onBindGroupViewHolder(chapter, 0, 0);
        assertEquals("Chapter 1 Tax basics", chapter.text.getText().toString());
        assertEquals(1, adapter.getChildCount(0));
        com.obdera.accmobile.note.holder.VideoHolder lecture = adapter.onCreateChildViewHolder(parent, 0);
        adapter.onBindChildViewHolder(lecture, 0, 0, 0);
        assertEquals("Lecture 1", lecture.title.getText().toString());

        lecture.itemView.performClick();
        Intent paper = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePaperActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("301", ((Cware) paper.getSerializableExtra("cware")).getCwareID());
    }
}
