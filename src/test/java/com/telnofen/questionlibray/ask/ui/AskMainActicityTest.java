package com.telnofen.questionlibray.ask.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.accmobile.account.presenter.LoginManager;
import com.obdera.accmobile.app.ui.StartUser;
import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.phone.ui.QuestionMainActivity;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.Disposable;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Asking for free: signing in to the app signs the user in to the tax Q&A too (the site's domain,
 * as the settings ship it, is the one the Q&A module serves), so 我要提问 on the Q&A home leads to asking;
 * the question, written from the top of the form (title first, description last), is posted with its topic to
 * the Q&A server as a free question of that user, and the screen closes when the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AskMainActicityTest {

    private static final String PUT_QUESTION = "school/taxFaq/aboutAnswer/putQuestion";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private boolean signedIn;

    @After
    public void signOut() {
        UserSession.uid = null;
    }

    private static void tap(QuestionMainActivity main, String popup, String label) {
        ViewGroup menu = (ViewGroup) ((PopupWindow) ReflectionHelpers.getField(main, popup)).getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (label.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** The shown fields a user can type into, under {@code view}. */
    private static void collectTypedFields(View view, List<EditText> fields) {
        if (view instanceof EditText && view.isShown() && view.isFocusable()) {
            fields.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTypedFields(((ViewGroup) view).getChildAt(i), fields);
        }
    }

    @Test
    public void aSignedInUsersFreeQuestionIsPostedAndTheScreenCloses() throws Exception {
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":{\"code\":\"0\",\"ssouid\":\"88123\","
                + "\"sid\":\"sid-42\",\"username\":\"zhangsan\",\"fullname\":\"Zhang San\"}}");
        servers.answer(PUT_QUESTION, "{\"code\":\"1\",\"questionInfo\":{\"questionId\":\"900\"}}");
        UserSession.uid = null;
        new LoginManager(new LoginManager.LoginCallback() {
            @Override
            public void onLoginFailed(int code) {
            }

            @Override
            public void onLoginSuccess() {
                signedIn = true;
            }

            @Override
            public void onSubscribed(Disposable disposable) {
            }
        }).login("zhangsan", "secret1");
        ServerStandIn.runUntil(() -> signedIn);
        assertEquals("88123", UserSession.uid);

        QuestionMainActivity main = Robolectric.buildActivity(QuestionMainActivity.class).setup().get();
        StartUser.tap(main.findViewById(R.id.iv_main_quest));
        tap(main, "questPopup", "我要提问");
        tap(main, "topicQuestionPopup", "免费提问");
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(AskMainActicity.class.getName(), ask.getComponent().getClassName());
        AskMainActicity activity = Robolectric.buildActivity(AskMainActicity.class, ask).setup().get();
        activity.findViewById(R.id.et_ask_huati_cont).performClick();
        TopicLibBean topic = new TopicLibBean();
        topic.setTopicID("41");
        topic.setTopicName("VAT");
        ArrayList<TopicLibBean> topics = new ArrayList<>();
        topics.add(topic);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 102,
                new Intent().putExtra("topiclist", topics));

        // The user writes from the top of the form: the first field takes the title, the last the description.
        List<EditText> fields = new ArrayList<>();
        collectTypedFields(activity.getWindow().getDecorView(), fields);
        fields.sort(Comparator.comparingInt(StartUser::top));
        fields.get(0).setText("How is input VAT deducted on a refund?");
        fields.get(fields.size() - 1).setText("The supplier refunded part of the price.");
        activity.findViewById(R.id.tv_ask).performClick();
        ServerStandIn.runUntil(() -> activity.isFinishing());

        StubServer.Request request = servers.request("/" + PUT_QUESTION);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("3", request.param("questionType"));
        assertEquals("0", request.param("reward"));
        assertEquals("41,", request.param("topicIdList"));
        assertEquals("How is input VAT deducted on a refund?", request.param("questionTitle"));
        assertEquals("The supplier refunded part of the price.", request.param("questionContent"));
        assertEquals("88123", request.param("uid"));
        assertNotNull(request.param("pkey"));
        assertTrue(activity.isFinishing());
    }
}
