package com.telnofen.questionlibray.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.common.account.UserSession;

import org.junit.After;
import org.junit.Before;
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
 * The personal page: the user's own page opens with the profile the server answers, and its edit
 * button opens the profile editor, whose fields fill from the answer and whose save is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    private static final String DETAIL = "school/taxFaq/person/getPersonDetail";
    private static final String MESSAGE = "school/taxFaq/person/getPersonMessage";
    private static final String SAVE = "school/taxFaq/person/synCswdUserDetail";
    private static final String DYNAMICS = "school/taxFaq/person/getPersonDynamic";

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

    @Test
    public void theOwnPageOpensAndItsEditorFillsFromTheAnswer() throws Exception {
        servers.answer(DETAIL, "{\"code\":1,\"userInfo\":{\"uid\":\"77\",\"nickName\":\"Zhou\","
                + "\"simpleIntroduce\":\"Tax adviser\",\"answerCount\":\"3\"}}");
        servers.answer("school/taxFaq/person/getPersonDynamic", "{\"code\":1,\"dynamicList\":[]}");
        servers.answer(MESSAGE, "{\"code\":1,\"userInfo\":{\"nickName\":\"Zhou\",\"simpleIntroduce\":\"Tax adviser\","
                + "\"introduce\":\"Ten years of VAT\",\"topicNameStr\":\"VAT,Income tax\"}}");
        servers.answer(SAVE, "{\"code\":1}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the Q&A main's "我的" opens it.
        PersonalActivity.launch(host, 1, "77");
        Intent opened = shadowOf(host).getNextStartedActivity();
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, opened).setup().get();
        ServerStandIn.runUntil(() -> page.headerAdapter.getHeaderViewsCount() > 0);

        assertEquals("77", servers.request("/" + DETAIL).param("userID"));
        TextView name = (TextView) page.headerAdapter.getHeaderView().findViewById(R.id.tv_user_name);
        assertEquals("Zhou", name.getText().toString());

        page.findViewById(R.id.fl_title).findViewById(R.id.right_button).performClick();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(EditPersonalInfoActivity.class.getName(), editor.getComponent().getClassName());
        EditPersonalInfoActivity edit = Robolectric.buildActivity(EditPersonalInfoActivity.class, editor).setup().get();
        ServerStandIn.runUntil(() -> "Zhou".contentEquals(edit.nickNameView.getText()));

        assertEquals("Zhou", edit.nickNameView.getText().toString());
        assertEquals("Tax adviser", edit.shortIntroView.getText().toString());
        assertEquals("Ten years of VAT", edit.introView.getText().toString());

        edit.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(() -> edit.isFinishing());
        StubServer.Request save = servers.request("/" + SAVE);
        assertNotNull(servers.requests().toString(), save);
        assertEquals("保存个人信息成功", ShadowToast.getTextOfLatestToast());
    }

    /** A load-more adds the next page of the user's dynamics below the ones already listed. */
    @Test
    public void loadMoreAddsTheNextPageBelowTheFirst() throws Exception {
        servers.answer(DETAIL, "{\"code\":1,\"userInfo\":{\"uid\":\"77\",\"nickName\":\"Zhou\"}}");
        servers.answer(DYNAMICS, dynamics(0, 10));
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra("type", 1).putExtra("uid", "77");
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, opened).setup().get();
        ServerStandIn.runUntil(() -> page.dynamicAdapter.items.size() == 10);

        servers.answer(DYNAMICS, dynamics(10, 1));
        new PersonalLoadMoreListener(page).onLoadMore();
        ServerStandIn.runUntil(() -> page.dynamicAdapter.items.size() != 10);

        assertEquals(11, page.dynamicAdapter.items.size());
        assertEquals("Question 0", page.dynamicAdapter.items.get(0).getQuestionTitle());
        assertEquals("Question 10", page.dynamicAdapter.items.get(10).getQuestionTitle());
    }

    /** On an expert's page whose profile the server refused, a tap on 关注 changes nothing and sends nothing. */
    @Test
    public void aFollowTapBeforeTheProfileHasLoadedDoesNothing() throws Exception {
        servers.answer(DETAIL, "{\"code\":0,\"msg\":\"busy\"}");
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra("type", 2).putExtra("uid", "88");
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, opened).setup().get();
        ServerStandIn.runUntil(() -> servers.request("/" + DETAIL) != null);

        TextView follow = (TextView) page.findViewById(R.id.tv_attention);
        follow.performClick();
        ServerStandIn.runUntil(() -> true);

        assertEquals("关注", follow.getText().toString());
        assertEquals(servers.requests().toString(), 1, servers.requests().size());
    }

    private static String dynamics(int first, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            list.append(list.length() == 0 ? "" : ",").append("{\"questionID\":\"").append(500 + i)
                    .append("\",\"questionTitle\":\"Question ").append(i).append("\",\"tqType\":2,\"operateType\":2}");
        }
        return "{\"code\":1,\"dynamicList\":[" + list + "]}";
    }
}
