package com.telnofen.questionlibray.mine.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.common.account.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Invitations: the questions the user was invited to answer are listed a page of ten at a time; after
 * a full page, loading more asks from the eleventh.
 */
@RunWith(RobolectricTestRunner.class)
public class BeInvitedListActivityTest {

    private static final String INVITED = "school/taxFaq/question/getAdoptQuestion";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void signIn() {
        UserSession.uid = "77";
    }

    @After
    public void signOut() {
        UserSession.uid = null;
    }

    private List<StubServer.Request> invitedRequests() {
        List<StubServer.Request> requests = new ArrayList<>();
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/" + INVITED)) {
                requests.add(received);
            }
        }
        return requests;
    }

    @Test
    public void aFullPageIsListedAndLoadingMoreAsksForTheNextTen() throws Exception {
        StringBuilder page = new StringBuilder("{\"code\":1,\"questionList\":[");
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"questionID\":\"").append(600 + i)
                    .append("\",\"questionTitle\":\"Question ").append(i)
                    .append("\",\"questionContent\":\"Text\",\"questionType\":3,")
                    .append("\"nickName\":\"Asker\",\"createTime\":\"2026-12-01\"}");
        }
        servers.answer(INVITED, page.append("]}").toString());

        BeInvitedListActivity activity = Robolectric.buildActivity(BeInvitedListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lrv_common);
        RecyclerView.Adapter adapter = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        ServerStandIn.runUntil(() -> adapter.getItemCount() >= 10);

        assertEquals("受邀回答", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(10, adapter.getItemCount());
        assertEquals("0", invitedRequests().get(0).param("startNum"));
        assertEquals("77", invitedRequests().get(0).param("userID"));

        new BeInvitedLoadMoreListener(activity).onLoadMore();
        ServerStandIn.runUntil(() -> adapter.getItemCount() >= 20);

        assertEquals("10", invitedRequests().get(1).param("startNum"));
        assertEquals(20, adapter.getItemCount());
    }
}
