package com.obdera.accmobile.search.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The results screen searches for the word it was opened with and shows one tab per result
 * kind the server found, after an "all" tab that shows a section per kind; a search that finds
 * nothing says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailsActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    /** Opens the screen as the keyword screen does and lets it run until the given request has been answered. */
    private SearchDetailsActivity search(String word, String awaitedPath) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailsActivity.class).putExtra("keyWord", word);
        SearchDetailsActivity activity = Robolectric.buildActivity(SearchDetailsActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> servers.request(awaitedPath) != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theResultKindsFoundAreShownAsTabsAfterAll() throws Exception {
        servers.answer("GET_SEARCHINFO", "{\"code\":\"1\",\"resultNum\":\"12\","
                + "\"typeList\":[{\"module\":\"1\",\"name\":\"Courses\",\"type\":1},{\"module\":\"3\",\"name\":\"News\",\"type\":3}]}");

        SearchDetailsActivity activity = search("deferred tax", "/GET_SEARCHINFO");
        ServerStandIn.runUntil(() -> activity.searchTypes != null);

        StubServer.Request request = servers.request("/GET_SEARCHINFO");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("deferred tax", request.param("keyWord"));
        assertEquals("deferred tax", activity.searchEdit.getText().toString());
        assertEquals(3, activity.searchTypes.size());
        assertEquals("全部", activity.searchTypes.get(0).getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_linear_layout).getVisibility());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The "all" tab shows a section per kind, the courses first.
        View root = activity.getWindow().getDecorView();
        long deadline = System.currentTimeMillis() + 10000;
        while (!hasText(root, "课程") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertTrue(hasText(root, "课程"));
        // A tab asks for its kind's results once, when first shown (type 3: module 8), so its results are listed once.
        // It is chosen in the kinds' list that the search button opens, by its name tapped where it lies (1080x1920).
        StartUser.tap(activity.findViewById(R.id.btn_search));
        StartUser.tap(StartUser.shownText(activity.popupWindow.getContentView(), "News"));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        ServerStandIn.runUntil(() -> servers.requests().stream().anyMatch(r -> "8".equals(r.param("module"))));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, servers.requests().stream().filter(r -> "8".equals(r.param("module"))).count());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAllTabShowsEachSectionsRowsInFull() throws Exception {
        // The search finds three courses and no news.
        servers.answer("GET_SEARCHINFO", "{\"code\":\"1\",\"resultNum\":\"3\","
                + "\"typeList\":[{\"module\":\"1\",\"name\":\"Courses\",\"type\":1},{\"module\":\"3\",\"name\":\"News\",\"type\":3}],"
                + "\"appcourseListBean\":[{\"eduSubjectName\":\"Tax 1\",\"activityFlag\":\"0\"},{\"eduSubjectName\":\"Tax 2\",\"activityFlag\":\"0\"},"
                + "{\"eduSubjectName\":\"Tax 3\",\"activityFlag\":\"0\"}]}");

        SearchDetailsActivity activity = search("deferred tax", "/GET_SEARCHINFO");
        View root = activity.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.shownText(root, "Tax 1") != null);
        // The courses' section is as high as its three rows: the last lies on the screen.
        TextView last = StartUser.shownText(root, "Tax 3");
        assertTrue("the third course is not on the screen", last != null && last.getGlobalVisibleRect(new Rect()));
        // The section's name heads its rows, and its 更多, tapped as laid out, opens the courses' tab.
        Rect name = new Rect();
        Rect first = new Rect();
        StartUser.shownText(root, "课程").getGlobalVisibleRect(name);
        StartUser.shownText(root, "Tax 1").getGlobalVisibleRect(first);
        assertTrue(name + " " + first, name.bottom <= first.top);
        StartUser.tap(StartUser.shownText(root, "更多"));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() throws Exception {
        // Neither the search nor the picture shown in its place gets an answer.
        SearchDetailsActivity activity = search("deferred tax", "/GET_PICTURE");
        ServerStandIn.runUntil(() -> activity.loadingContainer.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingContainer.getVisibility());
        assertTrue(hasText(activity.loadingView.get_view(), activity.getString(R.string.search_no_result_text)));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
