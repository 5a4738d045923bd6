package com.obdera.accmobile.home.activities.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.app.ui.widget.QuestionView;
import com.obdera.accmobile.exam.entity.Question;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A shake (the shake icon's tap runs the same path) asks the server what the user won and
 * shows it, a question won is fetched and opens from the result with its options; on first use the subject choice
 * opens; a signed-out user is asked to sign in first and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private StubServer.Request shakeRequest() {
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/SHAKE_PHONE")) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void aShakeShowsTheCoinsWon() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        servers.answer("SHAKE_PHONE", "{\"code\":1,\"msg\":\"ok\",\"shakeCode\":2,\"value\":\"5\"}");
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class).setup().get();

        activity.findViewById(R.id.iv_shake_icon).performClick();
        ServerStandIn.runUntil(() -> activity.shakeDialog != null);

        StubServer.Request request = shakeRequest();
        assertNotNull(servers.requests().toString(), request);
        assertNotNull(request.param("pkey"));
        assertNotNull(activity.shakeDialog);
        assertTrue(activity.shakeDialog.isShowing());
        TextView gold = activity.shakeDialog.findViewById(R.id.tv_gold);
        assertEquals("获得了5金币哦", gold.getText().toString());
    }

    /**
     * The question's first option is then tapped on its words, as laid out on a 1080x1920 screen, and is chosen;
     * 提交 sends it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aQuestionWonIsFetchedAndOpensOnTheDialogsButton() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        servers.answer("SHAKE_PHONE", "{\"code\":1,\"msg\":\"ok\",\"shakeCode\":1}");
        servers.answer("GET_RANDOM_QUESTION", "{\"code\":1,"
                + "\"questionInfo\":{\"questionID\":\"9001\",\"quesType\":1,\"subjectID\":\"501\","
                + "\"content\":\"Which account is debited?\",\"answer\":\"A\"},"
                + "\"questionOptionList\":[{\"questionID\":9001,\"quesOption\":\"A\",\"quesValue\":\"Cash\"},"
                + "{\"questionID\":9001,\"quesOption\":\"B\",\"quesValue\":\"Revenue\"}]}");
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity();

        activity.findViewById(R.id.iv_shake_icon).performClick();
        ServerStandIn.runUntil(() -> activity.shakeDialog != null);

        assertNotNull(servers.requests().toString(), activity.shakeDialog);
        assertEquals("9001", activity.question.getId());
        activity.shakeDialog.findViewById(R.id.submit).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ShakeQuestionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9001", ((Question) opened.getSerializableExtra("Question")).getId());

        // The question screen shows the question's options.
        ShakeQuestionActivity questionScreen = Robolectric.buildActivity(ShakeQuestionActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = (ListView) questionScreen.findViewById(R.id.question_option_list);
        TextView first = (TextView) options.getAdapter().getView(0, null, options).findViewById(R.id.option_content);
        assertTrue(first.getText().toString(), first.getText().toString().contains("Cash"));

        StartUser.tap(options.getChildAt(0).findViewById(R.id.option_content));
        QuestionView question = questionScreen.findViewById(R.id.question_view);
        assertEquals(1, question.getData().getOptions().get(0).getStatus());
        assertEquals(1, question.getChosenOptions().size());
        // 提交 hands the chosen answer in.
        StartUser.tapShown(questionScreen, "提交");
        ServerStandIn.runUntil(() -> servers.request("/SAVE_RANDOM_QUESTION") != null);
        assertEquals("9001", servers.request("/SAVE_RANDOM_QUESTION").param("questionID"));
    }

    @Test
    public void onFirstUseTheSubjectChoiceOpens() {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUusid("88123");
        // Neither chosen nor bought subjects.
        ShakeRecordDao.deleteRecords("88123");

        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class).setup().get();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ShakeSubjectSelectActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aSignedOutUserIsAskedToSignInAndNothingIsSent() throws Exception {
        AppPreferences.getInstance().setLogin(false);
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class).setup().get();

        activity.findViewById(R.id.iv_shake_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(containsText(dialog.getWindow().getDecorView(), "请先登录"));
        assertNull(shakeRequest());
        assertNull(activity.shakeDialog);
    }

    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
