package com.obdera.accmobile.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The user's delivery addresses are listed for the order, and the one picked is set on the
 * order and the list closes; a user without addresses is offered to add one.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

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
    public void thePickedAddressIsSetOnTheOrder() throws Exception {
        answer("GETUSERALLADDRESS", "{\"code\":1,\"addressList\":["
                + "{\"postHisID\":\"88\",\"fullName\":\"Zhang San\",\"mobile\":\"13800000000\",\"address\":\"No. 1\"},"
                + "{\"postHisID\":\"89\",\"fullName\":\"Li Si\",\"mobile\":\"13900001111\",\"address\":\"No. 2\","
                + "\"provinceID\":\"1\",\"provinceName\":\"Beijing\",\"cityID\":\"2\",\"cityName\":\"Beijing\","
                + "\"areaID\":\"3\",\"areaName\":\"Haidian\",\"isDefault\":\"0\"}]}");
        answer("MEMPOSTINFO", "{\"code\":1,\"msg\":\"Saved\"}");
        AddressListActivity activity = open();
        ServerStandIn.runUntil(() -> activity.adapter != null);

        assertEquals("88", ShopStubServer.last(server, "/GETUSERALLADDRESS").param("postHisID"));
        assertEquals(2, activity.adapter.getItemCount());
        RecyclerView.Adapter adapter = activity.adapter;
        RecyclerView.ViewHolder row = adapter.createViewHolder(activity.recyclerView, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request set = ShopStubServer.last(server, "/MEMPOSTINFO");
        assertEquals("/MEMPOSTINFO", set.path);
        assertEquals("4", set.param("type"));
        assertEquals("89", set.param("postHisID"));
        assertEquals("o-5", set.param("orderID"));
        assertTrue(activity.isFinishing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAddressesOneIsOfferedToBeAdded() throws Exception {
        answer("GETUSERALLADDRESS", "{\"code\":1,\"addressList\":[]}");
        AddressListActivity activity = open();
        TextView message = (TextView) activity.errorView.get_view().findViewById(R.id.tv_fail_message);
        ServerStandIn.runUntil(() -> "暂无收货地址".equals(message.getText().toString()));

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        TextView add = (TextView) activity.errorView.get_view().findViewById(R.id.btn_retry);
        assertEquals("添加地址", add.getText().toString());
        add.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    private void answer(String path, String body) throws Exception {
        Files.write(new File(data.getRoot(), path).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the list as the order confirmation's edit-address button does. */
    private static AddressListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)
                .putExtra("orderID", "o-5").putExtra("typeFlag", 0).putExtra("postHisId", "88");
        return Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
    }
}
