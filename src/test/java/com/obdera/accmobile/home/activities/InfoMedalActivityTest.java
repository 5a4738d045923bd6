package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obdera.accmobile.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The medal wall lists the user's medals from the server, an awarded one marked as lit; a
 * failed request shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoMedalActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        // The start-up service (AppService) sets the image loader up before any screen shows.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    private InfoMedalActivity open() throws Exception {
        InfoMedalActivity activity = Robolectric.buildActivity(InfoMedalActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.loadingView.get_view().getVisibility() != View.VISIBLE);
        return activity;
    }

    @Test
    public void theMedalsAreListedAndAnAwardedOneIsLit() throws Exception {
        servers.answer("MEDAL_LIST", "{\"code\":1,\"medalList\":["
                + "{\"medalID\":\"1\",\"medalName\":\"Ten check-ins\",\"medalDesccrible\":\"Check in ten days\","
                + "\"giveStatus\":\"1\",\"medalType\":\"1\"},"
                + "{\"medalID\":\"2\",\"medalName\":\"First exam\",\"medalDesccrible\":\"Finish an exam\","
                + "\"giveStatus\":\"0\",\"medalType\":\"0\"}]}");

        InfoMedalActivity activity = open();

        boolean asked = false;
        for (StubServer.Request received : servers.requests()) {
            asked |= received.path.equals("/MEDAL_LIST") && received.param("pkey") != null;
        }
        assertEquals(servers.requests().toString(), true, asked);
        assertEquals(2, activity.medals.size());
        ListAdapter adapter = activity.listView.getAdapter();
        assertNotNull(adapter);
        View lit = null;
        View unlit = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item == activity.medals.get(0)) {
                lit = adapter.getView(i, null, activity.listView);
            } else if (item == activity.medals.get(1)) {
                unlit = adapter.getView(i, null, activity.listView);
            }
        }
        assertNotNull(lit);
        assertEquals("Ten check-ins", ((TextView) lit.findViewById(R.id.name_view)).getText().toString());
        assertEquals("已点亮", ((TextView) lit.findViewById(R.id.status_view)).getText().toString());
        assertEquals("未点亮", ((TextView) unlit.findViewById(R.id.status_view)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorView() throws Exception {
        InfoMedalActivity activity = open();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
    }
}
