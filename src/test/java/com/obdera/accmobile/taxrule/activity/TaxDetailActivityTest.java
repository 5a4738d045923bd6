package com.obdera.accmobile.taxrule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.tax.db.LawDao;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Favouring a law from its detail page asks the law server to add it to the user's favourites
 * and, once it has, keeps it among the local favourite laws.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxDetailActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void logIn() {
        AppPreferences.getInstance().setLogin(true);
    }

    @After
    public void logOut() {
        AppPreferences.getInstance().setLogin(false);
    }

    @Test
    public void aFavouredLawIsSentAndKept() throws Exception {
        servers.answer("TAX_COLLECT", "{\"code\":\"1\",\"msg\":\"ok\"}");
        String id = String.valueOf(System.nanoTime());
        LawEntity law = new LawEntity();
        law.setId(id);
        law.setTitle("Notice on stamp duty");
        law.setFilepath(servers.baseUrl() + "/law/" + id + ".html");
        law.setSort("1");
        law.setSx("1");
        // As TaxDetailActivity.launch opens it from a law list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxDetailActivity.class)
                .putExtra("lawEntity", law);
        TaxDetailActivity activity = Robolectric.buildActivity(TaxDetailActivity.class, intent).setup().get();
        assertEquals("Notice on stamp duty", activity.titleBar.getTitle_text().getText().toString());
        assertFalse(activity.collected);

        activity.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(() -> LawDao.isCollected(id));

        StubServer.Request request = servers.request("/TAX_COLLECT");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("1", request.param("op"));
        assertEquals(id, request.param("newsIds"));
        assertTrue(LawDao.isCollected(id));
    }

    @Test
    public void aFavouredLawTappedAgainIsTakenOut() throws Exception {
        servers.answer("TAX_COLLECT", "{\"code\":\"1\",\"msg\":\"ok\"}");
        String id = String.valueOf(System.nanoTime());
        LawEntity law = new LawEntity();
        law.setId(id);
        law.setTitle("Notice on stamp duty");
        law.setFilepath(servers.baseUrl() + "/law/" + id + ".html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxDetailActivity.class)
                .putExtra("lawEntity", law);
        TaxDetailActivity activity = Robolectric.buildActivity(TaxDetailActivity.class, intent).setup().get();
        activity.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(() -> LawDao.isCollected(id));

        activity.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(() -> !LawDao.isCollected(id));

        List<String> ops = new ArrayList<>();
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/TAX_COLLECT")) {
                ops.add(request.param("op"));
            }
        }
        assertEquals(Arrays.asList("1", "2"), ops);
        assertFalse(LawDao.isCollected(id));
        assertFalse(activity.collected);
    }
}
