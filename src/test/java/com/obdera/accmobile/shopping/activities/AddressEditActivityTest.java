package com.obdera.accmobile.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A new delivery address is sent to the server and, once saved, the screen closes; a form
 * without a name or a region is refused, and the server's refusal is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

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
    public void aSavedAddressClosesTheScreen() throws Exception {
        answer("{\"code\":1,\"msg\":\"Saved\",\"shopMemPostInfoObj\":{\"postHisID\":\"88\",\"mobile\":\"13800000000\","
                + "\"fullAddress\":\"Beijing Haidian No. 1\",\"fullName\":\"Zhang San\"}}");
        AddressEditActivity activity = open();
        fill(activity, "Zhang San", "138 0000 0000", "Beijing Haidian", "No. 1");
        activity.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request request = ShopStubServer.last(server, "/MEMPOSTINFO");
        assertEquals("/MEMPOSTINFO", request.path);
        assertEquals("Zhang San", request.param("fullName"));
        assertEquals("13800000000", request.param("mobile"));
        assertEquals("1", request.param("type"));
        assertEquals("o-5", request.param("orderID"));
        assertTrue(activity.isFinishing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    /** The bottom 保存 of a new address adds it (type 1), as the title bar's 保存 does. */
    @Test
    public void theBottomSaveOfANewAddressAddsIt() throws Exception {
        answer("{\"code\":1,\"msg\":\"Saved\"}");
        AddressEditActivity activity = open();
        fill(activity, "Zhang San", "13800000000", "Beijing Haidian", "No. 1");
        activity.findViewById(R.id.btn_submit).performClick();
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request request = ShopStubServer.last(server, "/MEMPOSTINFO");
        assertEquals("1", request.param("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFormWithoutNameOrRegionIsRefused() throws Exception {
        AddressEditActivity activity = open();
        fill(activity, "", "13800000000", "Beijing Haidian", "No. 1");
        StartUser.tap(activity.titleBar.getRight_button());
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        fill(activity, "Zhang San", "13800000000", "", "No. 1");
        activity.titleBar.getRight_button().performClick();
        assertEquals("选择地区", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.getRequests().toString(), ShopStubServer.requests(server, "/MEMPOSTINFO").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theServersRefusalIsShownAndTheScreenStays() throws Exception {
        answer("{\"code\":0,\"msg\":\"Too many addresses\"}");
        AddressEditActivity activity = open();
        fill(activity, "Zhang San", "13800000000", "Beijing Haidian", "No. 1");
        activity.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(() -> "Too many addresses".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals("Too many addresses", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * The blank form says what each field takes, and the title bar's back button, tapped as laid out on a
     * 1080x1920 screen, says 返回 and closes the form.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theBlankFormSaysWhatEachFieldTakesAndItsBackButtonClosesIt() {
        AddressEditActivity activity = open();
        StartUser.assertBlankWithHint("请输入用户名", activity.findViewById(R.id.et_name));
        StartUser.assertBlankWithHint("请输入电话号码", activity.findViewById(R.id.et_mobile));
        StartUser.assertBlankWithHint("选择地区", activity.findViewById(R.id.tv_area));
        StartUser.assertBlankWithHint("请输入详细地址", activity.findViewById(R.id.et_address));

        // As on a device, the form's first field has the focus when it opens.
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.et_address));
        StartUser.tapShown(activity, "返回");
        assertTrue(activity.isFinishing());
    }

    /** Tapping the area opens the area picker, whose 取消 closes it with no area picked beside its 确定. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAreaPickersCancelClosesIt() {
        AddressEditActivity activity = open();
        StartUser.tap(activity.findViewById(R.id.tv_area));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View shown = picker.getWindow().getDecorView();
        assertNotNull(StartUser.shownText(shown, "确定"));

        StartUser.tap(StartUser.shownText(shown, "取消"));
        assertFalse(picker.isShowing());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
    }

    private void answer(String body) throws Exception {
        Files.write(new File(data.getRoot(), "MEMPOSTINFO").toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the form as the order confirmation does for a new address. */
    private static AddressEditActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class)
                .putExtra("orderID", "o-5").putExtra("typeFlag", 1).putExtra("postHisId", "");
        return Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
    }

    private static void fill(AddressEditActivity activity, String name, String mobile, String region, String detail) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((TextView) activity.findViewById(R.id.tv_area)).setText(region);
        ((EditText) activity.findViewById(R.id.et_address)).setText(detail);
        // The user typed into the form, so a field has the focus.
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.et_address));
    }
}
