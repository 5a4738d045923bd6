package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.scan.ui.ScanMainActivity;
import com.obdera.basemodule.login.LoginUserInfo;
import com.obdera.basemodule.login.data.LoginStatistics;
import com.obdera.framework.BaseVolleyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Confirming a PC-web login on the screen the QR scan opens (ScanLoadingActivity keeps the PC's
 * student name and opens it with "usable").
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginConfirmActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        SessionFacade.setStudentName("pc-session-7");
    }

    private ScanLoginConfirmActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginConfirmActivity.class)
                .putExtra("usable", true);
        return Robolectric.buildActivity(ScanLoginConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void confirmingSignsInAgainAndSendsTheSessionToTheWebLogin() throws Exception {
        // Signed in earlier with account and password on this device.
        AppPreferences.getInstance().setLogin(true);
        SessionFacade.saveDeviceId("88123");
        LoginStatistics.saveUser(new LoginUserInfo("88123", "zhangsan", "secret1", "13800000000", null, null));
        File answer = servers.answer("doorman/op",
                "{\"success\":\"true\",\"result\":{\"code\":\"0\",\"ssouid\":\"88123\","
                + "\"sid\":\"sid-42\",\"username\":\"zhangsan\",\"fullname\":\"Zhang San\"}}");
        ScanLoginConfirmActivity activity = open();

        Button confirm = activity.findViewById(R.id.login_btn2);
        confirm.performClick();
        TextView title = activity.findViewById(R.id.scan_login_confirm_title_text);
        ServerStandIn.runUntil(() -> "二维码失效".equals(title.getText().toString()));

        StubServer.Request webLogin = null;
        for (StubServer.Request request : servers.requests()) {
            if (request.path.startsWith("/homeapi/phoneLogin/")) {
                webLogin = request;
            }
        }
        assertNotNull(servers.requests().toString(), webLogin);
        // sid / PC student name / user name / time / token / 123
        String[] parts = webLogin.path.substring("/homeapi/phoneLogin/".length()).split("/");
        assertEquals("sid-42", parts[0]);
        assertEquals("pc-session-7", parts[1]);
        assertEquals("zhangsan", parts[2]);
        assertEquals("123", parts[5]);
        // The web login has no answer here (404): the code counts as expired and the button scans again.
        assertEquals("二维码失效", title.getText().toString());
        assertEquals("重新扫描", confirm.getText().toString());
        confirm.performClick();
        assertEquals(ScanMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingSendsTheUserNameOverTls() {
        ScanLoginConfirmActivity activity = open();

        activity.findViewById(R.id.tv_cancel).performClick();

        List<String> urls = new ArrayList<>();
        // The queue's requests, read and left queued.
        BaseVolleyApplication.getRequestQueue().cancelAll(request -> {
            urls.add(request.getUrl());
            return false;
        });
        assertTrue(urls.toString(), urls.stream().anyMatch(
                url -> url.startsWith("https://member.portal.example/homeapi/cancelLogin/pc-session-7/")));
    }

    @Test
    public void aSignedOutUserIsSentToTheLoginScreenFirst() {
        AppPreferences.getInstance().setLogin(false);
        ScanLoginConfirmActivity activity = open();

        activity.findViewById(R.id.login_btn2).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("scanToLogin", false));
        assertTrue(servers.requests().stream().noneMatch(r -> r.path.startsWith("/homeapi/")));
    }
}
