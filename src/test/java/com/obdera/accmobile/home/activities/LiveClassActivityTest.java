package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A course's live-class list (opened from the Live tab's course menu) asks the server for the
 * first page of that course's live classes and lists them; a tapped class opens its detail with its action.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theCoursesFirstPageOfLiveClassesIsListed() throws Exception {
        servers.answer("GETLIVECLASSLIST", "{\"code\":1,\"result\":["
                + "{\"id\":21,\"courseName\":\"VAT in practice\",\"starttime\":\"2026-12-22 19:00:00\",\"playFlag\":2},"
                + "{\"id\":22,\"courseName\":\"Payroll tax\",\"starttime\":\"2026-12-23 19:00:00\",\"playFlag\":3}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveClassActivity.class)
                .putExtra("courseName", "Tax").putExtra("courseEduID", "77");

        LiveClassActivity activity = Robolectric.buildActivity(LiveClassActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> !activity.webCastList.isEmpty());

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GETLIVECLASSLIST")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("77", request.param("tutorshipId"));
        assertEquals("1", request.param("startIndex"));
        assertEquals("10", request.param("endIndex"));
        assertEquals("Tax", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Payroll tax", activity.webCastList.get(1).getCourseName());
    }

    /** A pull-to-refresh that finds no live classes any more empties the list and says so. */
    @Test
    public void aRefreshWithoutClassesEmptiesTheList() throws Exception {
        servers.answer("GETLIVECLASSLIST", "{\"code\":1,\"result\":[{\"id\":21,\"courseName\":\"VAT in practice\"}]}");
        LiveClassActivity activity = Robolectric.buildActivity(LiveClassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveClassActivity.class).putExtra("courseEduID", "77"))
                .setup().get();
        ServerStandIn.runUntil(() -> !activity.webCastList.isEmpty());
        servers.answer("GETLIVECLASSLIST", "{\"code\":1,\"result\":[]}");

        activity.recyclerView.refresh();
        ServerStandIn.runUntil(() -> activity.webCastList.isEmpty());

        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
    }

    @Test
    public void aTappedLiveClassOpensItsDetailWithItsAction() throws Exception {
        servers.answer("GETLIVECLASSLIST", "{\"code\":1,\"result\":["
                + "{\"id\":21,\"courseName\":\"VAT in practice\",\"starttime\":\"2026-12-22 19:00:00\",\"playFlag\":2}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveClassActivity.class)
                .putExtra("courseName", "Tax").putExtra("courseEduID", "77");
        LiveClassActivity activity = Robolectric.buildActivity(LiveClassActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> !activity.webCastList.isEmpty());

        RecyclerView.Adapter rows = activity.adapter;
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(activity), rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebcastDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail opens and shows one of its action buttons (pay, enter, remind, follow).
        WebcastDetailActivity shown = Robolectric.buildActivity(WebcastDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isFinishing());
        boolean anAction = false;
        for (int id : new int[]{R.id.pay_button, R.id.enter_button, R.id.remind_button, R.id.follow_button, R.id.live_enter_button}) {
            View button = shown.findViewById(id);
            anAction |= button instanceof TextView && button.getVisibility() == View.VISIBLE;
        }
        assertTrue(anAction);
    }
}
