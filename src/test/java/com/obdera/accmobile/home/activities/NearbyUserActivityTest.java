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
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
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

import app.prefs.LocationPrefs;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The nearby-learners screen, opened for a neighbour found by shaking, lists that neighbour
 * first and, scrolled to its end, asks the server for the learners near the stored position; it asks
 * for the location settings when GPS is off, and when the location service gives no position it asks
 * for the location permission and closes.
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
    public void scrolledToItsEndTheListAsksForTheLearnersNearTheStoredPosition() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        LocationPrefs.getInstance(RuntimeEnvironment.getApplication()).setLongitude("116.3972");
        LocationPrefs.getInstance(RuntimeEnvironment.getApplication()).setLatitude("39.9075");
        servers.answer("NEARBY_USER_LIST", "{\"code\":\"1\",\"list\":["
                + "{\"userid\":\"502\",\"username\":\"wang_wei\",\"location\":\"300\"}]}");
        NearbyUserActivity activity = open(false);
        GridView grid = activity.listView.getGridView();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);

        shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ServerStandIn.runUntil(() -> activity.adapter.getCount() > 1);

        StubServer.Request request = servers.request("/NEARBY_USER_LIST");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("88123", request.param("uid"));
        assertEquals("116.40", request.param("longitude"));
        assertEquals("39.91", request.param("latitude"));
        assertEquals(2, activity.adapter.getCount());
        assertTrue(activity.userList.stream().anyMatch(user -> "wang_wei".equals(user.getUsername())));
    }

    @Test
    public void withoutAPositionThePermissionIsAskedForAndTheScreenCloses() {
        NearbyUserActivity activity = open(true);

        assertTrue(ShadowToast.showedToast("请在设置界面允许应用定位权限"));
        assertTrue(activity.isFinishing());
    }
}
