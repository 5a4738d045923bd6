package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The continuing-education home asks for its columns and lists the accounts signed in
 * before; choosing one signs it in again on the continuing-education server and, with no phone or
 * face check asked for, opens the region's subjects.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueEduHomeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // The preferences singleton outlives a test: signed in to the main app, the home would sign
        // in the main account instead of listing the saved ones.
        AppPreferences.getInstance().setLogin(false);
        // The continuing-education database outlives a test: start with no saved account or region.
        for (LoginAccount account : RegionService.getAccounts()) {
            RegionService.deleteAccount(String.valueOf(account.getUid()), String.valueOf(account.getAreaId()));
        }
        RegionService.clear();
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private void write(String path, String body) throws Exception {
        Files.write(new File(data.getRoot(), path).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private StubServer.Request find(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    private void runUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aSavedAccountIsListedAndChoosingItSignsInAndOpensTheSubjects() throws Exception {
        LoginAccount saved = new LoginAccount();
        saved.setUid(501);
        saved.setAreaId(20);
        saved.setAgentId(7);
        saved.setProvinceName("Beijing");
        saved.setMemberId("m88");
        saved.setTitle("Zhang San");
        RegionService.saveAccount(saved);
        write("GET_ESSEL_DISPLAY_ITEM", "{\"code\":1,\"displayList\":["
                + "{\"disID\":\"1\",\"disItemName\":\"Policies\",\"sort\":2}]}");
        write("JIXULOGIN", "{\"code\":0,\"uid\":501,\"areaId\":20,\"agentId\":7,\"memberId\":\"m88\","
                + "\"title\":\"Zhang San\",\"isOpenAllFuncs\":\"1\",\"provinceId\":1}");

        final ContinueEduHomeActivity<?> activity = Robolectric.buildActivity(ContinueEduHomeActivity.class).setup().get();
        runUntil(() -> activity.swipeListView != null && activity.swipeListView.getAdapter() != null);

        assertNotNull(server.getRequests().toString(), find("/GET_ESSEL_DISPLAY_ITEM"));
        assertEquals(1, activity.swipeListView.getAdapter().getCount());
        View row = activity.swipeListView.getAdapter().getView(0, null, activity.swipeListView);
        assertEquals("Beijing(m88)", ((TextView) row.findViewById(R.id.name)).getText().toString());

        activity.swipeListView.performItemClick(row, 0, 0);
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        StubServer.Request login = find("/JIXULOGIN");
        assertNotNull(server.getRequests().toString(), login);
        assertEquals("501", login.param("uid"));
        assertNotNull(login.param("pkey"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SubjectActivity.class.getName(), next.getComponent().getClassName());
        Region region = (Region) next.getSerializableExtra("region");
        assertEquals("20", region.getAreaId());
        assertEquals("7", region.getId());
        assertEquals("501", PageExtra.getUid());
    }
}
