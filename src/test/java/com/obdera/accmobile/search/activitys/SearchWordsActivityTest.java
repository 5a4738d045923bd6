package com.obdera.accmobile.search.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.search.db.SearchHistoryDao;
import com.obdera.accmobile.search.entity.SearchHistoryDbBean;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/**
 * Job 13: a search word entered on the keyword screen is kept in the search history and opens the
 * results screen; a blank word is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchWordsActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private SearchWordsActivity activity;

    @Before
    public void openScreen() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // The history database outlives a test; each starts with none.
        SearchHistoryDao.deleteHistory(SessionFacade.getOrgName());
        activity = Robolectric.buildActivity(SearchWordsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private void enter(String word) {
        activity.searchEdit.setText(word);
        activity.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEnteredWordIsKeptInTheHistoryAndOpensTheResults() {
        enter("  deferred tax ");

        List<SearchHistoryDbBean> history = SearchHistoryDao.queryHistory(SessionFacade.getOrgName());
        assertEquals(1, history.size());
        assertEquals("deferred tax", history.get(0).getName());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SearchDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("deferred tax", started.getStringExtra("keyWord"));
    }

    @Test
    public void aBlankWordIsRefusedWithAToast() {
        enter("   ");

        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(SearchHistoryDao.queryHistory(SessionFacade.getOrgName()).isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
