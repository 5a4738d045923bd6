/*
 * Builds the toolbar used while answering questions: it inflates its layout and binds back, more,
 * timer, answer-card, submit, analysis and mistake-record views. Each tap goes to one
 * DoQuestionBarCallback. The bar also owns a SupportAntiChronometer and routes the clock's
 * completion and per-second ticks to the same callback, reporting completion as a submit with
 * isTimeOut true. No handler checks the callback for null, so setDoQuestionBarCallback must run
 * before any tap or clock event. Timer methods only log and relay to the clock, and the mode
 * setters only toggle visibility.
 */
package com.obdera.accmobile.newexam.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.newexam.widget.SupportAntiChronometer;
import com.obdera.framework.log.Logger;

/**
 * 做题时布局
 */

public class NewExamDoQuestionBar extends LinearLayout {

    /**
     * Tag for the Logger.debug calls in the timer methods.
     */
    private String TAG = "DoQuestionBar";
    private ImageView tv_back;
    private ImageView tv_more;
    private SupportAntiChronometer tv_timeClock;
    private LinearLayout ll_timeClock;
    private LinearLayout ll_answerCard;
    private LinearLayout ll_submit;
    private LinearLayout ll_open_close_analysis;
    private LinearLayout ll_mistake_record;
    /**
     * Package-private; every listener and onTimeCompleteListener call it without a null check.
     */
    DoQuestionBarCallback doQuestionBarCallback;

    public NewExamDoQuestionBar(Context context) {
        super(context);
        initView(context);
        setListener();
    }

