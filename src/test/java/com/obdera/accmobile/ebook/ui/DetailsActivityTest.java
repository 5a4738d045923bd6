package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 64: the detail page of a printed book asks the member server for the product and shows its
 * name and price; adding it to the cart sends the product to the cart server.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private DetailsActivity openLoaded() throws Exception {
        Files.write(new File(data.getRoot(), "GETBOOKDETAILS").toPath(), ("{\"code\":1,\"flag\":1,\"productList\":["
                + "{\"productID\":4711,\"productName\":\"Cost accounting workbook\",\"price\":39.5,\"initPrice\":59,"
                + "\"courseEduID\":88}]}").getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("isBook", 0).putExtra("productID", 4711).putExtra("eduSubjectID", "12");

        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.product_name_text);
        long deadline = System.currentTimeMillis() + 10000;
        while (name.getText().length() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void theProductsNameAndPriceAreShown() throws Exception {
        DetailsActivity activity = openLoaded();
        TextView name = (TextView) activity.findViewById(R.id.product_name_text);

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/GETBOOKDETAILS")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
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
            StubServer.Request cart = null;
            long deadline = System.currentTimeMillis() + 10000;
            while (cart == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                for (StubServer.Request received : server.getRequests()) {
                    if (received.param("productids") != null) {
                        cart = received;
                    }
                }
            }

            assertNotNull(server.getRequests().toString(), cart);
            assertTrue(cart.param("productids"), cart.param("productids").contains("4711"));
            assertEquals("88", cart.param("courseEduID"));
        } finally {
            AppPreferences.getInstance().setLogin(false);
        }
    }
}
