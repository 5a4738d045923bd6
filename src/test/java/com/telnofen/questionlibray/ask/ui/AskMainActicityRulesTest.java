package com.telnofen.questionlibray.ask.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;

import com.obdera.accmobile.app.ui.StartUser;
import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.bean.QuestionPost;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The rules of a free question: a short title, no topic or no description is refused, and a user who
 * is not signed in sends nothing. The title bar is one row, 返回 beside the title, no picture or blank button at
 * its end; 返回 closes the screen. A topic the screen opens with is handed to the topic page as chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class AskMainActicityRulesTest {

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

    private AskMainActicity open(TopicLibBean topic) {
        QuestionPost post = new QuestionPost();
        post.setAskType("ask_free");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskMainActicity.class)
                .putExtra("AskContent", post).putExtra("TopicLibBean", topic);
        return Robolectric.buildActivity(AskMainActicity.class, intent).setup().get();
    }

    private static String submit(AskMainActicity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.et_ask_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_ask_content)).setText(content);
        ShadowToast.reset();
        activity.findViewById(R.id.tv_ask).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private void assertNothingSent(AskMainActicity activity) {
        assertNull(activity.submitTask);
        assertFalse(activity.isFinishing());
        for (StubServer.Request received : servers.requests()) {
            assertFalse(received.toString(), received.path.endsWith("/putQuestion"));
        }
    }

    @Test
    public void aShortTitleOrAMissingDescriptionIsRefused() {
        TopicLibBean topic = new TopicLibBean();
        topic.setTopicID("41");
        topic.setTopicName("VAT");
        AskMainActicity activity = open(topic);

        assertEquals("请输入提问标题", submit(activity, "  ", "Text"));
        assertEquals("请输入10 - 50个汉字的标题", submit(activity, "VAT rate?", "Text"));
        assertEquals("请添加问题描述或者添加图片", submit(activity, "How is input VAT deducted on a refund?", ""));
        assertNothingSent(activity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aQuestionWithoutATopicIsRefused() {
        AskMainActicity activity = open(null);

        assertEquals("请选择话题", submit(activity, "How is input VAT deducted on a refund?", "Text"));
        assertNothingSent(activity);

        // On a 1080x1920 screen the title bar is one row: 返回 at its start, the title beside it.
        Rect back = new Rect();
        Rect title = new Rect();
        activity.titleBar.getLeft_button().getGlobalVisibleRect(back);
        activity.titleBar.getTitle_text().getGlobalVisibleRect(title);
        assertTrue(activity.titleBar.getView().getHeight() + "px", activity.titleBar.getView().getHeight() <= 200);
        assertTrue(back + " " + title, back.right <= title.left && back.top < title.centerY() && title.centerY() < back.bottom);
        assertFalse(activity.findViewById(R.id.iv_right_btn).isShown());
        assertFalse(activity.titleBar.getRight_button().getGlobalVisibleRect(new Rect()));
        StartUser.tap(activity.titleBar.getLeft_button());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUserWhoIsNotSignedInSendsNothing() {
        TopicLibBean topic = new TopicLibBean();
        topic.setTopicID("41");
        topic.setTopicName("VAT");
        AskMainActicity activity = open(topic);
        UserSession.uid = null;

        submit(activity, "How is input VAT deducted on a refund?", "Text");

        assertNothingSent(activity);
    }

    @Test
    public void theTopicTheScreenOpensWithIsChosenOnTheTopicPage() {
        TopicLibBean topic = new TopicLibBean();
        topic.setTopicID("41");
        topic.setTopicName("VAT");
        AskMainActicity activity = open(topic);

        activity.findViewById(R.id.et_ask_huati_cont).performClick();

        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskTopicActivity.class.getName(), picker.getComponent().getClassName());
        List<TopicLibBean> chosen = (List<TopicLibBean>) picker.getSerializableExtra("topiclib");
        assertEquals(1, chosen.size());
        assertEquals("41", chosen.get(0).getTopicID());
    }
}
