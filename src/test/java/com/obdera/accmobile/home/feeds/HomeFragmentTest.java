package com.obdera.accmobile.home.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.home.entity.AnalaysisEvent;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.FeedsCMSColumnInfo;
import com.google.gson.Gson;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.home.activities.MarketAllFunctionsActivity;
import com.obdera.accmobile.home.activities.QBankFreeNewActivity;
import com.obdera.accmobile.home.recommend.ColumnHolder;
import com.obdera.accmobile.homepage.data.RecommendDataSource;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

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
 * The home tab of the main screen asks the gateway for the chosen exam category's quick
 * entries and shows them by name, a tap on an entry's icon or on a top-menu cell opens its entry,
 * and its feed columns load when shown; without a chosen category it asks for one instead. The
 * refresh frame holds the page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCategorysQuickEntriesAreShownByName() throws Exception {
        AppPreferences.getInstance().setTutorshipCourseFirstCategoryId("3");
        AppPreferences.getInstance().setTutorshipCourseSecCategoryId("21");
        AppPreferences.getInstance().setTutorshipCourseSecCategoryName("Junior accountant");
        // Every gateway request of the home tab gets this answer: a list of menu items.
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":["
                + "{\"menuName\":\"Question bank\",\"type\":\"1\",\"iconID\":\"1\",\"sort\":\"1\",\"markStatus\":\"1\"},"
                + "{\"menuName\":\"Daily exercise\",\"type\":\"1\",\"iconID\":\"2\",\"sort\":\"2\",\"markStatus\":\"0\","
                + "\"readType\":\"3\",\"tagDes\":\"exercisesStore\"}]}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView entries = null;
        long deadline = System.currentTimeMillis() + 10000;
        while ((entries == null || entries.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment && fragment.getView() != null) {
                    entries = fragment.getView().findViewById(R.id.quickentry_recyclerview);
                }
            }
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if ("+/iconsLibrary/getIconsRelationApi".equals(received.param("appName")) && "2".equals(received.param("type"))) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("21", request.param("secCategoryID"));
        assertNotNull(entries);
        assertEquals(2, entries.getAdapter().getItemCount());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // What the main screen opened on its own (the guide, the permission request).
        }
        // The second entry's icon, tapped where the home tab lays it out, opens its entry (the question bank).
        StartUser.tap(entries.getChildAt(1).findViewById(R.id.iv_product_category));
        assertEquals(QBankFreeNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 1920);
        TextView second = entries.getChildAt(1).findViewById(R.id.tv_product_category_name);
        assertEquals("Daily exercise", second.getText().toString());

        // The top menu (the same answer, with "more" added): a tap in the middle of its last cell
        // opens the full function list.
        RecyclerView menu = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MarketFragment && fragment.getView() != null) {
                menu = fragment.getView().findViewById(R.id.market_recycler_view);
            }
        }
        assertNotNull(menu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 400);
        View more = menu.getChildAt(2);
        assertEquals(main.getString(R.string.more), ((TextView) more.findViewById(R.id.item_course_grid_tvicon)).getText().toString());
        float x = more.getWidth() / 2f;
        float y = more.getHeight() / 2f;
        more.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MarketAllFunctionsActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * The famous-teachers column asks for its first page as soon as it is shown and lists
     * the teachers, with no pull-to-refresh; a tap on a teacher's card opens the teacher's page.
     */
    @Test
    public void theFamousTeachersColumnLoadsItsFirstPageWhenShown() throws Exception {
        AppPreferences.getInstance().setTutorshipCourseSecCategoryId("21");
        AppPreferences.getInstance().setTutorshipCourseSecCategoryName("Junior accountant");
        AppPreferences.getInstance().setTutorshipCourseEduId("3");
        // One answer for every gateway request: the tab list (one famous-teachers column), the
        // column's teacher list, the top menu and the quick entries read their own fields of it.
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":[{\"id\":8,\"tabName\":\"Teachers\","
                + "\"type\":\"1\",\"markStatus\":\"0\",\"tabType\":2,\"tagDes\":\"cmsSchoolTeacher\",\"name\":\"Teacher Wang\",\"content\":\"Tax\","
                + "\"path\":\"http://teacher.example/wang\"}]}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FamousTeacherFragment column = null;
        long deadline = System.currentTimeMillis() + 10000;
        while ((column == null || column.recyclerView.getAdapter() == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FamousTeacherFragment && fragment.getView() != null) {
                    column = (FamousTeacherFragment) fragment;
                }
            }
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if ("+/cms/getAppTeacherList".equals(received.param("appName"))) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("1", request.param("pageNum"));
        assertEquals("3", request.param("courseEduId"));
        assertNotNull("the column stayed blank", column.recyclerView.getAdapter());
        assertEquals(1, ((LRecyclerViewAdapter) column.recyclerView.getAdapter()).getInnerAdapter().getItemCount());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // What the main screen opened on its own (the guide, the permission request).
        }
        // The teacher's name on the card, tapped where it lies, opens the teacher's page.
        StartUser.tap(StartUser.shownText(column.recyclerView, "Teacher Wang"));
        assertEquals("http://teacher.example/wang", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * On the 推荐 tab, a block of recommended courses shows its courses under the block's
     * name, and a course tapped opens its detail page.
     */
    @Test
    public void theRecommendTabShowsACourseBlockWhoseCourseOpensWhenTapped() throws Exception {
        AppPreferences.getInstance().setTutorshipCourseSecCategoryName("Junior accountant");
        AppPreferences.getInstance().setBdpUuid("u1");
        // One answer for every gateway request: the tab list (one 推荐 tab) and the tab's blocks
        // (one block of two courses) read their own fields of it.
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":[{\"id\":1,\"tabName\":\"推荐\",\"tabType\":3,\"type\":\"1\",\"markStatus\":\"0\","
                + "\"tagDec\":\"COURSE_C\",\"name\":\"Good courses\",\"data\":[{\"courseId\":\"c1\",\"productId\":11,\"shortName\":\"Course A\",\"price\":\"10\"},"
                + "{\"courseId\":\"c2\",\"productId\":12,\"shortName\":\"Course B\",\"price\":\"20\"}]}]}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = main.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.shownText(window, "Course B") != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // What the main screen opened on its own (the guide, the permission request).
        }

        TextView block = StartUser.shownText(window, "Good courses");
        assertNotNull("the block's name is not shown", block);
        assertTrue(StartUser.top(StartUser.shownText(window, "Course A")) > StartUser.top(block));
        StartUser.tap(StartUser.shownText(window, "Course B"));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MallDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c2", started.getStringExtra("courseID"));
        assertEquals("12", started.getStringExtra("productId"));
    }

    /**
     * On the 推荐 tab, a page loaded by scrolling to the end is added below the rows already
     * shown.
     */
    @Test
    public void theRecommendTabKeepsItsRowsWhenTheNextPageLoads() throws Exception {
        AppPreferences.getInstance().setBdpUuid("u2");
        AppPreferences.getInstance().setTutorshipCourseSecCategoryName("Tax adviser");
        // The tab list (one 推荐 tab) and every page of the tab (a divider, then a block of one
        // course) read their own fields of this one answer.
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":[{\"id\":2,\"tabName\":\"推荐\",\"tabType\":3,\"type\":\"1\","
                + "\"markStatus\":\"1\",\"tagDec\":\"COURSE_C\",\"name\":\"Tax courses\",\"data\":[{\"courseId\":\"c3\",\"productId\":13,\"shortName\":\"Course C\"}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerStandIn.runUntil(() -> StartUser.shownText(main.getWindow().getDecorView(), "Course C") != null);
        RecommendFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof RecommendFragment ? (RecommendFragment) fragment : tab;
        }
        RecyclerView list = tab.getView().findViewById(R.id.home_recommend_recycler_view);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertEquals(2, rows.getItemCount());

        // The user reaches the end of the list: the next page comes in below the first.
        new RecommendLoadMoreListener(tab).onLoadMore();
        ServerStandIn.runUntil(() -> rows.getItemCount() != 2);
        assertEquals(4, rows.getItemCount());
    }

    @Test
    public void withoutACategoryEachSectionAsksForOneAndNothingIsRequested() throws Exception {
        AppPreferences.getInstance().setTutorshipCourseSecCategoryName("");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (home == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment && fragment.getView() != null) {
                    home = (HomeFragment) fragment;
                }
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(home);
        // The pull-to-refresh frame holds the page and its feed, not the library's notice that it is empty.
        PtrFrameLayout refresh = home.getView().findViewById(R.id.index_refresh_container);
        assertNotNull(refresh.getContentView().findViewById(R.id.feeds_vp));
        for (int section : new int[] {R.id.ad_container, R.id.market_container, R.id.quickentry_container, R.id.feeds_container}) {
            View container = home.getView().findViewById(section);
            assertTrue(container.toString(), countTexts(container, main.getString(R.string.not_specified_class)) > 0);
        }
        for (StubServer.Request received : servers.requests()) {
            assertNotEquals(received.toString(), "+/iconsLibrary/getIconsRelationApi", received.param("appName"));
        }
    }

    /**
     * A news tab whose reload brings no columns keeps the columns it shows, so the
     * analysis event of the page on screen still finds its column.
     */
    @Test
    public void anEmptyReloadOfANewsTabKeepsItsColumns() throws Exception {
        Bundle args = new Bundle();
        args.putInt("tabId", 7);
        HomeFeedsTabCMSFragment tab = HomeFeedsTabCMSFragment.newInstance(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        Gson gson = new Gson();
        tab.bindTabs(gson.fromJson("{\"result\":[{\"catalogID\":1,\"name\":\"News\"},{\"catalogID\":2,\"name\":\"Policy\"}]}",
                FeedsCMSColumnInfo.class));
        tab.bindTabs(gson.fromJson("{\"result\":[]}", FeedsCMSColumnInfo.class));

        AnalaysisEvent event = new AnalaysisEvent();
        event.setFirtTabId(7);
        tab.onEventMainThread(event);
        assertEquals(2, tab.columnItems.size());
    }

    /**
     * Offline, with no levels stored for it, a column's grid of levels says that there is no
     * network; a tap on the message, once online, asks for the column's levels again.
     */
    @Test
    public void anOfflineLevelGridWithNothingStoredSaysSoAndRetriesWhenTapped() throws Exception {
        ColunmBean column = new ColunmBean();
        column.setFirstColumnID("9");
        offlineRowRetriesWhenTapped(6, column, R.string.net_no, "firstColumnID", "9");
    }

    /**
     * Offline, with nothing stored for it, an information list column and a live list column each
     * say that there is no network; a tap on the message, once online, asks for the column again.
     */
    @Test
    public void offlineInformationAndLiveColumnsWithNothingStoredRetryWhenTapped() throws Exception {
        ColunmBean information = new ColunmBean();
        information.setDisID("12");
        offlineRowRetriesWhenTapped(12, information, R.string.no_network_hint, "disID", "12");
        ColunmBean live = new ColunmBean();
        live.setDisID("24");
        offlineRowRetriesWhenTapped(24, live, R.string.no_network_hint, "disID", "24");
    }

    private void offlineRowRetriesWhenTapped(int viewType, ColunmBean column, int messageId, String param, String value) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout list = new FrameLayout(host);
        host.setContentView(list);
        ColumnHolder row = new RecommendDataSource("day_recomment").createViewHolder(list, viewType);
        list.addView(row.itemView);
        row.bind(0, column);
        shadowOf(Looper.getMainLooper()).idle();

        View message = StartUser.shownText(row.itemView, host.getString(messageId));
        assertNotNull("no message is shown", message);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        StartUser.tap(message);
        ServerStandIn.runUntil(() -> servers.requests().stream().anyMatch(r -> value.equals(r.param(param))));
        assertTrue(servers.requests().toString(),
                servers.requests().stream().anyMatch(r -> value.equals(r.param(param))));
    }

    private static int countTexts(View view, String text) {
        int count = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countTexts(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return count;
    }
}
