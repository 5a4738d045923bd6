package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;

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
 * The make-up lesson record asks for the months that have records, then for the records of
 * the latest one, and lists each lesson with its handout and video state; with no months it says so and closes.
 * 筛选 lists the months under their year.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeUpLessonActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theLatestMonthsMakeUpLessonsAreListed() throws Exception {
        servers.answer("SCHOOL_GET_CLASS_DATE", "{\"code\":1,\"date\":[{\"year\":\"2026\",\"month\":["
                + "{\"monthTime\":\"11\",\"yearTime\":\"2026\"},{\"monthTime\":\"10\",\"yearTime\":\"2026\"}]}]}");
        servers.answer("SCHOOL_GET_APPLY_lIST", "{\"code\":1,\"applyList\":["
                + "{\"classID\":\"c1\",\"className\":\"Tax law\",\"classDate\":\"2026-11-08\",\"beginTime\":\"09:00\","
                + "\"endTime\":\"11:00\",\"bookFlag\":\"2\",\"videoFlag\":\"1\"}]}");

        MakeUpLessonActivity<?> activity = Robolectric.buildActivity(MakeUpLessonActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.record_list);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        StubServer.Request request = servers.request("/SCHOOL_GET_APPLY_lIST");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("2026", request.param("year"));
        assertEquals("11", request.param("month"));
        ListAdapter adapter = list.getAdapter();
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("11/08 09:00~11:00", text(row, R.id.tv_title));
        assertEquals("Tax law", text(row, R.id.tv_subject_name));
        assertEquals("讲义", text(row, R.id.tv_book));
        assertEquals("制作中", text(row, R.id.tv_video));

        row.findViewById(R.id.book_layout).performClick();
        assertNull(ShadowToast.getLatestToast());
        StartUser.tapShown(activity, "制作中");
        assertEquals("制作中", ShadowToast.getTextOfLatestToast());

        StartUser.tapShown(activity, "筛选");
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] year = new int[2], month = new int[2];
        StartUser.shownText(dates, "2026").getLocationOnScreen(year);
        StartUser.shownText(dates, "11月").getLocationOnScreen(month);
        assertTrue(year[1] + " " + month[1], year[1] < month[1]);
    }

    @Test
    public void aMonthWithoutLessonsLeavesNoRowOfTheMonthBefore() throws Exception {
        servers.answer("SCHOOL_GET_CLASS_DATE", "{\"code\":1,\"date\":[{\"year\":\"2026\",\"month\":["
                + "{\"monthTime\":\"11\",\"yearTime\":\"2026\"},{\"monthTime\":\"10\",\"yearTime\":\"2026\"}]}]}");
        servers.answer("SCHOOL_GET_APPLY_lIST", "{\"code\":1,\"applyList\":["
                + "{\"classID\":\"c1\",\"className\":\"Tax law\",\"classDate\":\"2026-11-08\",\"beginTime\":\"09:00\","
                + "\"endTime\":\"11:00\",\"bookFlag\":\"2\",\"videoFlag\":\"1\"}]}");
        MakeUpLessonActivity<?> activity = Robolectric.buildActivity(MakeUpLessonActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.record_list);
        ServerStandIn.runUntil(() -> StartUser.shownText(list, "Tax law") != null);

        servers.answer("SCHOOL_GET_APPLY_lIST", "{\"code\":1,\"applyList\":[]}");
        StartUser.tapShown(activity, "筛选");
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StartUser.tap(StartUser.shownText(dates, "10月"));
        ServerStandIn.runUntil(() -> StartUser.shownText(list, "Tax law") == null);

        assertEquals("10", servers.requests().get(2).param("month"));
        assertNull(StartUser.shownText(list, "Tax law"));
    }

    @Test
    public void withoutAnyRecordMonthItSaysSoAndCloses() throws Exception {
        servers.answer("SCHOOL_GET_CLASS_DATE", "{\"code\":1,\"date\":[]}");

        MakeUpLessonActivity<?> activity = Robolectric.buildActivity(MakeUpLessonActivity.class).setup().get();
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("暂无记录", ShadowToast.getTextOfLatestToast());
        assertNull(servers.request("/SCHOOL_GET_APPLY_lIST"));
        assertTrue(activity.isFinishing());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
