/*
 * Shows one randomly picked question from a paper, renders its answer choices as tappable rows,
 * and records the user's picks. The constructor and reset both inflate the layout, wire the click
 * listeners, create the handler and load a random question. loadQuestion builds one Option per
 * choice, and the row view ids are the option indices. selectOption keeps the picks in
 * selectedAnswers keyed by question id, and showResult marks the question answered and reveals the
 * answer and analysis. A one-second Timer increments elapsedSeconds on a background thread and
 * posts messages 101 and 102 to uiHandler; it runs while the view is attached.
 */
package com.obdera.accmobile.jijiao.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.jijiao.entity.Question;
import com.obdera.accmobile.jijiao.service.QuestionService;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：问答练习UI
 */

public class ExamUI extends LinearLayout {

    /**
     * 当前时间的秒数
     */
    volatile int elapsedSeconds = 0;
    /**
     * 计时器
     */
    private Timer timer;
    /**
     * 任务监听
     */
    private TimerTickTask timerTask;
    /**
     * 试卷id
     */
    String paperId;
    /**
     * 考试id
     */
    String examId;
    /**
     * 来源标识
     */
    String fromTag;
    String stateTag;
    /**
     * 是否回答
     */
    boolean answered;
    /**
     * 试卷标题
     */
    private String titleText;
    /**
     * 当前试卷中题目id
     */
    int questionId;
    /**
     * 当前题目
     */
    Question currentQuestion;
    int pendingCount;
    /**
     * 整体布局
     */
    RelativeLayout contentPanel;
    /**
     * 问答、复习问题布局
     */
    RelativeLayout questionPanel;
    /**
     * 问答选项布局
     */
    LinearLayout optionsList;
    /**
     * 头部布局
     */
    LinearLayout headerLayout;
    /**
     * 当前选项集合
     */
    ArrayList<Option> options;

    /**
     * Maps a question id to the option indices picked for it; loadQuestion replaces it with an
     * empty map for each new question.
     */
    HashMap<Integer, ArrayList<Integer>> selectedAnswers;

    TextView timeLabel;
    TextView headerView;
    /**
     * 返回
     */
    TextView backButton;
    /**
     * 下一题
     */
    TextView nextButton;
    /**
     * 提示
     */
    private TextView hintButton;
    /**
     * 确认
     */
    private Button confirmButton;
    /**
     * 展示选项
     */
    private Button optionsToggleButton;

    private TextView analysisView;
    private TextView answerView;
    private TextView resultText;
    private TextView titleView;
    private RelativeLayout resultLayout;
    private TextView questionContent;
    private TextView typeView;
    private Handler uiHandler;

    /**
     * Both stay null until their setters below are called.
     */
    OnStartPlayerListener playerListener;
    OnStartBackPlayerListener backPlayerListener;
    /**
     * 显示选项列表监听
     */
    private View.OnClickListener optionsToggleListener = new OptionsToggleListener(this);
    /**
     * 确认监听
     */
    private View.OnClickListener confirmListener = new ConfirmClickListener(this);
    /**
     * 下一题监听
     */
    private View.OnClickListener nextListener = new NextClickListener(this);
    /**
     * 返回监听
     */
    private View.OnClickListener backListener = new BackClickListener(this);
    /**
     * 提示监听
     */
    private View.OnClickListener hintListener = new HintClickListener(this);


    /**
     * 选中答案
     */

