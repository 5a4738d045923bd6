package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.course.ui.widget.CourseDialog;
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
import org.robolectric.shadows.ShadowDialog;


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

    /**
     * A signed-in user who picks a region that offers it and answers 是 enters with the signed-in account: the
     * account is added to the region and signed in there, and the picker closes, with no sign-in page opened.
     */
    @Test
    public void yesToTheSignedInAccountEntersWithIt() throws Exception {
        servers.answer("MobileApi/JxjyLogin/GetArea",
                "{\"code\":\"0\",\"groups\":[{\"id\":\"1\",\"title\":\"Beijing\",\"code\":\"11\","
                + "\"regions\":[{\"id\":\"7\",\"title\":\"Beijing city\",\"areaId\":\"20\",\"pid\":\"1\","
                + "\"isOpenAllFuncs\":\"1\",\"IsShowReg\":\"1\"}]}]}");
        servers.answer("ADD_USER", "{\"code\":\"1\"}");
        servers.answer("JIXULOGIN", "{\"code\":0,\"uid\":501,\"areaId\":20,\"agentId\":7,\"memberId\":\"m88\","
                + "\"title\":\"Zhang San\",\"isOpenAllFuncs\":\"1\",\"provinceId\":1}");
        AppPreferences.getInstance().setLogin(true);
        SessionFacade.saveDeviceId("u42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionActivity.class)
                .putExtra("isAddJiJiao", true);
        try {
            final RegionActivity<?> activity = Robolectric.buildActivity(RegionActivity.class, intent).setup().get();
            ServerStandIn.runUntil(() -> activity.adapter != null);
            View row = activity.adapter.getChildView(0, 0, true, null, activity.listView);
            row.findViewById(R.id.column1).performClick();
            CourseDialog dialog = (CourseDialog) ShadowDialog.getLatestDialog();
            assertEquals("是", dialog.getCourseView().confirmView.getText().toString());

            dialog.getCourseView().confirmView.performClick();
            ServerStandIn.runUntil(activity::isFinishing);

            assertEquals("20", servers.request("/ADD_USER").param("areaId"));
            assertEquals("u42", servers.request("/JIXULOGIN").param("uid"));
            assertEquals("501", PageExtra.getUid());
            assertTrue(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            AppPreferences.getInstance().setLogin(false);
        }
    }
}
