package app.question.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.telnofen.questionlibray.phone.ui.QuestionMainActivity;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Job 50: the tax Q&A home opens on its experts tab and the expert list asks the server for its first page
 * and lists the experts it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertListFragmentTest {

    private static final String EXPERTS = "school/taxFaq/questionTax/getExpertList";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theExpertsTabListsTheExpertsFromTheServer() throws Exception {
        servers.answer(EXPERTS, "{\"code\":1,\"expertList\":["
                + "{\"userID\":\"300\",\"realName\":\"Li Hua\",\"payMoney\":\"9.9\"},"
                + "{\"userID\":\"301\",\"realName\":\"Wang Fang\",\"payMoney\":\"19.9\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionMainActivity.class).putExtra("index", 2);

        QuestionMainActivity activity = Robolectric.buildActivity(QuestionMainActivity.class, intent).setup().get();
        ExpertListFragment experts = expertsTab(activity);
        assertNotNull(experts);
        ServerStandIn.runUntil(() -> !experts.experts.isEmpty());

        StubServer.Request request = servers.request("/" + EXPERTS);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("0", request.param("startNum"));
        assertEquals("财税问答", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(2, experts.experts.size());
        assertEquals("Wang Fang", experts.experts.get(1).getRealName());
    }

    private static ExpertListFragment expertsTab(QuestionMainActivity activity) {
        ExpertListFragment experts = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpertListFragment) {
                experts = (ExpertListFragment) fragment;
            }
        }
        return experts;
    }
}
