/*
 * Shows the daily-practice question passed in the "question" extra inside a QuestionFragment, with
 * a countdown and a submit button. init reads the question and builds the fragment, and findViews
 * needs that question to decide from isDone() whether answering is allowed. The countdown task is
 * posted once, on the first resume, and removed in onDestroy. saveAnswer reads the fragment's
 * answer, reveals the solution and, for signed-in users, posts the result through
 * PracticeSubmitRequest.
 */
package com.obdera.accmobile.daytest;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.daytest.net.api.DayTestRequestType;
import com.obdera.accmobile.daytest.net.api.RequestFactory;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.ui.fragment.QuestionFragment;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ConfigManager;

public class DaytestQuestionActivity extends BaseModelFragmentActivity {
    private Question question;
    /**
     * 当前做完的题目
     */
    private Question answeredQuestion;

    private QuestionFragment questionFragment;
    private RelativeLayout questionLayout;
    private TextView submitView;
    private TextView typeText;
    TextView timerText;
    ImageView flagImage;
    RelativeLayout bottomBar;
    /**
     * True between onResume and onPause.
     */
    boolean resumed;
    private boolean firstResume = true;
    /**
     * Turns false when the question is already done or an answer has been saved.
     */
    boolean answerable = true;
    /**
     * Seconds left, starting at 120; being static, its value is shared by every instance and
     * nothing in this class resets it. saveAnswer reads it to fill isTimeOut.
     */
    public static int timeLimit = 120;
    Handler handler = new QuestionHandler(this);
    private Runnable timerTask = new CountdownTask(this);

    @Override
    protected void findViews() {
        questionLayout = (RelativeLayout) findViewById(R.id.question_fragment);
        titleBar.getTitle_text().setText("每日一练");
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new FinishClickListener(this));

        bottomBar = (RelativeLayout) findViewById(R.id.question_detail_bottom_layout);
        submitView = (TextView) findViewById(R.id.option_submit);

        timerText = (TextView) findViewById(R.id.question_detail_timer);
        typeText = (TextView) findViewById(R.id.text_pattern_title);
        flagImage = (ImageView) findViewById(R.id.collection_button);
        // A done question hides the bottom bar and submit button and drops the padding kept for
        // them, leaving the screen read-only.
        if (question.isDone()) {
            bottomBar.setVisibility(View.GONE);
            submitView.setVisibility(View.GONE);
            answerable = false;
            questionLayout.setPadding(0, 0, 0, 0);
            updateTypeLabel(question.getQuesTypeID() + "");
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            submitView.setVisibility(View.VISIBLE);
            answerable = true;
            updateTypeLabel(question.getQuesTypeID() + "");
        }
    }

    final void saveAnswer() {
        if (questionFragment == null) {
            return;
        }
        // The fragment's question holds the user's answer and practiceID, while the correct answer
        // is read from the activity's own question.
        answeredQuestion = questionFragment.getQuestion();
        String answer = answeredQuestion.getUserAnswer();
        // No answer, or the literal text "null", leaves the screen unchanged so the user can still
        // submit.
        if (answer == null || answer.equals("null")) {
            return;
        }
        questionLayout.setPadding(0, 0, 0, 0);
        submitView.setVisibility(View.GONE);
        answerable = false;
        questionFragment.showSolution();
        // isRight is "1" only for an exact string match, e.g. "AB" against "AB"; "BA" counts as
        // wrong.
        String isRight = answer.equals(question.getAnswer()) ? "1" : "0";
        // isTimeout is "0" once timeLimit is zero or below and "1" while time remains.
        String isTimeout = timeLimit <= 0 ? "0" : "1";
        // Users who are not signed in still see the solution, but nothing is sent.
        if (SessionFacade.isSignedIn()) {
            RequestType requestType = DayTestRequestType.DAYTEST_SAVEANSWER;
            requestType.addParam("practiceDate", question.getPracticeDate());
            requestType.addParam("questionID", question.getId());
            requestType.addParam("practiceID", answeredQuestion.getPracticeID());
            requestType.addParam("isRight", isRight);
            requestType.addParam("isTimeOut", isTimeout);
            requestType.addParam("userAnswer", answeredQuestion.getUserAnswer());
            // The endpoint is the courseapi base property followed by the DAYTEST_SAVEANSWER path
            // property.
            String url = ConfigManager.getInstance().getConfig().getProperty("courseapi") + ConfigManager.getInstance().getConfig().getProperty("DAYTEST_SAVEANSWER");
            PracticeSubmitRequest submitRequest = new PracticeSubmitRequest(this, 1, url, RequestFactory.getInstance().build(requestType));
            submitRequest.execute();
        }
    }

    @Override
    protected void init() {
        question = (Question) getIntent().getSerializableExtra("question");
        // The question extra must be present, since it is dereferenced here; its isDone flag is
        // the same one findViews uses.
        questionFragment = QuestionFragment.newSingleInstance(this.question, question.isDone(), true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the posted task stops the countdown from running after the activity is gone.
        handler.removeCallbacks(timerTask);
        timerTask = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // The countdown starts once, one second after the first resume, and not at all for a
        // no-data placeholder question.
        if (firstResume) {
            firstResume = false;
            if (question != null && !question.isNoData()) {
                handler.postDelayed(timerTask, 1000L);
            }
        }
    }

    private void updateTypeLabel(String typeId) {
        // Type ids "1" and "2" get the single- and multiple-choice labels; every other id shows
        // the true/false label.
        if ("1".equals(typeId + "")) {
            typeText.setText("单项选择题");
        } else if ("2".equals(typeId + "")) {
            typeText.setText("多项选择题");
        } else {
            typeText.setText("判断题");
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_question_detail);
    }

    @Override
    protected void setListeners() {

        submitView.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void updateUI() {

        addFragment(questionFragment, R.id.question_fragment, "DaytestQuestionActivity");
    }


    /**
     * Formats seconds as mm:ss; zero or negatives give "00:00". Below an hour, 75 gives "01:15".
     * From an hour up the hours are computed but left out of the text: 3725 gives 62 minutes, 1
     * hour, then "02:05". From 100 hours (360000 seconds) it returns "59:59".
     */
    public static String formatTime(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        int minutes = seconds / 60;
        if (minutes < 60) {
            seconds = seconds % 60;
            return twoDigits(minutes) + ":" + twoDigits(seconds);
        }
        int hours = minutes / 60;
        if (hours > 99) {
            return "59:59";
        }
        minutes = minutes % 60;
        seconds = seconds - (hours * 3600) - (minutes * 60);
        return twoDigits(minutes) + ":" + twoDigits(seconds);
    }

    /**
     * Pads 0 to 9 with a leading zero; negatives and values of 10 or more are printed as they are,
     * e.g. -3 gives "-3".
     */
    public static String twoDigits(int n) {
        return (n >= 0 && n < 10) ? ("0" + n) : (n + "");
    }
}
