/*
 * Builds the top bar of the question page: back and more icons, a timer, and layouts for the timer
 * display, answer card, submit, analysis toggle and mistake record. Each view's click goes through
 * its own listener class to one DoQuestionBarCallback, which must be set before any click or timer
 * tick because those listeners do not check for null. The public timer methods drive the
 * SupportAntiChronometer directly, and its completion and per-second events reach the same
 * callback through DoQuestionTimeListener. setDoQuestionMode switches between the answering layout
 * and the solution-viewing layout.
 */
package com.obdera.accmobile.exam.newexam.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.newexam.widget.SupportAntiChronometer;
import com.obdera.framework.log.Logger;

/**
 * 做试题页面的题目栏，
 *
 * <p>
 * 计时和事件处理
 */
public class DoQuestionBar extends LinearLayout {

    /**
     * Both fields are package-private so the listeners can reach them: every click listener calls
     * callback, and the submit and timer-display listeners also stop timer.
     */
    DoQuestionBarCallback callback;
    SupportAntiChronometer timer;

    private String logTag = "DoQuestionBar";
    private ImageView backIcon, moreIcon;
    private LinearLayout timeClockLayout, answerCardLayout, submitLayout, analysisLayout, mistakeLayout;

    public DoQuestionBar(Context context) {
        super(context);
        initViews(context);
        setClickListeners();

    }

    public DoQuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        setClickListeners();
    }

    private void initViews(Context context) {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.notebook_do_question_bar, this, true);
        // 控件
        backIcon = findViewById(R.id.iv_back);
        moreIcon = findViewById(R.id.iv_more);
        timer = findViewById(R.id.record_chronometer);
        timeClockLayout = findViewById(R.id.ll_paper_timer);
        answerCardLayout = findViewById(R.id.ll_answer_card);
        submitLayout = findViewById(R.id.ll_submit_question);
        analysisLayout = findViewById(R.id.ll_open_close_analysis);
        mistakeLayout = findViewById(R.id.ll_show_mistake_record);

    }

    private void setClickListeners() {

        backIcon.setOnClickListener(new BackClickListener(this));
        answerCardLayout.setOnClickListener(new AnswerCardClickListener(this));
        submitLayout.setOnClickListener(new SubmitClickListener(this));
        moreIcon.setOnClickListener(new MoreClickListener(this));
        timeClockLayout.setOnClickListener(new TimeClockClickListener(this));
        analysisLayout.setOnClickListener(new OpenCloseAnalysisClickListener(this));
        mistakeLayout.setOnClickListener(new ShowMistakeRecordClickListener(this));
        // timeListener is declared further down, but as a field initializer it has already run,
        // right after super(), before the constructor reaches this line.
        timer.setOnTimeCompleteListener(timeListener);
    }

    public void resumeTimer() {
        Logger.debug(logTag, "onResumeTime");
        timer.startTimer();
    }

    /**
     * Sets the count-down length before resetting; startPointTimer resets without setting a
     * length.
     */
    public void startPaperTimer(int totalTime) {
        Logger.debug(logTag, "startOrResumePaperTime");
        timer.setCountDownTime(totalTime);
        timer.resetTimer();
    }

    public void startCountDown(long remainTime) {
        Logger.debug(logTag, "startTimerWithTime");
        timer.startFrom(remainTime);
    }

    public void startPointTimer() {
        Logger.debug(logTag, "startPointTime");
        timer.resetTimer();
    }

    /**
     * Calls timer.stop(), whereas the submit and timer-display listeners call timer.stopTimer().
     */
    public void stopTimer() {
        Logger.debug(logTag, "stopTimer");
        timer.stop();
    }

    public long getClockNowTime() {
        return timer.getNowTime();
    }

    public long getCountDownRemainTime() {
        return timer.getCountDownRemainTime();
    }

    public long getSpendTime() {
        return timer.getSpendTime();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it unchanged.
     */
    public void setAnswerAnalysisVisibleGone(int visibleGone) {
        analysisLayout.setVisibility(visibleGone);
    }

    /**
     * 倒计时监听
     */
    private SupportAntiChronometer.OnTimeCompleteListener timeListener = new DoQuestionTimeListener(this);

    public void setDoQuestionBarCallback(DoQuestionBarCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置状态
     *
     * @param isDoQues 是否是做试题模式
     */
    public void setDoQuestionMode(boolean isDoQues) {
        // Each branch leaves one layout as it was: the analysis toggle in answering mode and the
        // mistake record in solution mode, so those follow setAnswerAnalysisVisibleGone and
        // setShowMistakeRecordVisibleGone.
        if (isDoQues) {
            // 做试题
            timeClockLayout.setVisibility(VISIBLE);
            answerCardLayout.setVisibility(VISIBLE);
            submitLayout.setVisibility(VISIBLE);
            mistakeLayout.setVisibility(GONE);
        } else {
            // 看解析
            analysisLayout.setVisibility(GONE);
            answerCardLayout.setVisibility(VISIBLE);
            timeClockLayout.setVisibility(GONE);
            submitLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置错题记录按钮 是否可见
     *
     * @param visibleGone 0:可见 8:Gone
     */
    public void setShowMistakeRecordVisibleGone(int visibleGone) {
        mistakeLayout.setVisibility(visibleGone);
    }

    /**
     * Receives clicks from the bar's listener classes and timer events from
     * DoQuestionTimeListener; onSubmitClick gets true when the count-down completes and false for
     * a tapped submit.
     */
    public interface DoQuestionBarCallback {

        /**
         * 返回键点击事件
         */
        void onBackClick();

        // 答题卡点击事件
        void onAnswerCardClick();

        // 提交按钮点击事件
        void onSubmitClick(boolean needAutoSubmit);

        // 更多按钮点击事件
        void onMoreClick();

        /**
         * 计时器每秒回调
         *
         * @param nowTime
         */
        void onUpdatePerSecond(long nowTime);

        /**
         * 计时器点击
         */
        void onTimeClockClick();

        /**
         * 解析 点击事件
         */
        void onOpenCloseAnalysis();

        /**
         * 错题记录 点击事件
         */
        void onShowMistakeRecord();
    }
}
