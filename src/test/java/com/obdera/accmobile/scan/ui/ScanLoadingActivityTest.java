package com.obdera.accmobile.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.scan.entity.ScanResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 47: a scanned book code (handed on by the scan screen as ScanMainActivity does) is sent with its
 * code and page, and the book's answer opens the result screen for that code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoadingActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aScannedBookCodeIsSentWithItsCode() throws Exception {
        servers.answer("SCAN_REQUEST", "{\"code\":1,\"bookname\":\"Cost accounting\",\"page\":45,\"pageCount\":300}");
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
    }
}