    final void selectOption(LinearLayout answerView, TextView answerText) {
        // Types 1 and 3 (single choice and true/false, as loadQuestion labels them) keep exactly
        // one pick: the previously picked option goes back to status 0 and the list is replaced
        // with the tapped index.
        boolean isSingle = (currentQuestion.getTClass().equals("1") || currentQuestion.getTClass().equals("3"));
        if (isSingle) {
            if (selectedAnswers.get(questionId) != null) {
                // Status 0 means unselected and 3 means selected, the same values loadQuestion
                // uses.
                options.get(selectedAnswers.get(questionId).get(0)).setStatus(0);
            }
            ArrayList<Integer> repsm = new ArrayList<Integer>();
            // The row's view id equals its index in options, as set by renderOptions.
            repsm.add(answerView.getId());
            selectedAnswers.put(questionId, repsm);
        } else {
            // Type 2 toggles picks: tapping a picked row removes it and resets its status, and
            // tapping another row adds it. For example, picks [0, 2] plus a tap on row 2 give [0].
            if (currentQuestion.getTClass().equals("2")) {
                ArrayList<Integer> repsm;
                if (selectedAnswers.get(questionId) != null) {
                    if (selectedAnswers.get(questionId).contains(answerView.getId())) {
                        // Integer.valueOf makes remove delete by value; remove(int) would delete
                        // by position instead.
                        selectedAnswers.get(questionId).remove(Integer.valueOf(answerView.getId()));
                        options.get(answerView.getId()).setStatus(0);
                        return;
                    } else {
                        selectedAnswers.get(questionId).add(answerView.getId());
                    }
                } else {
                    repsm = new ArrayList<Integer>();
                    repsm.add(answerView.getId());
                    selectedAnswers.put(questionId, repsm);
                }
            } else {
                // Any other type code ignores taps and changes nothing.
                return;
            }
        }
        // Only the Option's status is changed here; the row views are not rebuilt.
        options.get(answerView.getId()).setStatus(3);
    }


    private void loadRandomQuestion() {
        // Starts an empty options list, because loadQuestion only appends to it and would
        // otherwise pile up choices from earlier questions.
        options = new ArrayList<Option>();
        ArrayList<Integer> eles = QuestionService.getQuestionIds(paperId);
        // Math.random() lies in [0, 1), so truncating k gives an index from 0 to size-1. For
        // example, size 5 and a random value of 0.93 give 4.65, so index 4. An empty list makes
        // eles.get(0) throw.
        double k = Math.random() * (QuestionService.getQuestionIds(paperId).size());
        // questionId holds the stored id at that position, not the position itself, and
        // loadQuestion receives that id.
        questionId = eles.get((int)k);
        loadQuestion(questionId);
        titleView.setText(titleText);
    }


    /**
     * Adds a leading zero only for 0 to 9. For example, 7 gives 07, while 12 and -3 print
     * unchanged.
     */
    public static String padTwoDigits(int input) {
        return (input >= 0 && input < 10 ? "0" : "") + input;
    }

    /**
     * Gives mm:ss under one hour and hh:mm:ss from one hour on; zero or negative input gives
     * 00:00. For 3725 seconds: aa = 62 minutes, h = 1, ss = 62 % 60 = 2 minutes, cc = 3725 - 3600
     * - 120 = 5, giving 01:02:05.
     */
    public static String formatTime(int second) {
        if (second <= 0) {
            return "00:00";
        } else {
            int aa = second / 60;
            if (aa < 60) {
                int ss = second % 60;
                return padTwoDigits(aa) + ":" + padTwoDigits(ss);
            } else {
                int h = aa / 60;
                // Caps at 100 hours or more, that is, 360000 seconds and up.
                if (h > 99) {
                    return "99:59:59";
                }
                int ss = aa % 60;
                // Here ss holds minutes; cc is the seconds left after removing whole hours and
                // minutes.
                int cc = second - h * 60 * 60 - ss * 60;
                return padTwoDigits(h) + ":" + padTwoDigits(ss) + ":" + padTwoDigits(cc);
            }

        }
    }

    /**
     * Views must be found before listeners are bound and before loadRandomQuestion fills them.
     * initHandler also comes before loadQuestion, because loadQuestion schedules the timer that
     * posts to uiHandler.
     */
    public ExamUI(Context context, String examId, String paperId, String fromTag, String pageTitle, String stateTag) {
        super(context);
        this.examId = examId;
        this.paperId = paperId;
        this.fromTag = fromTag;
        this.titleText = pageTitle;
        this.stateTag = stateTag;
        findViews();
        bindListeners();
        initHandler();
        loadRandomQuestion();
    }

