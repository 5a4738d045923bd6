/*
 * A toolbar for answering questions, with back, more, timer, answer card, submit, analysis toggle
 * and mistake record controls. Each click is logged through EventTracker and forwarded to
 * DoQuestionBarCallback without a null check. The callback must therefore be set before the user
 * can click or the timer can tick. The timer methods delegate to a SupportAntiChronometer. When
 * the countdown finishes it calls onSubmitClick(true); a manual submit first pauses the clock and
 * then calls onSubmitClick(false).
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
import com.obdera.accmobile.newexam.widget.question.SupportAntiChronometer;
import com.obdera.framework.log.Logger;

public class DoQuestionBar extends LinearLayout {
    private String TAG = "DoQuestionBar";

    /**
     * Must be set before any click or timer event; every listener calls it without checking for
     * null.
     */
    DoQuestionBarCallback doQuestionBarCallback;
    //返回
    private ImageView tv_back;
    //更多
    private ImageView tv_more;
    //计时相关
    private SupportAntiChronometer  tv_timeClock;
    private LinearLayout ll_timeClock;
    //答题卡
    private LinearLayout ll_answerCard;
    //提交
    private LinearLayout ll_submit;
    //打开关闭解析
    private LinearLayout ll_open_close_analysis;
    //纠错记录
    private LinearLayout  ll_mistake_record;

    /**
     * Only setDoquestionForPushShow makes these spacers visible.
     */
    private View viewSpaceOne;
    private View viewSpaceTwo;


    public DoQuestionBar(Context context) {
        super(context);
        initView(context);
        setListener();
    }

    public DoQuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setListener();
    }




    /**
     * 初始化所有控件
     *
     * @param context 上下文
     */
    private void initView(Context context) {


        // Attaching to this bar lets the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_do_question_bar, this, true);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_more = (ImageView) findViewById(R.id.tv_more);
        tv_timeClock = (SupportAntiChronometer) findViewById(R.id.tv_time_clock);
        ll_timeClock =  findViewById(R.id.ll_time_clock);
        ll_answerCard =  findViewById(R.id.ll_answer_card);
        ll_submit =  findViewById(R.id.ll_submit);
        ll_open_close_analysis =  findViewById(R.id.ll_open_close_analysis);
        ll_mistake_record =  findViewById(R.id.ll_show_mistake_record);
        viewSpaceOne = findViewById(R.id.view_space_one);
        viewSpaceTwo = findViewById(R.id.view_space_two);

    }


    /**
     * 设置一些监听
     */
    private void setListener() {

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
                // Pauses the clock before forwarding, so time stops while the submission is
                // handled. Passing false marks the submission as user-initiated.
                tv_timeClock.onPause();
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
                // Tapping the clock also pauses the timer before the callback runs.
                tv_timeClock.onPause();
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
        // Field initializers run before the constructor body, so onTimeCompleteListener is already
        // set here.
        tv_timeClock.setOnTimeCompleteListener(onTimeCompleteListener);

    }

    /**
     * Passes the chronometer's events on to the callback: completion becomes a timed submission,
     * and each second's tick is forwarded with its time value.
     */
    private  SupportAntiChronometer.OnTimeCompleteListener onTimeCompleteListener = new SupportAntiChronometer.OnTimeCompleteListener() {
        @Override
        public void onTimeComplete() {
            // true tells the host the submission came from the countdown running out.
            doQuestionBarCallback.onSubmitClick(true);
        }

        @Override
        public void onUpdatePerSecond(long nowTime) {
            doQuestionBarCallback.onUpdatePerSecond(nowTime);
        }
    };


    /**
     * 设置做题模式
     * @param mode true: 做卷模式 false: 查看解析模式
     */
    public void setDoQuestionMode(boolean mode){
        // In answering mode this hides mistake record and shows the other four controls. In
        // analysis mode it hides the timer, submit and analysis controls, keeps the answer card,
        // and leaves mistake record as it was.
        if(mode){
            ll_timeClock.setVisibility(VISIBLE);
            ll_answerCard.setVisibility(VISIBLE);
            ll_submit.setVisibility(VISIBLE);
            ll_open_close_analysis.setVisibility(VISIBLE);
            ll_mistake_record.setVisibility(GONE);
        }else{
            ll_open_close_analysis.setVisibility(GONE);
            ll_answerCard.setVisibility(VISIBLE);
            ll_timeClock.setVisibility(GONE);
            ll_submit.setVisibility(GONE);
        }
    }



    public void setDoquestionForPushShow(int deviceShow) {
        // Only the value 23 changes the layout; any other value leaves it unchanged.
        if (deviceShow == 23) {
            ll_open_close_analysis.setVisibility(VISIBLE);
            ll_submit.setVisibility(VISIBLE);
            viewSpaceOne.setVisibility(VISIBLE);
            viewSpaceTwo.setVisibility(VISIBLE);
            ll_answerCard.setVisibility(GONE);
            ll_timeClock.setVisibility(GONE);
            ll_mistake_record.setVisibility(GONE);

        }
    }



    /**
     * 设置打开关闭按钮是否可见或者隐藏
     * @param visibility
     */
    public void setAnswerAnalysisVisibleGone(int visibility){
        // Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        ll_open_close_analysis.setVisibility(visibility);
    }

    /**
     * 设置显示纠错的按钮是否可见 隐藏
     * @param visibility
     */
    public void setShowMistakeRecordVisibleGone(int visibility){
        ll_mistake_record.setVisibility(visibility);

    }


    /**
     * 设置所有按钮的可点击性
     * @param canClick
     */
    public void setCanClickForBtn(boolean canClick){
        // The back button is not included, so it stays clickable whatever canClick is.
        ll_timeClock.setClickable(canClick);
        ll_answerCard.setClickable(canClick);
        ll_submit.setClickable(canClick);
        ll_open_close_analysis.setClickable(canClick);
        ll_mistake_record.setClickable(canClick);
        tv_more.setClickable(canClick);

    }


    public void setDoQuestionBarCallback(DoQuestionBarCallback doQuestionBarCallback) {
        this.doQuestionBarCallback = doQuestionBarCallback;
    }



    /**
     * 以试卷总时间开始倒计时
     *
     * @param totalTime 试卷的总时间
     */
    public void startOrResumePaperTime(int totalTime) {
        // Loads the countdown total before starting, so the clock begins from totalTime.
        Logger.debug(TAG, "startOrResumePaperTime");
        tv_timeClock.initCountDownTime(totalTime);
        tv_timeClock.onStart();

    }

    /**
     * 开始计时
     */
    public void startTimer() {
        Logger.debug(TAG, "startPointTime");
        tv_timeClock.onStart();
    }

    /**
     * 以指定时间为起点开始计时
     */
    public void startTimerWithTime(long nowTime) {
        Logger.debug(TAG, "startTimerWithTime");
        // Starts the clock from the given time value instead of its current one.
        tv_timeClock.onStart(nowTime);
    }


    /**
     * 停止计时
     */
    public void stopTimer() {
        Logger.debug(TAG, "stopTimer");
        tv_timeClock.stop();
    }

    /**
     * 暂停计时
     */
    public void onPause() {
        Logger.debug(TAG, "onPause");
        tv_timeClock.onPause();

    }

    /**
     * 重新开始计时
     */
    public void onResumeTime() {
        Logger.debug(TAG, "onResumeTime");
        tv_timeClock.onResume();

    }

    /**
     * 获取当前正计时的时间
     */
    public long getClockNowTime() {
        // The next three getters read straight from the chronometer and keep no copy in this bar.
        return tv_timeClock.getNowTime();
    }

    /**
     * 倒计时状态的倒计时计时器剩余时间
     */
    public long getCountDownRemainTime(){
        return  tv_timeClock.getCountDownRemainTime();
    }

    /**
     * 当前已经过去的时间
     */
    public long  getSpendTime(){
        return  tv_timeClock.getSpendTime();
    }


    public interface DoQuestionBarCallback {
        void onBackClick();
        void onMoreClick();
        /**
         * submitByTime is true when the countdown expired and false for a manual submit.
         */
        void onSubmitClick(boolean submitByTime);

        void onShowMistakeRecord();

        void onOpenCloseAnalysis();

        void onTimeClockClick();

        void onUpdatePerSecond(long nowTime);

        void onAnswerCardClick();
    }


}
