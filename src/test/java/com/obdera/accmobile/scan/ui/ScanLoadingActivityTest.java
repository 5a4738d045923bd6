package com.obdera.accmobile.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Properties;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 58: a student's scan of the class sign-in code, as the teacher's QR builds it from the shipped
 * settings, is taken as a sign-in: it is sent under the student's name and its success is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoadingActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Test
    public void theTeachersSignInCodeIsSentAsTheStudentsSignIn() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUserName("zhangsan");
        servers.answer("school/auth/mianshou/getCodePreserve", "{\"code\":\"1\"}");
        Properties shipped = new Properties();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("config.properties")) {
            shipped.load(in);
        }
        // As PersonalQRActivity builds the code it shows.
        String code = shipped.getProperty("mobileapi") + "/school/auth/mianshou/getCodePreserve?" + "&courseID=" + "c5"
                + "&dl=" + "ms";

        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), ScanLoadingActivity.class).putExtra("URI", code);
        Robolectric.buildActivity(ScanLoadingActivity.class, scanned).setup();
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);

        StubServer.Request signIn = servers.request("/school/auth/mianshou/getCodePreserve");
        assertNotNull(servers.requests().toString(), signIn);
        assertEquals("c5", signIn.param("courseID"));
        assertEquals("ms", signIn.param("dl"));
        assertEquals("zhangsan", signIn.param("userName"));
        assertEquals("签到成功",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content_tip)).getText().toString());
    }
}