    private void findViews() {
        // Inflates into this view; reset clears the old copy first, then the views are re-found.
        inflate(getContext(), R.layout.view_exam_question, this);
        questionPanel = (RelativeLayout) this.findViewById(R.id.player_userquestions_relative);
        headerLayout = (LinearLayout) this.findViewById(R.id.camer_resultshowlinear);
        headerView = (TextView) this.findViewById(R.id.camerlabelview);
        timeLabel = (TextView) this.findViewById(R.id.player_timelabel);
        hintButton = (TextView) this.findViewById(R.id.player_hintbutton);
        hintButton.setVisibility(VISIBLE);
        optionsList = (LinearLayout) this.findViewById(R.id.player_optionslist);
        optionsToggleButton = (Button) this.findViewById(R.id.player_optionstogglebutton);
        confirmButton = (Button) this.findViewById(R.id.player_confirmbutton);
        backButton = (TextView) this.findViewById(R.id.player_backbutton);
        nextButton = (TextView) this.findViewById(R.id.player_nextbutton);
        titleView = (TextView) this.findViewById(R.id.titleText);
        resultLayout = (RelativeLayout) this.findViewById(R.id.player_resultlayout);
        resultText = (TextView) this.findViewById(R.id.player_resulttext);
        answerView = (TextView) this.findViewById(R.id.player_answertext);
        analysisView = (TextView) this.findViewById(R.id.player_analysistext);
        typeView = (TextView) this.findViewById(R.id.player_typetext);
        questionContent = (TextView) this.findViewById(R.id.player_questiontext);
        contentPanel = (RelativeLayout) this.findViewById(R.id.camer_resultlayout);
        contentPanel.setVisibility(VISIBLE);

    }

    private void bindListeners() {
        confirmButton.setOnClickListener(confirmListener);
        this.backButton.setOnClickListener(backListener);
        this.nextButton.setOnClickListener(nextListener);
        this.hintButton.setOnClickListener(hintListener);
        this.optionsToggleButton.setOnClickListener(optionsToggleListener);
    }

