package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdera.accmobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 69: the network row of the more-settings screen opens the network diagnosis; offline it only
 * asks for a connection.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingMoreActivityTest {

    private SettingMoreActivity activity;

    @Before
    public void open() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        activity = Robolectric.buildActivity(SettingMoreActivity.class).setup().get();
    }

    @Test
    public void theNetworkRowOpensTheDiagnosis() {
        activity.findViewById(R.id.rl_setting_network).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetWorkActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineTheNetworkRowAsksForAConnection() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        try {
            activity.findViewById(R.id.rl_setting_network).performClick();
        } finally {
            // The application outlives a test: the next ones are online again.
            shadowOf(manager).setActiveNetworkInfo(network);
        }

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请先连接网络", ShadowToast.getTextOfLatestToast());
    }
}
