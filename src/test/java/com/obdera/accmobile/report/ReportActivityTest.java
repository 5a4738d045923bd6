package com.obdera.accmobile.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.report.util.CalendarUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The native report screen loads its seven sections; the composite score the server gives is
 * shown, and the sections whose requests fail (404) still count as reported, so the spinner stops.
 * The weekly listening chart labels its weeks with their dates.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theScoreShowsAndFailedSectionsStillEndTheRefresh() throws Exception {
        servers.answer("REPORT_COMPOSITE_SCORE", "{\"code\":1,\"score\":\"86\",\"prompt\":\"Keep going\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("uid", "zhangsan").putExtra("courseId", "77").putExtra("courseName", "Tax law");

        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> !activity.swipeRefreshLayout.isRefreshing());

        assertFalse("not all sections reported: " + Integer.toHexString(activity.refreshFlags),
                activity.swipeRefreshLayout.isRefreshing());
        assertEquals(0x7F, activity.refreshFlags);
        assertEquals("86", ((TextView) activity.findViewById(R.id.report_value)).getText().toString());
        assertEquals("Keep going", ((TextView) activity.findViewById(R.id.report_title)).getText().toString());
        boolean weekAsked = false;
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/REPORT_WEEK_CLASSROOM_COURSE")) {
                weekAsked = "zhangsan".equals(request.param("uid"));
            }
        }
        assertTrue(servers.requests().toString(), weekAsked);
    }

    @Test
    public void theWeeklyChartLabelsItsWeeksWithTheirDates() throws Exception {
        servers.answer("REPORT_WEEK_CLASSROOM_COURSE", "{\"code\":1,\"myList\":[],\"otherList\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("uid", "zhangsan").putExtra("courseId", "77").putExtra("courseName", "Tax law");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ViewGroup line = (ViewGroup) activity.findViewById(R.id.broken_line);
        ServerStandIn.runUntil(() -> line.getChildCount() > 0);

        List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        line.getChildAt(0).draw(canvas);

        String today = DateFormat.getDateInstance(DateFormat.MEDIUM).format(CalendarUtils.getToday().getTime());
        assertTrue(texts.toString(), texts.contains(today));
    }
}
