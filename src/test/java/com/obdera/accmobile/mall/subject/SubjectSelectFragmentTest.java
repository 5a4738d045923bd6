package com.obdera.accmobile.mall.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.mall.view.MallRecommendTopView;
import com.obdera.accmobile.product.util.StateViewManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The Mall tab of the main screen asks the gateway for the subjects of the chosen exam
 * category and shows them as its tabs, the mask over them fading on the last; a subject's tab lists its
 * products by kind; a failed request shows the error view, and without a category nothing is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectSelectFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @After
    public void stopServer() {
        // The app's preferences outlive the test.
        AppPreferences.getInstance().setTutorshipCourseEduId("");
        AppPreferences.getInstance().setTutorshipCourseSecCategoryId("");
    }

    @Test
    public void theCategorysSubjectsBecomeTheMallsTabs() throws Exception {
        servers.answer("doorman/op", "{\"success\":true,\"result\":["
                + "{\"selEduSubjectName\":\"Recommended\",\"eduSubjectId\":\"0\",\"type\":\"1\",\"courseEduId\":\"77\"},"
                + "{\"selEduSubjectName\":\"All\",\"eduSubjectId\":\"0\",\"type\":\"2\",\"courseEduId\":\"77\"},"
                + "{\"selEduSubjectName\":\"Tax law\",\"eduSubjectId\":\"501\",\"type\":\"3\",\"courseEduId\":\"77\"}]}");
        AppPreferences.getInstance().setTutorshipCourseEduId("77");

        SubjectSelectFragment mall = openMall();
        TabLayout tabs = (TabLayout) mall.getView().findViewById(R.id.tabs);
        ServerStandIn.runUntil(() -> tabs.getTabCount() == 3);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if ("+/home/getSubjectListByCourseEduID".equals(received.param("appName"))) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("77", request.param("courseEduId"));
        assertEquals(3, tabs.getTabCount());
        assertEquals("Tax law", tabs.getTabAt(2).getText().toString());
        assertEquals(3, mall.viewPager.getAdapter().getCount());
    }

    @Test
    public void switchingToTheLastSubjectClearsTheTabMask() throws Exception {
        SubjectSelectFragment mall = openMallOnItsSubjects();
        TabLayout tabs = (TabLayout) mall.getView().findViewById(R.id.tabs);

        // The mask over the tabs fades out on the last subject and back in before it.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mall.viewPager.getCurrentItem());
        assertEquals(0, mall.maskView.getBackground().getAlpha());
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(255, mall.maskView.getBackground().getAlpha());
    }

    @Test
    public void aSubjectsProductThatIsNoCourseShowsItsKindAndOldPrice() throws Exception {
        SubjectSelectFragment mall = openMallOnItsSubjects();
        TabLayout tabs = (TabLayout) mall.getView().findViewById(R.id.tabs);

        tabs.getTabAt(2).select();
        MallSubjectDetailFragment[] kind = new MallSubjectDetailFragment[1];
        ServerStandIn.runUntil(() -> (kind[0] = firstKind(mall)) != null && !kind[0].productList.isEmpty());

        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) kind[0].recyclerView.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(kind[0].recyclerView, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        assertEquals("Book", ((TextView) row.itemView.findViewById(R.id.tv_subject_title)).getText().toString());
        assertEquals("¥39", ((TextView) row.itemView.findViewById(R.id.tv_subject_price)).getText().toString());
        assertEquals("¥59", ((TextView) row.itemView.findViewById(R.id.tv_subject_old_price)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorView() throws Exception {
        AppPreferences.getInstance().setTutorshipCourseEduId("77");

        SubjectSelectFragment mall = openMall();
        View error = mall.loadingHelper.getErrorView().get_view();
        TextView message = (TextView) error.findViewById(R.id.tv_fail_message);
        // No answer file: the gateway answers 404, and the request fails.
        ServerStandIn.runUntil(() -> "接口调用错误".equals(message.getText().toString()));

        assertEquals("接口调用错误", message.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(mall.subjects);
    }

    @Test
    public void withoutAnExamCategoryNoSubjectsAreAskedFor() throws Exception {
        AppPreferences.getInstance().setTutorshipCourseEduId("");

        SubjectSelectFragment mall = openMall();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, mall.loadingHelper.getErrorView().get_view().getVisibility());
        assertEquals(mall.getString(R.string.no_result_teachers),
                ((TextView) mall.loadingHelper.getErrorView().get_view().findViewById(R.id.tv_fail_message)).getText().toString());
        for (StubServer.Request request : servers.requests()) {
            assertNotEquals("+/home/getSubjectListByCourseEduID", request.param("appName"));
        }
    }

    @Test
    public void aSubjectsPageIsTheSameWhenTheUserComesBackToIt() throws Exception {
        SubjectSelectFragment mall = openMallOnItsSubjects();
        Fragment first = page(mall, 0);

        // Swiped on to the last subject, the first page is let go; back on it, the page the user left is shown again.
        mall.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        mall.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, page(mall, 0));
        assertEquals(1, first.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MallRecommendFragment).count());
    }

    @Test
    public void aFailedBannerRequestHidesTheBannersLoadingView() throws Exception {
        AppPreferences.getInstance().setTutorshipCourseSecCategoryId("78");
        SubjectSelectFragment mall = openMallOnItsSubjects();
        MallRecommendTopView[] top = new MallRecommendTopView[1];
        ServerStandIn.runUntil(() -> (top[0] = ReflectionHelpers.getField(page(mall, 0), "topView")) != null);
        View loading = ((StateViewManager) ReflectionHelpers.getField(top[0], "pageStateViews")).getLoadingView().get_view();
        ServerStandIn.runUntil(() -> loading.getVisibility() != View.VISIBLE);

        // The banners are asked for again, and the gateway now answers 404.
        new java.io.File(servers.folder(), "doorman/op").delete();
        top[0].getDataForView();
        View banner = top[0].findViewById(R.id.banner_image_new);
        ServerStandIn.runUntil(() -> banner.getVisibility() == View.GONE);

        assertEquals(View.GONE, banner.getVisibility());
        assertNotEquals(View.VISIBLE, loading.getVisibility());
    }

    /** Subjects (the last a subject of its own), product kinds and products, in the rows of one answer. */
    private static final String SUBJECTS = "{\"success\":true,\"result\":["
            + row("Recommended", "0", "1") + "," + row("All", "0", "2") + "," + row("Tax law", "501", "3") + "]}";

    private static String row(String subject, String subjectId, String type) {
        return "{\"selEduSubjectName\":\"" + subject + "\",\"eduSubjectId\":\"" + subjectId + "\",\"type\":\"" + type
                + "\",\"courseEduId\":\"77\",\"typeDescription\":\"Books\",\"saleProductKind\":\"2\","
                + "\"productType\":\"2\",\"productName\":\"Audit handbook\",\"productTypeDesc\":\"Book\","
                + "\"price\":\"39\",\"initPrice\":\"59\"}";
    }

    /**
     * The Mall tab with its three subjects. One answer serves the gateway's three requests: the
     * subjects, a subject's product kinds and a kind's products (each reads its own fields of the rows).
     */
    private SubjectSelectFragment openMallOnItsSubjects() throws Exception {
        servers.answer("doorman/op", SUBJECTS);
        AppPreferences.getInstance().setTutorshipCourseEduId("77");
        SubjectSelectFragment mall = openMall();
        TabLayout tabs = (TabLayout) mall.getView().findViewById(R.id.tabs);
        ServerStandIn.runUntil(() -> tabs.getTabCount() == 3);
        return mall;
    }

    /** The fragment the pager holds for a page. */
    private static Fragment page(SubjectSelectFragment mall, int position) {
        return mall.getActivity().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + mall.viewPager.getId() + ":" + position);
    }

    /** The first product kind's page of the subject tab on show. */
    private static MallSubjectDetailFragment firstKind(SubjectSelectFragment mall) {
        for (Fragment page : mall.getActivity().getSupportFragmentManager().getFragments()) {
            if (page instanceof MallSubjectTabFragment && page.isAdded()) {
                for (Fragment kind : page.getChildFragmentManager().getFragments()) {
                    if (kind instanceof MallSubjectDetailFragment) return (MallSubjectDetailFragment) kind;
                }
            }
        }
        return null;
    }

    /** The main screen with its Mall tab, as the app starts it. */
    private static SubjectSelectFragment openMall() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubjectSelectFragment) {
                return (SubjectSelectFragment) fragment;
            }
        }
        throw new AssertionError("no Mall tab");
    }
}