    public NewExamDoQuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setListener();
    }

    private void initView(Context context){
        // attachToRoot is true, so the lookups below search this bar's new children.
        LayoutInflater.from(context).inflate(R.layout.view_new_exam_doquestionbar, this, true);
        tv_back = (ImageView) this.findViewById(R.id.tv_back);
        tv_more = (ImageView) this.findViewById(R.id.tv_more);
        tv_timeClock = (SupportAntiChronometer) this.findViewById(R.id.tv_timeClock);
        ll_timeClock = (LinearLayout) this.findViewById(R.id.ll_timeClock);
        ll_answerCard = (LinearLayout) this.findViewById(R.id.ll_answerCard);
        ll_submit = (LinearLayout) this.findViewById(R.id.ll_submit);
        ll_open_close_analysis = (LinearLayout) this.findViewById(R.id.ll_open_close_analysis);
        ll_mistake_record = (LinearLayout) this.findViewById(R.id.ll_mistake_record);
    }

    private void setListener(){
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                doQuestionBarCallback.onBackClick();
            }
        });
        ll_answerCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                doQuestionBarCallback.onAnswerCardClick();
            }
        });
        ll_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                // The clock is stopped before onSubmitClick(false) runs, so the callback sees it
                // already stopped.
                tv_timeClock.stopTimer();
                doQuestionBarCallback.onSubmitClick(false);
            }
        });
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                doQuestionBarCallback.onMoreClick();
            }
        });
        ll_timeClock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                // As with submit, the clock is stopped before onTimeClockClick is called.
                tv_timeClock.stopTimer();
                doQuestionBarCallback.onTimeClockClick();
            }
        });
        ll_open_close_analysis.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                doQuestionBarCallback.onOpenCloseAnalysis();
            }
        });
        ll_mistake_record.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                doQuestionBarCallback.onShowMistakeRecord();
            }
        });
        // Field initializers run after super() and before the constructor body, so
        // onTimeCompleteListener is already non-null here even though it is declared lower down.
        tv_timeClock.setOnTimeCompleteListener(onTimeCompleteListener);
    }

    /**
     * These three getters read straight from the clock; their units and meaning are the clock's
     * own.
     */
    public long getClockNowTime() {
        return tv_timeClock.getNowTime();
    }

    public long getSpendTime() {
        return tv_timeClock.getSpendTime();
    }

    public long getCountDownRemainTime() {
        return tv_timeClock.getCountDownRemainTime();
    }


    /**
     * onResumeTime and onPause only log and call the clock's startTimer and stopTimer.
     */
    public void onResumeTime() {
        Logger.debug(TAG, "onResumeTime");
        tv_timeClock.startTimer();
    }

    public void onPause() {
        Logger.debug(TAG, "onPause");
        tv_timeClock.stopTimer();
    }

    public void startTimerWithTime(long spendTime) {
        Logger.debug(TAG, "startTimerWithTime");
        tv_timeClock.startFrom(spendTime);
    }

    public void startOrResumePaperTime(int paperCountdownTime) {
        Logger.debug(TAG, "startOrResumePaperTime");
        // The countdown is set first and resetTimer runs second; startTimer repeats only the
        // resetTimer step, with whatever countdown was last set.
        tv_timeClock.setCountDownTime(paperCountdownTime);
        // 正计时或者倒计时
        tv_timeClock.resetTimer();
    }

    public void stopTimer() {
        Logger.debug(TAG, "stopTimer");
        // Calls the clock's stop(), not stopTimer() as onPause and the click handlers do.
        tv_timeClock.stop();
    }

    public void startTimer() {
        Logger.debug(TAG, "startPointTime");
        tv_timeClock.resetTimer();
    }

    public void setDoQuestionBarCallback(DoQuestionBarCallback doQuestionBarCallback) {
        this.doQuestionBarCallback = doQuestionBarCallback;
    }

    public void setDoQuestionMode(boolean isDoQuestionMode){
        // In answer mode the analysis and mistake rows are hidden. In the other mode only the
        // timer and submit are hidden, and those two rows keep their previous visibility, which is
        // set separately through the two VisibleGone setters.
        if(isDoQuestionMode){
            //做题模式可以做题，不能查看解析，不能错题记录
            ll_timeClock.setVisibility(View.VISIBLE);
            ll_answerCard.setVisibility(View.VISIBLE);
            ll_submit.setVisibility(View.VISIBLE);
            ll_open_close_analysis.setVisibility(View.GONE);
            ll_mistake_record.setVisibility(View.GONE);
        }else {
            ll_answerCard.setVisibility(View.VISIBLE);
            ll_timeClock.setVisibility(View.GONE);
            ll_submit.setVisibility(View.GONE);
        }
    }

    public void setAnswerAnalysisVisibleGone(int visibleGone) {
        // Expects a View visibility constant (VISIBLE, INVISIBLE or GONE) and passes it through as
        // given.
        ll_open_close_analysis.setVisibility(visibleGone);
    }

    public void setShowMistakeRecordVisibleGone(int visibleGone) {
        ll_mistake_record.setVisibility(visibleGone);
    }


    /**
     * onUpdatePerSecond and onSubmitClick(true) come from the clock; every other method comes from
     * a tap in this bar.
     */
    public interface DoQuestionBarCallback {
        /**
         * 返回键
         */
        void onBackClick();

        /**
         * 答题卡点击
         */
        void onAnswerCardClick();

        /**
         * 提交点击
         */
        void onSubmitClick(boolean isTimeOut);

        /**
         * 更多点击
         */
        void onMoreClick();

        /**
         * Relayed on each clock tick with the clock's spent time.
         */
        void onUpdatePerSecond(long spendTime);

        void onTimeClockClick();

        void onOpenCloseAnalysis();

        void onShowMistakeRecord();
    }


    /*计时完成*/
    private SupportAntiChronometer.OnTimeCompleteListener onTimeCompleteListener = new SupportAntiChronometer.OnTimeCompleteListener() {
        @Override
        public void onTimeComplete() {
            // The timeout path passes true to onSubmitClick, while the submit button passes false.
            doQuestionBarCallback.onSubmitClick(true);
        }

        @Override
        public void onUpdatePerSecond(long spendTime) {
            doQuestionBarCallback.onUpdatePerSecond(spendTime);
        }
    };


}
