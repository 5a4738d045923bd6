package com.obdera.accmobile.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The coupons of an order are listed; picking one asks the server which others can go with
 * it, and confirming applies the picked coupons to the order and closes the list; an order without
 * coupons says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponChooseActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = ShopStubServer.start(data.getRoot());
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void thePickedCouponIsAppliedToTheOrder() throws Exception {
        answer("getCoupo", "{\"code\":1,\"voucherList\":[{\"detailID\":\"d1\",\"voucherName\":\"50 off\",\"isValid\":\"1\"},"
                + "{\"detailID\":\"d2\",\"voucherName\":\"10 off\",\"isValid\":\"1\"}]}");
        answer("dealVoucherDetail", "{\"code\":1,\"voucherList\":[{\"detailID\":\"d2\",\"isValid\":\"0\"}]}");
        answer("useVoucherMoney", "{\"code\":1}");
        CouponChooseActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        assertEquals("o-5", ShopStubServer.last(server, "/getCoupo").param("orderID"));
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        ServerStandIn.runUntil(() -> "0".equals(activity.coupons.get(1).getIsValid()));

        StubServer.Request merge = ShopStubServer.last(server, "/dealVoucherDetail");
        assertEquals("/dealVoucherDetail", merge.path);
        assertEquals("d1", merge.param("detailIDs"));
        assertEquals("50 off  ✓", row(list, 0).getText().toString().replace("\n", " "));
        activity.findViewById(R.id.order_sure).performClick();
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request use = ShopStubServer.last(server, "/useVoucherMoney");
        assertEquals("/useVoucherMoney", use.path);
        assertEquals("d1", use.param("detailIDs"));
        assertTrue(activity.isFinishing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    /** The title bar's 返回, laid out on a 1080x1920 screen, stands above the list's word and closes the list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anOrderWithoutCouponsSaysSo() throws Exception {
        answer("getCoupo", "{\"code\":1,\"voucherList\":[]}");
        CouponChooseActivity activity = open();
        TextView empty = (TextView) activity.findViewById(R.id.empty_view);
        ServerStandIn.runUntil(() -> activity.findViewById(R.id.listview).getVisibility() == View.GONE);

        assertEquals("暂无优惠券", empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
        int[] back = new int[2];
        int[] word = new int[2];
        View backButton = StartUser.shownText(activity.getWindow().getDecorView(), "返回");
        backButton.getLocationOnScreen(back);
        empty.getLocationOnScreen(word);
        assertTrue(back[1] + " " + word[1], back[1] + backButton.getHeight() <= word[1]);
        StartUser.tapShown(activity, "返回");
        assertTrue(activity.isFinishing());
    }

    /** Tapping the list's empty message asks for the coupons again, and those that came show. */
    @Test
    public void tappingTheEmptyMessageLoadsTheCouponsAgain() throws Exception {
        answer("getCoupo", "{\"code\":1,\"voucherList\":[]}");
        CouponChooseActivity activity = open();
        TextView empty = (TextView) activity.findViewById(R.id.empty_view);
        ServerStandIn.runUntil(() -> empty.getVisibility() == View.VISIBLE);
        answer("getCoupo", "{\"code\":1,\"voucherList\":[{\"detailID\":\"d1\",\"voucherName\":\"50 off\",\"isValid\":\"1\"}]}");

        StartUser.tap(empty);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        assertEquals(2, ShopStubServer.requests(server, "/getCoupo").size());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private void answer(String path, String body) throws Exception {
        Files.write(new File(data.getRoot(), path).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the list as the order confirmation's coupon button does. */
    private static CouponChooseActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponChooseActivity.class).putExtra("orderID", "o-5");
        return Robolectric.buildActivity(CouponChooseActivity.class, intent).setup().get();
    }

    private static TextView row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }
}
