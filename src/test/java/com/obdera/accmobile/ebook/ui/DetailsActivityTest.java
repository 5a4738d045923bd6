package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 64: the detail page of a printed book asks the member server for the product and shows its
 * name and price; adding it to the cart sends the product to the cart server.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private DetailsActivity openLoaded() throws Exception {
        servers.answer("GETBOOKDETAILS", "{\"code\":1,\"flag\":1,\"productList\":["
                + "{\"productID\":4711,\"productName\":\"Cost accounting workbook\",\"price\":39.5,\"initPrice\":59,"
                + "\"courseEduID\":88}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("isBook", 0).putExtra("productID", 4711).putExtra("eduSubjectID", "12");

        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.product_name_text);
        ServerStandIn.runUntil(() -> name.getText().length() != 0);
        return activity;
    }

    @Test
    public void theProductsNameAndPriceAreShown() throws Exception {
        DetailsActivity activity = openLoaded();
        TextView name = (TextView) activity.findViewById(R.id.product_name_text);

        StubServer.Request request = servers.request("/GETBOOKDETAILS");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("4711", request.param("prodectId"));
        assertEquals("Cost accounting workbook", name.getText().toString());
        assertEquals("￥39.5", ((TextView) activity.findViewById(R.id.current_price_text)).getText().toString());
    }

    @Test
    public void addingToTheCartSendsTheProduct() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        try {
            DetailsActivity activity = openLoaded();

            activity.findViewById(R.id.add_cart_text).performClick();
            ServerStandIn.runUntil(() -> cartRequest() != null);
            StubServer.Request cart = cartRequest();

            assertNotNull(servers.requests().toString(), cart);
            assertTrue(cart.param("productids"), cart.param("productids").contains("4711"));
            assertEquals("88", cart.param("courseEduID"));
        } finally {
            AppPreferences.getInstance().setLogin(false);
        }
    }

    private StubServer.Request cartRequest() {
        StubServer.Request cart = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.param("productids") != null) {
                cart = received;
            }
        }
        return cart;
    }
}
