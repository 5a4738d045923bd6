package com.obdera.accmobile.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * The delivery types of an order are listed with the current one ticked; the one the user
 * picks is saved with the server and the screen closes; no delivery types shows the empty hint.
 */
@RunWith(RobolectricTestRunner.class)
public class MailTypeActivityTest {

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
    public void thePickedDeliveryTypeIsSaved() throws Exception {
        answer("GETSHIPPINGMETHOD", "{\"code\":1,\"sendTypeList\":["
                + "{\"sendTypeId\":\"1\",\"sendTypeName\":\"Post\",\"graduatedPrice\":\"0\"},"
                + "{\"sendTypeId\":\"2\",\"sendTypeName\":\"Express\",\"graduatedPrice\":\"12\"}]}");
        answer("SaveOrderSendType", "{\"code\":\"1\",\"msg\":\"\"}");
        MailTypeActivity activity = open("1");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.mail_type_recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        assertEquals("o-5", ShopStubServer.last(server, "/GETSHIPPINGMETHOD").param("orderID"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Post  ￥0  ✓", row(list, 0).getText().toString());
        row(list, 1).performClick();
        activity.findViewById(R.id.save_button).performClick();
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request save = ShopStubServer.last(server, "/SaveOrderSendType");
        assertEquals("/SaveOrderSendType", save.path);
        assertEquals("2", save.param("sendTypeID"));
        assertEquals("o-5", save.param("orderID"));
        assertTrue(activity.isFinishing());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noDeliveryTypesShowsTheEmptyHint() throws Exception {
        answer("GETSHIPPINGMETHOD", "{\"code\":1,\"sendTypeList\":[]}");
        MailTypeActivity activity = open("");
        View list = activity.findViewById(R.id.mail_type_recycler_view);
        ServerStandIn.runUntil(() -> list.getVisibility() == View.GONE);

        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_hint).getVisibility());
        assertFalse(activity.isFinishing());
    }

    private void answer(String path, String body) throws Exception {
        Files.write(new File(data.getRoot(), path).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the screen as the order confirmation's delivery button does. */
    private static MailTypeActivity open(String sendTypeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailTypeActivity.class)
                .putExtra("orderID", "o-5").putExtra("sendTypeID", sendTypeId).putExtra("typeFlag", 0)
                .putExtra("isInvoice", "0").putExtra("postHisID", "88");
        return Robolectric.buildActivity(MailTypeActivity.class, intent).setup().get();
    }

    private static TextView row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }
}
