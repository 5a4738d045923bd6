package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.common.utils.StartupConfigLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The network row of the more-settings screen opens the network diagnosis; offline it only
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

    /** The title bar's 长按调试, held where it lies, opens the debug settings. */
    @Test
    public void holdingTheDebugButtonOpensTheDebugSettings() {
        StartupConfigLoader.load(); // as the main screen does
        activity = Robolectric.buildActivity(SettingMoreActivity.class).setup().get();
        View button = StartUser.shownText(activity.getWindow().getDecorView(), "长按调试");
        Rect shown = new Rect();
        assertTrue(shown.toString(), button.getGlobalVisibleRect(shown) && shown.width() > 0);

        button.performLongClick();

        assertEquals(SettingDebugActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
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
