package com.obdera.accmobile.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
 * The pick-up contact of an order is saved with the server and the form closes; a form
 * without a name or with a wrong mobile number is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CustomerPickUpActivityTest {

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
    public void aSavedContactClosesTheForm() throws Exception {
        Files.write(new File(data.getRoot(), "SAVE_CURSTERMER_PICKUP").toPath(),
                "{\"code\":\"1\",\"msg\":\"Saved\",\"postHisId\":\"77\"}".getBytes(StandardCharsets.UTF_8));
        CustomerPickUpActivity activity = open();
        submit(activity, "Li Si", "13900001111");
        ServerStandIn.runUntil(() -> activity.isFinishing());

        StubServer.Request request = ShopStubServer.last(server, "/SAVE_CURSTERMER_PICKUP");
        assertEquals("/SAVE_CURSTERMER_PICKUP", request.path);
        assertEquals("POST", request.method);
        assertEquals("Li Si", request.param("fullName"));
        assertEquals("13900001111", request.param("mobile"));
        assertEquals("o-5", request.param("orderID"));
        assertTrue(activity.isFinishing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFormWithoutNameOrWithAWrongNumberIsRefused() {
        CustomerPickUpActivity activity = open();
        submit(activity, "", "13900001111");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        submit(activity, "Li Si", "12345");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.getRequests().toString(), ShopStubServer.requests(server, "/SAVE_CURSTERMER_PICKUP").isEmpty());
        assertFalse(activity.isFinishing());
    }

    /** Opens the form as the order confirmation does for a pick-up order. */
    private static CustomerPickUpActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerPickUpActivity.class)
                .putExtra("orderID", "o-5").putExtra("typeFlag", "0").putExtra("payedOrderApplyInvoice", "0");
        return Robolectric.buildActivity(CustomerPickUpActivity.class, intent).setup().get();
    }

    private static void submit(CustomerPickUpActivity activity, String name, String mobile) {
        ((EditText) activity.findViewById(R.id.surname_edit)).setText(name);
        ((EditText) activity.findViewById(R.id.mobile_edit)).setText(mobile);
        // The user typed into the form, so a field has the focus.
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.mobile_edit));
        // The title bar's right button, which the screen listens to without naming, says 提交.
        StartUser.tapShown(activity, "提交");
    }
}
