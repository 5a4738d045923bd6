package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdera.accmobile.R;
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
 * name and price.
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

    @Test
    public void theProductsNameAndPriceAreShown() throws Exception {
        Files.write(new File(data.getRoot(), "GETBOOKDETAILS").toPath(), ("{\"code\":1,\"flag\":1,\"productList\":["
                + "{\"productID\":4711,\"productName\":\"Cost accounting workbook\",\"price\":39.5,\"initPrice\":59}]}")
                .getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("isBook", 0).putExtra("productID", 4711).putExtra("eduSubjectID", "12");

        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.product_name_text);
        long deadline = System.currentTimeMillis() + 10000;
        while (name.getText().length() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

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
}