    private void renderOptions() {
        // Old rows are cleared first, since every question renders into the same container.
        this.optionsList.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            // Inflated without a parent, so the item layout's root layout params are not applied.
            LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_exam_option_item, null);
            TextView tv = (TextView) item.findViewById(R.id.player_item_text);
            tv.setText(options.get(i).getValue());
            // The row id is its index, so selectOption can use getId() both as an index into
            // options and as the stored pick.
            item.setId(i);
            item.setOnClickListener(new OptionItemClickListener(this, item, tv));
            this.optionsList.addView(item);
        }
        // isShown is also false while this view is not attached, as during the constructor, so the
        // slide-down and VISIBLE apply then too.
        if (!optionsList.isShown()) {
            Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.quiz_options_slidedown_anim);
            optionsList.startAnimation(fadeIn);
            optionsList.setVisibility(VISIBLE);
        }
    }

    public interface OnStartPlayerListener {
        void onPlay();
    }

    public interface OnStartBackPlayerListener {
        void onBackPlay();
    }

    public void setOnStartBackPlayerListener(OnStartBackPlayerListener backPlayerListener) {
        this.backPlayerListener = backPlayerListener;
    }

    public void setOnStartPlayerListener(OnStartPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    final void showResult(int result) {
        answered = true;
        // A result of 1 shows the correct message in green; any other value shows the wrong
        // message in red.
        if (result == 1) {
            resultText.setText(Html.fromHtml("<font color='#357f3a'>您回答正确</font>"));
        } else {
            resultText.setText(Html.fromHtml("<font color='#E13D3D'>您回答错误</font>"));
        }
        String answer = currentQuestion.getTAnswer();
        // Answer codes N and Y display as 错 and 对; any other stored answer, such as AC, is shown
        // as it is.
        if (currentQuestion.getTAnswer().equals("N"))
            answer = "错";
        else if (currentQuestion.getTAnswer().equals("Y"))
            answer = "对";
        answerView.setText(answer);
        String analysis = currentQuestion.getTAnaly();
        // When isNotEmpty fails, the fixed 无解析 text is shown instead.
        if (StringUtils.isNotEmpty(analysis)) {
            analysisView.setText(Html.fromHtml(analysis));
        } else {
            analysisView.setText(Html.fromHtml("无解析"));
        }
        resultLayout.setVisibility(VISIBLE);
    }

    private void initHandler() {
        uiHandler = new ExamHandler(this);
    }


    /**
     * Reuses this view for another paper. removeAllViews drops the old inflated layout so
     * findViews does not add a second copy, then the constructor's setup runs again. A timer task
     * that is already running is kept; loadQuestion only sets elapsedSeconds back to zero.
     */
    public void reset(Activity activity, String examId, String paperId, String fromTag, String titleText, String stateTag) {
        this.examId = examId;
        this.paperId = paperId;
        this.fromTag = fromTag;
        this.titleText = titleText;
        this.stateTag = stateTag;
        removeAllViews();
        findViews();
        bindListeners();
        initHandler();
        loadRandomQuestion();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts ticking after a detach, which cancels the timer and clears both references. It
        // is skipped while a task already exists, as after the constructor, or before any question
        // has loaded.
        if (timerTask == null && currentQuestion != null) {
            timerTask = new TimerTickTask();
            timer = new Timer();
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so both references are cleared for
            // onAttachedToWindow or loadQuestion to create new ones.
            timer.cancel();
            timer = null;
        }
        timerTask = null;
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the Timer's background thread. It only increments the counter under the ExamUI lock
     * and posts messages, leaving UI work to uiHandler.
     */
    private class TimerTickTask extends TimerTask {
        @Override
        public void run() {
            int seconds;
            synchronized (ExamUI.this) {
                seconds = ++elapsedSeconds;
            }
            uiHandler.sendEmptyMessage(101);
            // Uses the value read under the lock, so 102 is sent once, when the count reaches
            // exactly 60, and only if the question panel is shown at that moment.
            if (seconds == 60) {
                if (questionPanel.isShown()) {
                    uiHandler.sendEmptyMessage(102);
                }
            }
        }

    }

    /**
     * questionIndex is a question id, as chosen by loadRandomQuestion, not a list position.
     */
    public void loadQuestion(int questionIndex) {
        // Starts the one-second ticker only when no task exists, reusing a Timer object if one is
        // still held.
        if (timerTask == null) {
            timerTask = new TimerTickTask();
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(timerTask, 1000, 1000);
        }
        synchronized (this) {
            // Zeroed under the same lock the timer thread uses to increment it.
            elapsedSeconds = 0;
        }
        answered = false;
        resultLayout.setVisibility(GONE);
        selectedAnswers = new HashMap<Integer, ArrayList<Integer>>();
        currentQuestion = QuestionService.getQuestion(questionIndex);
        // Type codes: 1 is single choice, 2 multiple choice and 3 true/false; any other code
        // leaves typeView's text as it was.
        if (currentQuestion.getTClass().equals("1")) {
            typeView.setText("单选题");
            typeView.invalidate();
        } else if (currentQuestion.getTClass().equals("2")) {
            typeView.setText("多选题");
            typeView.invalidate();
        } else if (currentQuestion.getTClass().equals("3")) {
            typeView.setText("判断题");
            typeView.invalidate();
        }
        questionContent.setText(Html.fromHtml(currentQuestion.getTContent()));
        Option option = new Option();
        String[] strArr = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
                "X", "Y", "Z"};
        String[] optionStr = {"对", "错"};
        // TSelNum is the number of choices and indexes the 26-letter array. A value above 26
        // overruns the array, and a non-numeric string makes Integer.valueOf throw.
        int optNum = Integer.valueOf(currentQuestion.getTSelNum());
        // Type 3 always gets the two choices 对 and 错, whatever the count says.
        if (!"3".equals(currentQuestion.getTClass())) {
            //非判断题
            for (int i = 0; i < optNum; i++) {
                option = new Option();
                // The Option's id and its list position are both i, matching the row id
                // renderOptions assigns.
                option.setId(i);
                option.setValue(strArr[i]);
                option.setOption("");
                option.setStatus(0);
                options.add(option);
            }
        } else {
            //判断
            for (int i = 0; i < 2; i++) {
                option = new Option();
                option.setId(i);
                option.setValue(optionStr[i]);
                option.setOption("");
                option.setStatus(0);
                options.add(option);
            }
        }

        for (int idx = 0; idx < options.size(); idx++) {
            option = options.get(idx);
            if (selectedAnswers.get(questionIndex) != null) {
                ArrayList<Integer> eles = selectedAnswers.get(questionIndex);
                if (eles.contains(idx)) {
                    option.setStatus(3);
                } else {
                    option.setStatus(0);
                }
            } else {
                option.setStatus(0);
            }
        }
        // Rendering happens only after every option is built and its status set.
        renderOptions();
    }
}
