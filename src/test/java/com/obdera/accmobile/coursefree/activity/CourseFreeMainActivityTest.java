package com.obdera.accmobile.coursefree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursepanel.CategoryTabFragment;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The course-selection centre asks the server for the study categories and shows one tab for
 * each; a refused or failed request leaves the error view with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFreeMainActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theStudyCategoriesBecomeTabs() throws Exception {
        answer("{\"code\":1,\"msg\":\"\",\"categoryList\":[{\"categoryID\":\"11\",\"categoryName\":\"Junior\"},"
                + "{\"categoryID\":\"12\",\"categoryName\":\"Intermediate\"}]}");
        CategoryTabFragment tabs = open();
        ScrollIndicatorView indicator = (ScrollIndicatorView) tabs.getView().findViewById(R.id.indicator);
        ServerStandIn.runUntil(() -> indicator.getIndicatorAdapter() != null
                && indicator.getIndicatorAdapter().getCount() == 2);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GET_FREE_STUDY_CATEGORY")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertNotNull(request.toString(), request.param("pkey"));
        assertEquals(2, indicator.getIndicatorAdapter().getCount());
        assertEquals("Intermediate", ((TextView) indicator.getItemView(1)).getText().toString());
        assertEquals(View.GONE, tabs.errorView.get_view().getVisibility());
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        answer("{\"code\":0,\"msg\":\"No categories for this site\"}");
        CategoryTabFragment tabs = open();
        ServerStandIn.runUntil(() -> tabs.errorView.get_view().getVisibility() == View.VISIBLE);

        assertEquals("No categories for this site", message(tabs));
    }

    @Test
    public void aFailedRequestSaysSo() throws Exception {
        CategoryTabFragment tabs = open();
        ServerStandIn.runUntil(() -> tabs.errorView.get_view().getVisibility() == View.VISIBLE);

        assertEquals("请求数据失败", message(tabs));
    }

    private void answer(String body) throws Exception {
        servers.answer("GET_FREE_STUDY_CATEGORY", body);
    }

    /** Opens the centre as the main screen does for target 5. */
    private CategoryTabFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseFreeMainActivity.class)
                .putExtra("title", "选课中心");
        CourseFreeMainActivity activity = Robolectric.buildActivity(CourseFreeMainActivity.class, intent).setup().get();
        return (CategoryTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String message(CategoryTabFragment tabs) {
        return ((TextView) tabs.errorView.get_view().findViewById(R.id.tv_fail_message)).getText().toString();
    }
}
