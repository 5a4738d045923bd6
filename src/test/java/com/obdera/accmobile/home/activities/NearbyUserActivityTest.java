package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.UserLocation;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;

/**
 * Job 16: the nearby-learners screen, opened for a neighbour found by shaking, lists that neighbour
 * first; it asks for the location settings when GPS is off, and when the location service gives no
 * position it asks for the location permission and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyUserActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setLogin(true);
    }

    private NearbyUserActivity open(boolean gps) {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        UserLocation neighbour = new UserLocation();
        neighbour.setUsername("li_na");
        neighbour.setUserid("501");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyUserActivity.class)
                .putExtra("location", neighbour);
        NearbyUserActivity activity = Robolectric.buildActivity(NearbyUserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withGpsOffTheShakenNeighbourIsListedAndTheSettingsAreOffered() {
        NearbyUserActivity activity = open(false);

        assertEquals(1, activity.adapter.getCount());
        TextView name = activity.adapter.getView(0, null, null).findViewById(R.id.rnu_name);
        assertEquals("li_na", name.getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.open_gps_tip), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void withoutAPositionThePermissionIsAskedForAndTheScreenCloses() {
        NearbyUserActivity activity = open(true);

        assertTrue(ShadowToast.showedToast("请在设置界面允许应用定位权限"));
        assertTrue(activity.isFinishing());
    }
}
