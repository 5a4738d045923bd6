package com.obdera.accmobile.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.order.config.ShopStubServer;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * My orders lists the first page of the user's orders from the server, and a row's progress
 * button opens that order; an empty answer shows the empty view, and a failed request the error view,
 * whose retry asks again. An unpaid order's pay button asks for its remainder; a paid order's
 * logistics button opens its logistics page, its detail opens its page and its delivery reminder
 * opens no delete dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = ShopStubServer.start(data.getRoot());
        AppPreferences.getInstance().setLogin(true);
    }

    @After
    public void stopServer() {
        // The app's preferences outlive the test.
        AppPreferences.getInstance().setLogin(false);
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theFirstPageOfOrdersIsListed() throws Exception {
        MyOrderListActivity activity = openTwoOrders();

        StubServer.Request request = ShopStubServer.last(server, "/SHOP_GET_MY_ORDERS");
        assertEquals("1", request.param("startIndex"));
        assertEquals("5", request.param("endIndex"));
        assertNotNull(request.param("pkey"));
        RecyclerView.Adapter adapter = activity.orderAdapter;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.recyclerView, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        assertEquals("订单号：2026002", ((TextView) holder.itemView.findViewById(R.id.order_num)).getText().toString());
        assertEquals("  ¥300", ((TextView) holder.itemView.findViewById(R.id.order_pay)).getText().toString());
        // In the list as shown, the second order's two products lie one under the other.
        View shown = activity.getWindow().getDecorView();
        assertTrue(StartUser.top(StartUser.shownText(shown, "Accounting")) > StartUser.top(StartUser.shownText(shown, "Tax law")));

        // A row's progress button opens that order's page.
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.to_progress).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2026001", next.getStringExtra("orderID"));
    }

    @Test
    public void aRowsButtonsPayRemindAndOpenTheDetail() throws Exception {
        MyOrderListActivity activity = openTwoOrders();
        RecyclerView.Adapter adapter = activity.orderAdapter;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.recyclerView, adapter.getItemViewType(1));

        adapter.bindViewHolder(holder, 1);
        View pay = holder.itemView.findViewById(R.id.to_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("付款", ((TextView) pay).getText().toString());
        pay.performClick();
        ServerStandIn.runUntil(() -> !ShopStubServer.requests(server, "/DEPOSIT_REMAIN_ORDER").isEmpty());
        assertEquals("2026002", ShopStubServer.last(server, "/DEPOSIT_REMAIN_ORDER").param("orderID"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An unpaid order has no logistics to show yet, though it will be sent by post.
        View logistics = holder.itemView.findViewById(R.id.to_logistics);
        assertEquals(View.GONE, logistics.getVisibility());

        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.to_pay).getVisibility());
        // A paid order sent by post offers its logistics page.
        assertEquals(View.VISIBLE, logistics.getVisibility());
        assertEquals("查看物流", ((TextView) logistics).getText().toString());
        logistics.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("2026001", page.getStringExtra("orderID"));
        assertEquals(3, page.getIntExtra("pageFlag", 0));
        holder.itemView.findViewById(R.id.to_notice_delivery).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        holder.itemView.findViewById(R.id.to_order_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCommonWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2026001", detail.getStringExtra("orderID"));
    }

    @Test
    public void noOrdersShowsTheEmptyView() throws Exception {
        answer("{\"code\":1,\"orderList\":[]}");
        MyOrderListActivity activity = open();
        ServerStandIn.runUntil(() -> "暂无订单".equals(message(activity)));

        assertEquals("暂无订单", message(activity));
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertEquals(0, activity.orderAdapter.getItemCount());
    }

    @Test
    public void aFailedRequestOffersToTryAgain() throws Exception {
        MyOrderListActivity activity = open();
        View retry = activity.errorView.get_view().findViewById(R.id.btn_retry);
        ServerStandIn.runUntil(retry::hasOnClickListeners);

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertEquals(1, ShopStubServer.requests(server, "/SHOP_GET_MY_ORDERS").size());
        retry.performClick();
        ServerStandIn.runUntil(() -> ShopStubServer.requests(server, "/SHOP_GET_MY_ORDERS").size() == 2);
        assertEquals(2, ShopStubServer.requests(server, "/SHOP_GET_MY_ORDERS").size());
    }

    private void answer(String body) throws Exception {
        Files.write(new File(data.getRoot(), "SHOP_GET_MY_ORDERS").toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the list on a paid order (2026001) and an unpaid one (2026002) of two products. */
    private MyOrderListActivity openTwoOrders() throws Exception {
        answer("{\"code\":1,\"orderList\":[{\"orderID\":\"2026001\",\"orderTime\":\"2026-12-01\",\"productNum\":\"1\","
                + "\"payMoney\":\"980\",\"postMoney\":\"0\",\"payStatus\":1,\"isLogistics\":1,\"orderDetailList\":[]},"
                + "{\"orderID\":\"2026002\",\"orderTime\":\"2026-12-02\",\"productNum\":\"2\",\"payMoney\":\"300\","
                + "\"postMoney\":\"10\",\"payStatus\":0,\"isLogistics\":1,"
                + "\"orderDetailList\":[{\"productName\":\"Tax law\"},{\"productName\":\"Accounting\"}]}]}");
        final MyOrderListActivity activity = open();
        ServerStandIn.runUntil(() -> activity.orderAdapter.getItemCount() == 2);
        return activity;
    }

    private static MyOrderListActivity open() {
        return Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
    }

    private static String message(MyOrderListActivity activity) {
        return ((TextView) activity.errorView.get_view().findViewById(R.id.tv_fail_message)).getText().toString();
    }
}
