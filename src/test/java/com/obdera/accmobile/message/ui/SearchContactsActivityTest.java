package com.obdera.accmobile.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Finding a contact by student code. The search screen refuses an empty code and hands a
 * code on to the result screen, which asks the server and lists the users found; no answer says
 * that nothing was found.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchContactsActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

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
        servers.answer("MESSAGE_SEARCH_CONTACTS", "{\"code\":1,\"searchList\":["
                + "{\"rowNum\":1,\"userID\":\"u7\",\"userName\":\"zhang01\",\"memImg\":\"\"}]}");

        final SearchContactsResultActivity<?> activity = Robolectric.buildActivity(SearchContactsResultActivity.class,
                SearchContactsResultActivity.newIntent(RuntimeEnvironment.getApplication(), "zhang")).setup().get();
        ServerStandIn.runUntil(() -> activity.results != null);
        shadowOf(Looper.getMainLooper()).idle();

        StubServer.Request request = servers.request("/MESSAGE_SEARCH_CONTACTS");
        assertNotNull(servers.requests().toString(), request);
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
    public void aUserFoundByCodeWhoseNameLacksItIsListed() throws Exception {
        servers.answer("MESSAGE_SEARCH_CONTACTS", "{\"code\":1,\"searchList\":["
                + "{\"rowNum\":1,\"userID\":\"u8\",\"userName\":\"Li Ming\",\"memImg\":\"\"}]}");

        final SearchContactsResultActivity<?> activity = Robolectric.buildActivity(SearchContactsResultActivity.class,
                SearchContactsResultActivity.newIntent(RuntimeEnvironment.getApplication(), "20481")).setup().get();
        ServerStandIn.runUntil(() -> activity.results != null);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = findList(activity.findViewById(R.id.search_result));
        LinearLayout row = (LinearLayout) list.getAdapter().getView(0, null, list);
        assertEquals("Li Ming", ((TextView) row.getChildAt(0)).getText().toString());
    }

    @Test
    public void noAnswerSaysNothingWasFound() throws Exception {
        final SearchContactsResultActivity<?> activity = Robolectric.buildActivity(SearchContactsResultActivity.class,
                SearchContactsResultActivity.newIntent(RuntimeEnvironment.getApplication(), "nobody")).setup().get();
        ServerStandIn.runUntil(() -> "搜索无结果".equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(servers.request("/MESSAGE_SEARCH_CONTACTS"));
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
