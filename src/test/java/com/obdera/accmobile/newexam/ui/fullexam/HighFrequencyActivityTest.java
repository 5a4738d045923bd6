package com.obdera.accmobile.newexam.ui.fullexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.StatusView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The high-frequency points screen asks for the subject's chapters and lists them with their
 * point counts; a failed request offers a retry, an answer without chapters does not.
 */
@RunWith(RobolectricTestRunner.class)
public class HighFrequencyActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theSubjectsChaptersAreListedWithTheirPointCounts() throws Exception {
        servers.answer("GET_HIGHFREQUENCY_CHAPTER", "{\"courseID\":\"301\",\"list\":["
                + "{\"chapterID\":\"11\",\"chapterName\":\"Assets\",\"pointCount\":\"4\"},"
                + "{\"chapterID\":\"12\",\"chapterName\":\"Liabilities\",\"pointCount\":\"7\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighFrequencyActivity.class)
                .putExtra("eduSubjectID", "55");

        HighFrequencyActivity<?> activity = Robolectric.buildActivity(HighFrequencyActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.adapter != null);

        StubServer.Request request = servers.request("/GET_HIGHFREQUENCY_CHAPTER");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("55", request.param("eduSubjectID"));
        assertNotNull(activity.adapter);
        assertEquals("301", activity.courseID);
        assertEquals(2, activity.adapter.getGroupCount());
        View row = activity.adapter.getGroupView(1, false, null, activity.expandListView);
        assertEquals("Liabilities", ((TextView) row.findViewById(R.id.chapter_name_view)).getText().toString());
        assertEquals("7", ((TextView) row.findViewById(R.id.points_count_view)).getText().toString());
    }

    @Test
    public void aFailedRequestOffersARetry() throws Exception {
        HighFrequencyActivity<?> activity = open();

        assertNull(activity.adapter);
        StatusView status = (StatusView) activity.statusView;
        assertTrue(status.get_view().isShown());
        assertEquals(activity.getString(R.string.dl_request_error_message), status.getMessageView().getText().toString());
        assertEquals(View.VISIBLE, status.get_view().findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    public void anAnswerWithoutChaptersOffersNoRetry() throws Exception {
        servers.answer("GET_HIGHFREQUENCY_CHAPTER", "{\"courseID\":\"301\",\"list\":[]}");
        HighFrequencyActivity<?> activity = open();

        assertNull(activity.adapter);
        StatusView status = (StatusView) activity.statusView;
        assertTrue(status.get_view().isShown());
        assertEquals(activity.getString(R.string.dl_request_error_message), status.getMessageView().getText().toString());
        assertNotEquals(View.VISIBLE, status.get_view().findViewById(R.id.btn_retry).getVisibility());
    }

    private HighFrequencyActivity<?> open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighFrequencyActivity.class)
                .putExtra("eduSubjectID", "55");
        HighFrequencyActivity<?> activity = Robolectric.buildActivity(HighFrequencyActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.statusView.get_view().isShown() || activity.adapter != null);
        return activity;
    }
}
