package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.service.RegionService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.ServerStandIn;

/**
 * The region picker lists the server's provinces and their regions, keeps their settings
 * (the face check among them) for later, and a picked region opens its sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Before
    public void startServer() throws Exception {
        RegionService.clear();
    }

    @Test
    public void theProvincesAreListedAndKeptAndAPickedRegionOpensItsSignIn() throws Exception {
        servers.answer("MobileApi/JxjyLogin/GetArea",
                "{\"code\":\"0\",\"groups\":[{\"id\":\"1\",\"title\":\"Beijing\",\"code\":\"11\","
                + "\"regions\":[{\"id\":\"7\",\"title\":\"Beijing city\",\"areaId\":\"20\",\"pid\":\"1\","
                + "\"faceStatus\":\"1\",\"bindingPhone\":\"0\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionActivity.class)
                .putExtra("isAddJiJiao", false);

        final RegionActivity<?> activity = Robolectric.buildActivity(RegionActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.adapter != null);

        // Loaded, the list shows no network error or its 重试.
        assertNull(StartUser.shownText(activity.getWindow().getDecorView(), "重试"));
        ExpandableListAdapter adapter = activity.adapter;
        assertEquals(1, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        Region kept = RegionService.getRegion("20");
        assertNotNull(kept);
        assertEquals("1", kept.getFaceStatus());
        assertEquals("Beijing city", kept.getTitle());

        View row = adapter.getChildView(0, 0, true, null, activity.listView);
        TextView first = row.findViewById(R.id.column1);
        assertEquals("Beijing city", first.getText().toString());
        first.performClick();

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("20", ((Region) login.getSerializableExtra("region")).getAreaId());
        assertEquals("7", PageExtra.getAgentID());
    }
}
