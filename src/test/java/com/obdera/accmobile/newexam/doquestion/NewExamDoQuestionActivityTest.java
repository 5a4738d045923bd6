package com.obdera.accmobile.newexam.doquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.exam.db.CollectRecordManager;
import com.obdera.accmobile.exam.db.OfflineRecordDao;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.accmobile.newexam.ui.recommend.RecommendPopup;
import com.obdera.accmobile.newexam.widget.question.OptionItem;
import com.obdera.baseui.widget.ConfirmDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.skin.manager.SkinManager;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A chapter point's practice asks the server to make a paper for the point, shows its
 * questions one a page, keeps the answers chosen and scores them on hand-in (kept for later without
 * network); the answer card counts the answers, and a partly done paper is handed in on
 * confirmation; nothing answered, or no one signed in, cannot be handed in. A question can be
 * collected as a favourite, and a wrong question deleted from the wrong questions. The
 * calculator works out what is keyed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NewExamDoQuestionActivityTest {

    private static final String PAPER = "{\"totalScore\":\"6\",\"paperShow\":{\"bizCode\":\"A10001\",\"bizID\":\"88\","
            + "\"courseID\":\"301\",\"paperName\":\"Going concern-Practice\",\"questions\":["
            + question("q1", "A", "Which is an asset?") + ","
            + question("q2", "B", "Which is a liability?") + ","
            + question("q3", "C", "Which is income?") + "]}}";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setLogin(true);
        // The start-up service (AppService, which the application starts) loads the skin that this
        // screen's base applies; services do not run by themselves here.
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void thePointsPaperIsMadeAndItsQuestionsShown() throws Exception {
        NewExamDoQuestionActivity<?> activity = open();

        StubServer.Request create = servers.request("/CREATE");
        assertNotNull(servers.requests().toString(), create);
        assertEquals("POST", create.method);
        JSONObject body = new JSONObject(create.body);
        assertEquals("11", body.getString("chapterID"));
        assertEquals("1101", body.getString("pointID"));
        assertEquals("55", body.getString("eduSubjectID"));
        assertNotNull(activity.pagerAdapter);
        assertEquals(3, activity.pagerAdapter.getCount());
    }

    @Test
    public void theChosenAnswersAreScoredOnHandIn() throws Exception {
        NewExamDoQuestionActivity<?> activity = open();
        servers.answer("SUBMIT", "{\"code\":\"1\",\"msg\":\"ok\",\"serialID\":\"S1\",\"totalScore\":\"4\"}");

        choose(activity, 0, "A");
        choose(activity, 1, "A");
        choose(activity, 2, "C");
        assertEquals(3, activity.userAnswers.size());
        StartUser.tap(activity.findViewById(R.id.ll_submit));
        ServerStandIn.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ExamReportFragment") != null);

        StubServer.Request submit = servers.request("/SUBMIT");
        assertNotNull(servers.requests().toString(), submit);
        JSONObject result = new JSONObject(submit.body);
        assertEquals(2, result.getInt("correctNum"));
        assertEquals(1, result.getInt("errorNum"));
        assertEquals(4.0, result.getDouble("totalScore"), 0.001);
        assertEquals(6.0, result.getDouble("quesTotalScore"), 0.001);
        assertEquals("A", result.getJSONArray("questions").getJSONObject(1).getString("userAnswer"));
        // The practice report: right answers of those done, and the rate.
        shadowOf(Looper.getMainLooper()).idle();
        View report = activity.getSupportFragmentManager().findFragmentByTag("ExamReportFragment").getView();
        assertEquals("2", ((TextView) report.findViewById(R.id.exam_answer_result_grade)).getText().toString());
        assertEquals("3", ((TextView) report.findViewById(R.id.exam_answer_result_correct)).getText().toString());
        assertEquals("66.7%", ((TextView) report.findViewById(R.id.exam_answer_result_rate)).getText().toString());
    }

    @Test
    public void aPaperWhoseNameHoldsTheLettersNullIsHandedInAsItIs() throws Exception {
        // "Annulled" holds the letters n-u-l-l; the hand-in is still sent as valid JSON.
        servers.answer("CREATE", PAPER.replace("Going concern", "Annulled contracts"));
        servers.answer("SUBMIT", "{\"code\":\"1\",\"msg\":\"ok\",\"serialID\":\"S1\",\"totalScore\":\"6\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewExamDoQuestionActivity.class)
                .putExtra("cmd", 2).putExtra("title", "Annulled contracts").putExtra("eduSubjectID", "55")
                .putExtra("courseID", "301").putExtra("chapterID", "11").putExtra("pointID", "1101")
                .putExtra("isGoing", false).putExtra("isFree", true);
        NewExamDoQuestionActivity<?> activity = open(intent);

        choose(activity, 0, "A");
        choose(activity, 1, "B");
        choose(activity, 2, "C");
        StartUser.tap(activity.findViewById(R.id.ll_submit));
        ServerStandIn.runUntil(() -> servers.request("/SUBMIT") != null);

        JSONObject result = new JSONObject(servers.request("/SUBMIT").body);
        assertEquals("Annulled contracts-Practice", result.getString("paperName"));
        assertEquals(3, result.getInt("correctNum"));
    }

    @Test
    public void anAnswerToAQuestionWithoutARightAnswerIsNotCountedWrong() throws Exception {
        servers.answer("CREATE", PAPER.replace(question("q3", "C", "Which is income?"), question("q3", "", "Which is income?")));
        servers.answer("SUBMIT", "{\"code\":\"1\",\"msg\":\"ok\",\"serialID\":\"S1\",\"totalScore\":\"4\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewExamDoQuestionActivity.class)
                .putExtra("cmd", 2).putExtra("title", "Going concern").putExtra("eduSubjectID", "55")
                .putExtra("courseID", "301").putExtra("chapterID", "11").putExtra("pointID", "1101")
                .putExtra("isGoing", false).putExtra("isFree", true);
        NewExamDoQuestionActivity<?> activity = open(intent);

        choose(activity, 0, "A");
        choose(activity, 1, "B");
        choose(activity, 2, "C");
        StartUser.tap(activity.findViewById(R.id.ll_submit));
        ServerStandIn.runUntil(() -> servers.request("/SUBMIT") != null);

        JSONObject result = new JSONObject(servers.request("/SUBMIT").body);
        assertEquals(2, result.getInt("correctNum"));
        assertEquals(0, result.getInt("errorNum"));
    }

    @Test
    public void handedInWithoutNetworkTheScoredPaperIsKeptForLater() throws Exception {
        NewExamDoQuestionActivity<?> activity = open();
        choose(activity, 0, "A");
        choose(activity, 1, "B");
        choose(activity, 2, "A");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.findViewById(R.id.ll_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(servers.request("/SUBMIT"));
        List<NewExamResultBean> kept = OfflineRecordDao.queryRecords("88123", "55");
        assertEquals(1, kept.size());
        assertEquals(2, kept.get(0).getCorrectNum());
        assertEquals(1, kept.get(0).getErrorNum());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ExamReportFragment"));
    }

    @Test
    public void theAnswerCardCountsTheAnswersAndAPartlyDonePaperIsHandedInOnConfirmation() throws Exception {
        NewExamDoQuestionActivity<?> activity = open();
        servers.answer("SUBMIT", "{\"code\":\"1\",\"msg\":\"ok\",\"serialID\":\"S1\",\"totalScore\":\"2\"}");
        choose(activity, 0, "A");

        activity.findViewById(R.id.ll_answer_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment card = activity.getSupportFragmentManager().findFragmentByTag("AnswerCardFragment");
        assertNotNull(card);
        assertEquals("已做：1", ((TextView) card.getView().findViewById(R.id.tv_finish_question)).getText().toString());
        assertEquals("未做：2", ((TextView) card.getView().findViewById(R.id.tv_um_n)).getText().toString());
        card.getView().findViewById(R.id.commit_asn_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您还有题目未作答，确认交卷吗？", dialog.getViews().messageText.getText().toString());
        assertNull(servers.request("/SUBMIT"));
        TextView confirm = "确定".equals(dialog.getViews().leftButton.getText().toString())
                ? dialog.getViews().leftButton : dialog.getViews().rightButton;
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        ServerStandIn.runUntil(() -> servers.request("/SUBMIT") != null);

        StubServer.Request submit = servers.request("/SUBMIT");
        assertNotNull(servers.requests().toString(), submit);
        assertEquals(1, new JSONObject(submit.body).getInt("correctNum"));
    }

    @Test
    public void aQuestionIsCollectedAsAFavourite() throws Exception {
        // The favourites are collected from the question being practised.
        NewExamDoQuestionActivity<?> activity = open();
        servers.answer("COLLECT_QUESTION", "{\"code\":\"1\",\"msg\":\"ok\"}");

        activity.findViewById(R.id.iv_collect).performClick();
        ServerStandIn.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.Request collect = servers.request("/COLLECT_QUESTION");
        assertNotNull(servers.requests().toString(), collect);
        assertEquals("q1", collect.param("questionID"));
        assertEquals("55", collect.param("eduSubjectID"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CollectRecordManager.isCollected("", "q1", "88123"));
    }

    @Test
    public void aPushedQuestionsRatingIsTappedWhereAChaptersPracticeShowsNone() throws Exception {
        // The bar under a chapter's practice shows neither the rating nor 删除错题.
        NewExamDoQuestionActivity<?> practice = open();
        assertFalse(practice.findViewById(R.id.iv_pj).isShown());
        assertNull(StartUser.shownText(practice.getWindow().getDecorView(), "删除错题"));

        // A pushed question (as RecommendDialog opens it) shows its rating, tapped where it lies.
        DoQuestionLauncher.startDoQuestion(RuntimeEnvironment.getApplication(), "301", "p1", 23);
        NewExamDoQuestionActivity<?> activity = open(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        StartUser.tap(activity.findViewById(R.id.iv_pj));
        PopupWindow rating = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rating instanceof RecommendPopup);
    }

    @Test
    public void aWrongQuestionIsDeletedFromTheWrongQuestions() throws Exception {
        // Opened as a wrong question of the list opens it (TopicListFragment's ItemClickListener).
        servers.answer("GET_EACH_FUNCTION", PAPER);
        servers.answer("DEL_WRONG_QUESTION", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewExamDoQuestionActivity.class)
                .putExtra("cmd", 11).putExtra("eduSubjectID", "55").putExtra("index", 0).putExtra("courseID", "301");
        NewExamDoQuestionActivity<?> activity = open(intent);
        assertNotNull(servers.requests().toString(), activity.pagerAdapter);
        assertEquals(3, activity.quesIds.size());

        StartUser.tap(activity.findViewById(R.id.iv_action));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该道错题?", dialog.getViews().messageText.getText().toString());
        dialog.getViews().confirmButton.performClick();
        ServerStandIn.runUntil(() -> servers.request("/DEL_WRONG_QUESTION") != null);

        StubServer.Request delete = servers.request("/DEL_WRONG_QUESTION");
        assertNotNull(servers.requests().toString(), delete);
        assertEquals("q1", delete.param("questionID"));
        assertEquals("55", delete.param("eduSubjectID"));
        assertEquals(2, activity.quesIds.size());
        assertFalse(activity.quesIds.contains("q1"));
    }

    @Test
    public void theCalculatorWorksOutWhatIsKeyedIn() throws Exception {
        NewExamDoQuestionActivity<?> activity = open();
        activity.findViewById(R.id.tv_more).performClick();
        findKey(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "计算器")
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment calculator = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("calculatorDialog");
        assertNotNull(calculator);
        Dialog keys = calculator.getDialog();
        TextView display = (TextView) keys.findViewById(R.id.view_calc);

        press(keys, "1", "2", "×", "3", "=");
        assertEquals("36", display.getText().toString());
        press(keys, "C", "7", "÷", "0", "=");
        assertEquals("0", display.getText().toString());
        press(keys, "C", "9", "9", "9", "9", "9", "9", "9", "9", "9", "9", "9", "9", "9", "9", "9", "9");
        assertEquals("999999999999999", display.getText().toString());
        assertEquals("最大能输入15位有效数字", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the calculator's keys by their labels. */
    private static void press(Dialog keys, String... labels) {
        for (String label : labels) {
            TextView key = findKey(keys.getWindow().getDecorView(), label);
            assertNotNull("no key " + label, key);
            key.performClick();
        }
    }

    private static TextView findKey(View view, String label) {
        if (view instanceof TextView && view.hasOnClickListeners()
                && label.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findKey(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void nothingAnsweredCannotBeHandedIn() throws Exception {
        NewExamDoQuestionActivity<?> activity = open();

        activity.findViewById(R.id.ll_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您还没有作答，不能交卷", ShadowToast.getTextOfLatestToast());
        assertNull(servers.request("/SUBMIT"));
    }

    @Test
    public void aSignedOutUserCannotHandIn() throws Exception {
        NewExamDoQuestionActivity<?> activity = open();
        choose(activity, 0, "A");
        AppPreferences.getInstance().setUusid("");

        activity.findViewById(R.id.ll_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您还没有登录,请登录之后再做题交卷", ShadowToast.getTextOfLatestToast());
        assertNull(servers.request("/SUBMIT"));
    }

    /** Turns to the page and taps the option with the letter. */
    private void choose(NewExamDoQuestionActivity<?> activity, int page, String letter) throws Exception {
        activity.viewPager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        OptionItem option = findOption(activity.getCurrentQuestionFragment().getView(), letter);
        assertNotNull("no option " + letter + " on page " + page, option);
        StartUser.tap(option);
    }

    private static OptionItem findOption(View view, String letter) {
        if (view instanceof OptionItem && letter.equals(((OptionItem) view).getOptionButtonText())) {
            return (OptionItem) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OptionItem found = findOption(((ViewGroup) view).getChildAt(i), letter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private NewExamDoQuestionActivity<?> open() throws Exception {
        servers.answer("CREATE", PAPER);
        // As a chapter's point opens it (ChapterChildClickListener).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewExamDoQuestionActivity.class)
                .putExtra("cmd", 2).putExtra("title", "Going concern").putExtra("eduSubjectID", "55")
                .putExtra("courseID", "301").putExtra("chapterID", "11").putExtra("pointID", "1101")
                .putExtra("isGoing", false).putExtra("isFree", true);
        return open(intent);
    }

    private NewExamDoQuestionActivity<?> open(Intent intent) throws Exception {
        NewExamDoQuestionActivity<?> activity = Robolectric.buildActivity(NewExamDoQuestionActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> activity.pagerAdapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String question(String id, String right, String content) {
        return "{\"questionID\":\"" + id + "\",\"content\":\"" + content + "\",\"quesViewType\":\"1\","
                + "\"viewTypeName\":\"Single choice\",\"rightAnswer\":\"" + right + "\",\"score\":\"2\","
                + "\"options\":[{\"quesValue\":\"A\",\"quesOption\":\"Cash\"},{\"quesValue\":\"B\",\"quesOption\":\"Loan\"},"
                + "{\"quesValue\":\"C\",\"quesOption\":\"Sales\"}]}";
    }
}
