package com.obdera.accmobile.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.scan.entity.ScanResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.Properties;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A scanned book code (handed on by the scan screen as ScanMainActivity does) is sent with its
 * code and page, and the book's answer opens the result screen for that code, whose questions open
 * their explanations. A student's scan
 * of the class sign-in code, as the teacher's QR builds it from the shipped settings, is taken as a
 * sign-in: it is sent under the student's name and its success is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoadingActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Test
    public void aScannedBookCodeIsSentWithItsCode() throws Exception {
        servers.answer("SCAN_REQUEST", "{\"code\":1,\"bookname\":\"Cost accounting\",\"page\":45,\"pageCount\":300,"
                + "\"questionList\":[{\"questionID\":901,\"content\":\"Which is a cost?\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoadingActivity.class)
                .putExtra("URI", "http://book.example/q?code=BK2026_45");

        ActivityController<ScanLoadingActivity> controller = Robolectric.buildActivity(ScanLoadingActivity.class, intent).setup();
        ServerStandIn.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(controller.get()).peekNextStartedActivity() != null;
        });

        StubServer.Request request = servers.request("/SCAN_REQUEST");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("BK2026", request.param("guid"));
        assertEquals("45", request.param("pageid"));
        Intent shown = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull("no result screen", shown);
        assertEquals(ScanResultActivity.class.getName(), shown.getComponent().getClassName());
        ScanResult result = (ScanResult) shown.getSerializableExtra("scanResult");
        assertEquals("BK2026", result.getCodeID());
        assertEquals("Cost accounting", result.getBookName());
        // The result lists the page's questions; a signed-in user taps one to read its explanation.
        AppPreferences.getInstance().setLogin(true);
        ScanResultActivity page = Robolectric.buildActivity(ScanResultActivity.class, shown).setup().get();
        StartUser.tapShown(page, "Which is a cost?");
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aCodeWhosePageIsNoNumberIsHandedToTheSystem() {
        String code = "http://book.example/q?code=BK2026_p45";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoadingActivity.class).putExtra("URI", code);

        ScanLoadingActivity activity = Robolectric.buildActivity(ScanLoadingActivity.class, intent).setup().get();

        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", shown);
        assertEquals(Intent.ACTION_VIEW, shown.getAction());
        assertEquals(code, shown.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSignInCodeThatIsNoJsonClosesTheLoadingScreen() {
        AppPreferences.getInstance().setLogin(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoadingActivity.class)
                .putExtra("URI", "http://school.example/sign?dl=ms");

        ScanLoadingActivity activity = Robolectric.buildActivity(ScanLoadingActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }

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
