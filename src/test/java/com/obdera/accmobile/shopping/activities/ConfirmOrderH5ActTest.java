package com.obdera.accmobile.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;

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

import stubserver.StubServer;

/**
 * The order confirmation shows the signed confirmation page of the products from the cart;
 * the page's buttons open the delivery address, the pick-up contact and the payment of the order, and
 * an order that costs nothing is paid from the balance after a confirmation instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderH5ActTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private ConfirmOrderH5Act activity;
    private ConfirmOrderJsBridge page;

    @Before
    public void openTheConfirmation() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = ShopStubServer.start(data.getRoot());
        // As the cart opens it for two selected products.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderH5Act.class)
                .putExtra("productIds", "p1:1,p2:2").putExtra("payType", "0").putExtra("courseids", "");
        activity = Robolectric.buildActivity(ConfirmOrderH5Act.class, intent).setup().get();
        page = (ConfirmOrderJsBridge) activity.jsInterface;
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theButtonsOfThePageOpenTheOrdersSteps() throws Exception {
        Uri url = Uri.parse(shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl());
        assertEquals("/SHOP_MAKE_SURE_ORDER", url.getPath());
        assertEquals("p1:1,p2:2", url.getQueryParameter("selProductStr"));
        assertNotNull(url.getQueryParameter("pkey"));

        page.addAddress("{\"flag\":1,\"operationType\":\"add\",\"payOrderID\":\"o-5\",\"addressType\":\"1\"}");
        Intent address = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("o-5", address.getStringExtra("orderID"));

        page.addAddress("{\"flag\":1,\"payOrderID\":\"o-5\",\"addressType\":\"2\",\"mobile\":\"13900001111\","
                + "\"fullName\":\"Li Si\"}");
        Intent pickUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerPickUpActivity.class.getName(), pickUp.getComponent().getClassName());
        assertEquals("Li Si", pickUp.getStringExtra("fullName"));

        page.pay("{\"payMoney\":980,\"cousesMoney\":\"980\",\"payOrderID\":\"o-5\"}");
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("o-5", pay.getStringExtra("orderID"));
        assertEquals("980.0", pay.getStringExtra("payMoney"));
    }

    @Test
    public void anOrderThatCostsNothingAsksToPayFromTheBalance() {
        page.pay("{\"payMoney\":0,\"cousesMoney\":\"120\",\"payOrderID\":\"o-6\"}");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
