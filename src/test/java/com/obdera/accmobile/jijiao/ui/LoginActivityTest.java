package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Signing in to a region's continuing education shows the region's login fields from the
 * server, refuses an empty field and sends the filled ones to the region's login address; a wrong
 * password is reported; registering opens the region's register page. Its protocol link shows the
 * protocol shipped with the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    private LoginActivity<?> activity;

    @Before
    public void open() throws Exception {
        servers.answer("MobileApi/jxjyLogin/GetLoginType",
                "{\"code\":\"0\",\"logintype\":[{\"id\":\"1\",\"typeName\":\"Card\","
                + "\"loginUrl\":\"http://edu.example/MobileApi/jxjyLogin/Login\",\"loginmemo\":\"Use your card\","
                + "\"fileds\":[{\"name\":\"Card No\",\"type\":\"1\",\"order\":\"1\"},"
                + "{\"name\":\"Password\",\"type\":\"2\",\"order\":\"2\"}]}]}");
        PageExtra.setAgentID("7");
        Region region = new Region();
        region.setId("7");
        region.setAreaId("20");
        region.setTitle("Beijing");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("region", region);
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        final LinearLayout fields = activity.findViewById(R.id.field_container);
        ServerStandIn.runUntil(() -> fields.getChildCount() == 2);
    }

    private void fill(int position, String text) {
        LinearLayout fields = activity.findViewById(R.id.field_container);
        ((EditText) fields.getChildAt(position).findViewById(R.id.field_input)).setText(text);
    }

    @Test
    public void theProtocolLinkShowsTheBundledProtocol() throws Exception {
        activity.findViewById(R.id.protocol).performClick();
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        String url = shadowOf((WebView) protocol.findViewById(R.id.protll)).getLastLoadedUrl();
        assertEquals("file:///android_asset/jijiao_protocol.html", url);
        try (InputStream page = protocol.getAssets().open(Uri.parse(url).getLastPathSegment())) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("继续教育用户使用协议"));
        }
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        // Loaded, the fields show no network error.
        assertNull(StartUser.shownText(activity.getWindow().getDecorView(), "网络中断,请联网重试"));
        fill(0, "C-1001");

        activity.findViewById(R.id.login_btn).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入Password", ShadowToast.getTextOfLatestToast());
        assertNull(servers.request("/MobileApi/jxjyLogin/Login"));
    }

    @Test
    public void aWrongPasswordIsReported() throws Exception {
        servers.answer("MobileApi/jxjyLogin/Login", "{\"code\":\"-1\"}");
        fill(0, "C-1001");
        fill(1, "secret");

        activity.findViewById(R.id.login_btn).performClick();
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);

        StubServer.Request login = servers.request("/MobileApi/jxjyLogin/Login");
        assertNotNull(servers.requests().toString(), login);
        assertEquals("C-1001", login.param("f1"));
        assertEquals("secret", login.param("f2"));
        assertEquals("7", login.param("agentID"));
        assertEquals(activity.getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each field tapped where it lies and typed into, a tap just above the password keeps it, and 登录 sends the card number and the password typed; the
     * server's answer (no course open) reaches the user.
     */
    @Test
    public void theFieldsTypedAsLaidOutAreSent() throws Exception {
        servers.answer("MobileApi/jxjyLogin/Login", "{\"code\":\"0\",\"isPay\":\"0\",\"uid\":\"501\"}");
        LinearLayout fields = activity.findViewById(R.id.field_container);
        String[] typed = {"C-1001", "secret"};
        for (int i = 0; i < typed.length; i++) {
            StartUser.tap(fields.getChildAt(i).findViewById(R.id.field_input));
            ((EditText) activity.getWindow().getDecorView().findFocus()).append(typed[i]);
        }
        // A tap just above the typed password, as laid out, leaves it as typed.
        EditText password = fields.getChildAt(1).findViewById(R.id.field_input);
        StartUser.tapAt(password.getRootView(), password.getWidth() / 2f, StartUser.top(password) - 10);
        assertEquals("secret", password.getText().toString());

        StartUser.tap(activity.findViewById(R.id.login_btn));
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);

        StubServer.Request login = servers.request("/MobileApi/jxjyLogin/Login");
        assertEquals("C-1001", login.param("f1"));
        assertEquals("secret", login.param("f2"));
        assertEquals("未开通课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerOpensTheRegionsRegisterPage() {
        activity.titleBar.getRight_button().performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(JijiaoH5Activity.class.getName(), page.getComponent().getClassName());
        Uri url = Uri.parse(page.getStringExtra("url"));
        assertEquals("/REGISTER", url.getPath());
        assertEquals("20", url.getQueryParameter("areaId"));
    }
}
