package com.obdera.accmobile.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 54: finding a contact by student code. The search screen refuses an empty code and hands a
 * code on to the result screen, which asks the server and lists the users found; no answer says
 * that nothing was found.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchContactsActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private StubServer.Request received(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void anEmptyCodeIsRefusedAndACodeIsHandedOn() {
        SearchContactsActivity activity = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        View button = activity.findViewById(R.id.tv_search_btn);

        button.performClick();
        assertEquals("请输入需要搜索的学员代码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.searchInput.setText("zhang");
        button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchContactsResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zhang", next.getStringExtra("searchUserName"));
    }

    @Test
    public void theUsersFoundAreListed() throws Exception {
        Files.write(new File(data.getRoot(), "MESSAGE_SEARCH_CONTACTS").toPath(), ("{\"code\":1,\"searchList\":["
                + "{\"rowNum\":1,\"userID\":\"u7\",\"userName\":\"zhang01\",\"memImg\":\"\"}]}")
                .getBytes(StandardCharsets.UTF_8));

        final SearchContactsResultActivity<?> activity = Robolectric.buildActivity(SearchContactsResultActivity.class,
                SearchContactsResultActivity.newIntent(RuntimeEnvironment.getApplication(), "zhang")).setup().get();
        waitFor(() -> activity.results != null);
        shadowOf(Looper.getMainLooper()).idle();

        StubServer.Request request = received("/MESSAGE_SEARCH_CONTACTS");
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("zhang", request.param("userName"));
        assertEquals("0", request.param("pageNumStart"));
        assertEquals("100", request.param("pageNumEnd"));
        ListView list = findList(activity.findViewById(R.id.search_result));
        assertNotNull(list);
        assertEquals(1, list.getAdapter().getCount());
        LinearLayout row = (LinearLayout) list.getAdapter().getView(0, null, list);
        assertEquals("zhang01", ((TextView) row.getChildAt(0)).getText().toString());
    }

    @Test
    public void noAnswerSaysNothingWasFound() throws Exception {
        final SearchContactsResultActivity<?> activity = Robolectric.buildActivity(SearchContactsResultActivity.class,
                SearchContactsResultActivity.newIntent(RuntimeEnvironment.getApplication(), "nobody")).setup().get();
        waitFor(() -> "搜索无结果".equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(received("/MESSAGE_SEARCH_CONTACTS"));
        assertEquals("搜索无结果", ShadowToast.getTextOfLatestToast());
        assertNull(activity.results);
        assertTrue(activity.emptyView.get_view().getVisibility() == View.VISIBLE);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
