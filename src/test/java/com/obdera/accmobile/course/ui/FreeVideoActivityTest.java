package com.obdera.accmobile.course.ui;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.bind;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.newplayer.video.free.FreePlayerActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.briderix.base.video.VideoPlayerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The free-video page lists the first page of free videos from the server, and a tapped video
 * opens the free player, on its video view, with its title and address. An empty answer shows that there
 * are no courses.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeVideoActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
    }

    private void answer(String json) throws Exception {
        servers.answer("COURSE_FREE_VIDEO_INTERFACE", json);
    }

    @Test
    public void aListedVideoOpensTheFreePlayer() throws Exception {
        answer("{\"code\":\"1\",\"videoList\":[{\"id\":\"5\",\"title\":\"Tax law in ten minutes\","
                + "\"subtitle\":\"Basics\",\"pageview\":\"120\",\"url\":\"http://video.example/tax.mp4\"}]}");
        final FreeVideoActivity activity = Robolectric.buildActivity(FreeVideoActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.videos.size() > 0);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/COURSE_FREE_VIDEO_INTERFACE")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals(request.toString(), "1", request.param("startIndex"));
        assertEquals("1", request.param("platformSource"));
        assertEquals("10", request.param("endIndex"));
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) activity.videoListView.getAdapter()).getInnerAdapter();
        assertEquals(1, rows.getItemCount());
        View row = bind(rows, 0, activity.videoListView).itemView;
        assertEquals("Basics", ((TextView) row.findViewById(R.id.free_video_des)).getText().toString());
        assertEquals("120人已学习", ((TextView) row.findViewById(R.id.free_video_count)).getText().toString());

        row.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Tax law in ten minutes", player.getStringExtra("title"));
        assertEquals("http://video.example/tax.mp4", player.getStringExtra("url"));

        // The free player opens on its video view.
        FreePlayerActivity free = Robolectric.buildActivity(FreePlayerActivity.class, player).setup().get();
        assertTrue(free.findViewById(R.id.video_player) instanceof VideoPlayerView);
    }

    @Test
    public void anEmptyAnswerShowsNoCourses() throws Exception {
        answer("{\"code\":\"1\",\"videoList\":[]}");
        final FreeVideoActivity activity = Robolectric.buildActivity(FreeVideoActivity.class).setup().get();
        final View empty = activity.findViewById(R.id.load_err_layout);
        ServerStandIn.runUntil(() -> empty.getVisibility() == View.VISIBLE
                && activity.videoListView.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.videoListView.getVisibility());
    }
}
