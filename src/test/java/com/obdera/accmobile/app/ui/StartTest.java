package com.obdera.accmobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.app.allcatch.UpLoadAllCatchDataService;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.service.AppService;
import com.obdera.datamanager.CdelDataService;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1: the manifest's application starts the app's own application, and the launcher leads to the
 * guide on the first start and to the main screen on later ones.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void useTheRealApplication() {
        // The hot-fix stub puts the real application in its place in the framework; activities are
        // attached to that one, as on a device.
        Application current = ActivityThread.currentApplication();
        assertTrue(current instanceof ModelApplication);
        RuntimeEnvironment.application = current;
    }

    @Test
    public void theFirstStartShowsTheGuide() {
        SplashActivity splash = launch(SplashActivity.class, null);

        assertNotNull(splash.guideWebView);
        assertTrue(AppPreferences.getInstance().isFirstLogin());
    }

    @Test
    public void aLaterStartOpensTheMainScreenWithItsFiveTabsAndStartsTheBackgroundWork() {
        AppPreferences.getInstance().setFirstLogin(true);
        // An exam category was picked on the first start, so the picker is not shown again.
        AppPreferences.getInstance().setShowTutorship(false);
        // The user allows what the splash asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch(SplashActivity.class, null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next);
        assertEquals(5, main.indicatorView.getChildCount());

        // The background work starts with them: start-up, data sync and the log upload services.
        Set<String> started = new HashSet<>();
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.containsAll(Arrays.asList(AppService.class.getName(),
                CdelDataService.class.getName(), UpLoadAllCatchDataService.class.getName())));
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }
}
