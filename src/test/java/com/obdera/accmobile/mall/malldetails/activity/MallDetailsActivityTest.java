package com.obdera.accmobile.mall.malldetails.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The product detail page asks the gateway for the product and its recommendations and lists
 * the product's title; a product without course data, or a failed request, shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class MallDetailsActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theProductsTitleAndPriceAreShown() throws Exception {
        // Every gateway operation is answered from one file: the product's and the recommendations'
        // fields side by side.
        answer("{\"success\":true,\"result\":{\"courseInfo\":{\"eduSubjectName\":\"Tax law\","
                + "\"selCourseTitle\":\"Premium class\",\"price\":\"980\"},"
                + "\"corrCourse\":[],\"goodsDetails\":[]}}");
        MallDetailsActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("p-42", request("+/home/getProductInfo").param("productId"));
        assertEquals("p-42", request("+/home/recommendInfo").param("productId"));
        // The product row, the section bar, the picture footer and the recommendations.
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        View productRow = holder.itemView;
        assertEquals("Tax law-Premium class", ((TextView) productRow.findViewById(R.id.title_view)).getText().toString());
        assertEquals(" ￥980", ((TextView) productRow.findViewById(R.id.price_view)).getText().toString());
        // The list takes the screen's room, so the user sees the product's row.
        assertNotNull(StartUser.shownText(activity.getWindow().getDecorView(), "Tax law-Premium class"));
    }

    @Test
    public void theProductIsShownWhenNoRecommendationsCanBeRead() throws Exception {
        // The product's fields are whole; the recommendations' list is no list.
        answer("{\"success\":true,\"result\":{\"courseInfo\":{\"eduSubjectName\":\"Tax law\","
                + "\"selCourseTitle\":\"Premium class\",\"price\":\"980\"},\"corrCourse\":\"none\"}}");
        MallDetailsActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > 0);

        assertNotNull(request("+/home/recommendInfo"));
        // The product row alone.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(StartUser.shownText(activity.getWindow().getDecorView(), "Tax law-Premium class"));
    }

    @Test
    public void aProductWithoutCourseDataShowsNoProduct() throws Exception {
        answer("{\"success\":true,\"result\":{\"saleTag\":[]}}");
        MallDetailsActivity activity = open();
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertEquals("暂无商品数据", ((TextView) activity.errorView.get_view().findViewById(R.id.tv_fail_message))
                .getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedRequestShowsTheErrorViewWithRetry() throws Exception {
        // No answer file: the gateway answers 404.
        MallDetailsActivity activity = open();
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertNotNull(request("+/home/getProductInfo"));
        View retry = activity.errorView.get_view().findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
    }

    private void answer(String body) throws Exception {
        servers.answer("doorman/op", body);
    }

    private MallDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallDetailsActivity.class)
                .putExtra("courseID", "c-7").putExtra("productId", "p-42")
                .putExtra("playState", 0).putExtra("formName", "");
        return Robolectric.buildActivity(MallDetailsActivity.class, intent).setup().get();
    }

    private StubServer.Request request(String operation) {
        for (StubServer.Request received : servers.requests()) {
            if (operation.equals(received.param("appName"))) {
                return received;
            }
        }
        throw new AssertionError(operation + " not sent: " + servers.requests());
    }
}
