/*
 * Runs one exam attempt. initVariables reads the paper and its questions, and when a saved cache
 * is passed in, it also restores the earlier position and the time already used. findViews then
 * builds the question pager and starts a countdown from the remaining time. Moving past the last
 * question offers to submit, and submitting passes the questions to CommitPaperTask. saveProgress
 * writes position and time used to a cache file for a later resume. The static flags
 * resultSubmitted and timeUp and the static countdownTimer are shared with the answer card and its
 * callbacks, and onDestroy resets them.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBeanCache;
import com.obdera.accmobile.exam.widget.ViewFlow;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;
import com.obdera.accmobile.jijiao.face.verify.FaceStatusChecker;
import com.obdera.accmobile.jijiao.view.CameraPreview;
import com.obdera.accmobile.course.ui.widget.CourseDialog;
import com.obdera.accmobile.jijiao.view.LoadingView;
import com.obdera.accmobile.jijiao.view.ResizableCameraPreview;
import com.obdera.accmobile.exam.adapter2.QuestionOptionAdapter;
import com.obdera.accmobile.module.exam.db.ExamPaperStore;
import com.obdera.accmobile.module.exam.task.CommitPaperTask;
import com.obdera.accmobile.questioncache.CountDownHelper;
import com.obdera.accmobile.questioncache.QuestionCacheFile;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 开始考试的类
 */
public class StartExamActivity extends BaseModelActivity {
    /**
     * Set from PageExtra in initVariables, then passed to QuestionCacheFile with the exam id and
     * sent with the submission.
     */
    private String uid = "";
    /**
     * 考试的sid
     */
    String sid;

    /**
     * 返回按钮
     */
    Button backButton;

    /**
     * 答题卡按钮
     */
    private Button answerCardButton;

    /**
     * 显示剩余时间
     */
    private TextView timeText;

    /**
     * 做题的viewFlow
     */
    private ViewFlow viewFlow;

    /**
     * 显示未答题数量
     */
    TextView unansweredCountText;

    /**
     * 显示已答题数量
     */
    TextView doneCountText;

    /**
     * 显示总题数
     */
    private TextView totalCountText;

    /**
     * 试卷内的所有题目
     */
    ArrayList<QuestionBean> questions;

    /**
     * 当前做题的位置
     */
    int currentPosition = 0;

    /**
     * 试卷实体
     */
    ExamPaper examPaper;

    /**
     * 是否是正式考试
     */
    private int isFormalExam = 1;

    /**
     * 做题的adapter
     */
    private QuestionOptionAdapter questionAdapter;

    /**
     * 试卷总时间
     */
    long totalMillis;

    /**
     * 本次开始做题时剩余的时间
     */
    long remainingMillis;

    /**
     * 已做题数
     */
    private int doneCount = 0;

    /**
     * 计时器
     */
    public static CountDownHelper countdownTimer;

    /**
     * 显示模式
     */
    private int displayMode = 1;

    /**
     * 是否进行人脸识别
     */
    boolean faceEnabled = false;

    /**
     * 随机题数
     */
    private int randomQuestionCount = 10;

    /**
     * 随机题数的最大值
     */
    private int maxQuestionCount = 15;

    /**
     * 随机题数的最小值
     */
    private int minQuestionCount = 5;
    /**
     * 考试已用时间
     */
    int elapsedSeconds;
    /**
     * 上次记录的考试已用时间
     */
    int lastElapsedSeconds;
    /**
     * Static so the answer card and its submit callback can read and set it. initVariables and
     * onDestroy reset it to false, so it never carries over into a new attempt.
     */
    public static boolean resultSubmitted = false;
    /**
     * Set by the countdown listener when under 900 ms remain. While it is true, the back key and
     * onResume show the time-up dialog instead of leaving.
     */
    public static boolean timeUp = false;
    /**
     * The floating camera preview opens the front-facing camera.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private RelativeLayout cameraContainer;
    private ResizableCameraPreview cameraPreview;

    /**
     * 加载窗
     */
    private LoadingView loadingView;

    /**
     * 正式考试提示弹框
     */
    AlertDialog promptDialog;
    /**
     * Read from PageExtra in initVariables. Only the exact value "1" makes onResume show the
     * floating camera preview; any other value, including null, hides it.
     */
    private String floatFaceFlag;

    /**
     * 判断当前有没有问题可以显示
     */
    private boolean hasQuestions() {
        return (questions != null && questions.size() != 0);
    }

    private void addCameraPreview() {
            // Each call builds a fresh preview. onPause removes and stops the previous one, so
            // each resume ends up with a single preview in the container.
            cameraPreview = new ResizableCameraPreview(this,
                    cameraFacing, CameraPreview.LayoutMode.FitToParent, false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 adds the preview first among the container's children, so any later children are
        // drawn over it.
        cameraContainer.addView(cameraPreview, 0, lp);
    }

    /**
     * 弹出确认退出窗口
     */
    final void showQuitDialog() {
        // 退出操作
        final CourseDialog exitDialog = new CourseDialog(context);
        exitDialog.show();
        CourseDialog.CourseView dialogView = exitDialog.getCourseView();
        dialogView.messageView.setText("真的要停止做题吗？");
        dialogView.cancelView.setText("不");
        dialogView.confirmView.setText("停止");
        // The cancel button only dismisses the dialog; the confirm button goes to
        // StartExamDialogExitListener.
        dialogView.cancelView
                .setOnClickListener(new ExitDialogDismissListener(this, exitDialog));
        dialogView.confirmView
                .setOnClickListener(new StartExamDialogExitListener(this, exitDialog));
    }

    /**
     * 得到随机的数量
     */
    final int resolveRandomCount() {
        // Only a count of 0 is changed here, and the result is then at least 5. For example, with
        // min 0 and max 0, randomInRange gives 0, and this returns max(5, max(0, min(0, 0))) = 5.
        // A non-zero count, such as 7 from the range 5 to 15, is returned unchanged.
        if (randomQuestionCount == 0) {
            randomQuestionCount = Math.max(5,
                    Math.max(minQuestionCount,
                            Math.min(maxQuestionCount, randomQuestionCount)));
        }
        return randomQuestionCount;
    }

    /**
     * 显示考完的对话框
     */
    final void showFinishDialog() {
        // Reached from jumpToPosition and advanceOrFinish when the requested position is exactly
        // one past the last question.
        final CourseDialog finishDialog = new CourseDialog(context);
        finishDialog.show();
        CourseDialog.CourseView dialogView = finishDialog.getCourseView();
        dialogView.messageView.setText("已经最后一题了，是否交卷？");
        dialogView.cancelView.setText("取消");
        dialogView.confirmView.setText("交卷");
        dialogView.cancelView
                .setOnClickListener(new ExitDialogCancelListener(this, finishDialog));
        dialogView.confirmView
                .setOnClickListener(new ExitDialogConfirmListener(this, finishDialog));
    }

    /**
     * 弹出时间完了的提示框
     */
    private void showTimeUpDialog() {
        // Called from onKeyDown, onResume and the countdown listener. Each call creates and shows
        // a new dialog.
        final CourseDialog timeupDialog = new CourseDialog(context);
        timeupDialog.show();
        CourseDialog.CourseView dialogView = timeupDialog.getCourseView();
        dialogView.messageView.setText("考试时间已经结束，请交卷！");
        dialogView.cancelView.setText("不");
        dialogView.confirmView.setText("交卷");
        dialogView.cancelView
                .setOnClickListener(new StartExamCancelClickListener(this, timeupDialog));
        dialogView.confirmView
                .setOnClickListener(new ExitDialogSaveListener(this, timeupDialog));
    }

    /**
     * 释放计时器资源
     */
    private void releaseTimer() {
        // The timer is null-checked because findViews creates it only when there are questions,
        // and an earlier call here may already have cleared it.
        if (countdownTimer != null) {
            countdownTimer.stopTimer();
            countdownTimer = null;
        }
    }

    /**
     * 格式化时间
     */
    private String formatTime(long millisInFuture) {
        // Integer division splits the milliseconds into parts. For example, 3,725,000 ms gives 1
        // hour, 62 % 60 = 2 minutes and 5,000 / 1000 = 5 seconds.
        int hours = (int) (millisInFuture / (1000 * 60 * 60));
        int minutes = (int) ((millisInFuture / (1000 * 60)) % 60);
        int seconds = (int) ((millisInFuture % (1000 * 60)) / 1000);

        String hoursStr = hours < 10 ? "0" + hours : hours + "";
        String minutesStr = minutes < 10 ? "0" + minutes : minutes + "";
        String secsStr = seconds < 10 ? "0" + seconds : seconds + "";

        String timeText;

        // 判断是否有小时的显示
        if (!"00".equals(hoursStr)) {
            timeText = hoursStr + ":" + minutesStr + ":" + secsStr;
        } else {
            timeText = minutesStr + ":" + secsStr;
        }
        return timeText;
    }

    /**
     * 提交考试结果
     */
    private void submitExamResult(ArrayList<QuestionBean> questions) {
        showLoading("正在上传考试结果...");
        String agentID = PageExtra.getAgentID();
        // The time text is read before the timer is stopped below. This needs the countdownTimer
        // that findViews creates only when there are questions, and submitIfReady's hasQuestions
        // check keeps to that.
        String costTime = countdownTimer.getTimeText();
        CommitPaperTask task = new CommitPaperTask(this, uid, sid, agentID,
                examPaper, questions, costTime, isFormalExam);
        // The callback receives the same question list that was submitted.
        task.setSubmitCallback(new StartExamSubmitCallback(this, questions));
        task.commit();
        countdownTimer.stopTimer();
    }

    /**
     * 跳转位置
     *
     * @param position
     */
    final void jumpToPosition(int position) {
        // Only indexes 0 to size-1 move the pager. With 20 questions, position 20 opens the finish
        // dialog, while -1 or 21 do nothing.
        if (position < 0 || position > questions.size() - 1) {
            if (position == questions.size()) {
                showFinishDialog();
            }
            return;
        }

        viewFlow.setSelection(position);
        currentPosition = position;
    }

    private boolean advanceOrFinish(int position) {
        // Going past the end first refreshes the done count and the pager, so the last answer is
        // counted before the submit prompt appears. Returning false tells slideToPosition not to
        // animate.
        if (position >= questions.size()) {
            updateDoneCount();
            questionAdapter.notifyDataSetChanged();
            showFinishDialog();
            return false;
        } else {
            return true;
        }
    }

    final void slideToPosition(int position) {
        if (!advanceOrFinish(position)) {
            return;
        }
        // The pager slides left by its own width over 200 ms. StartExamAnimationListener then
        // handles the end of the animation.
        Animation animation = new TranslateAnimation(viewFlow.getLeft(),
                viewFlow.getLeft() - viewFlow.getWidth(), 0, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new StartExamAnimationListener(this));
        viewFlow.startAnimation(animation);
    }

    /**
     * 下一道题
     */
    public void nextQuestion() {
        // Always asks for the question after currentPosition, so from the last question this leads
        // to the finish dialog.
        int position = currentPosition + 1;
        slideToPosition(position);
    }

    public void submitIfReady() {
        // Returns without submitting when there is nothing to submit or when a successful
        // submission has already set resultSubmitted.
        if (!hasQuestions()) {
            return;
        }
        if (resultSubmitted) {
            return;
        }
        submitExamResult(questions);
    }

    /**
     * 隐藏加载窗
     */
    public void hideLoading() {
        // The loading view is null-checked because findViews looks it up. The same check appears
        // in showLoading.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void saveProgress() {
        // 存入
        QuestionCacheFile cacheFile = new QuestionCacheFile(uid,
                examPaper.getExamID(), context);
        QuestionBeanCache cache = new QuestionBeanCache();
        cache.setPosition(currentPosition);
        cache.setQuestions(questions);
        long millisUntilFinished = countdownTimer.getElapsedMillis();
        // The expression reduces to totalMillis minus the timer's value. For example, with a total
        // of 3,600,000, remainingMillis 3,000,000 and a timer value of 2,400,000, the cost time is
        // 600,000 + 600,000 = 1,200,000. On resume, initVariables restores remainingMillis as
        // 3,600,000 - 1,200,000 = 2,400,000.
        cache.setCostTime(totalMillis - remainingMillis + (remainingMillis - millisUntilFinished));
        cacheFile.saveCache(cache);
        // Sets the paper's continue flag to "1" and writes the paper back through ExamPaperStore.
        examPaper.setIsContinue("1");
        ExamPaperStore.updateExamPaper(examPaper);
        Logger.info(tag, "储存本次做题记录...." + "position:" + currentPosition
                + "  costTime:" + millisUntilFinished);
    }

    /**
     * 正式考试时显示提示对话框
     */
    public void showFormalExamHint() {
        // The hint is shown only when initVariables found the exam type to be a formal exam.
        if (1 != isFormalExam) {
            return;
        }
        Dialog dialog = promptDialog;
        // Returns early so that repeated calls do not stack a second hint over one that is still
        // showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View view = View
                .inflate(StartExamActivity.this, R.layout.exam_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(StartExamActivity.this,
                R.style.CustomDialog);
        builder.setView(view);
        promptDialog = builder.create();
        TextView known = (TextView) view.findViewById(R.id.dialog_yes);
        // The hint cannot be dismissed by touching outside it or by pressing back, so only the
        // dialog_yes view closes it.
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setCancelable(false);
        if (known != null) {
            known.setOnClickListener(new StartExamDismissClickListener(this));
        }
        // A failure to show the dialog is logged and the exam screen carries on.
        try {
            promptDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDoneCount() {
        int done = 0;
        // Counts the questions whose normal state is 2, stores the count in doneCount and shows
        // it. The unanswered count is not changed here.
        for (QuestionBean question : questions) {
            if (question.getNormalState() == 2) {
                done++;
            }
        }
        doneCount = done;
        doneCountText.setText(done + "");
    }

    public int randomInRange(int min, int max) {
        // The spread is max - min + 1, so the result lies in [min, max]. With min 5 and max 15
        // the result is 5 to 15.
        return (int) (min + Math.random() * (max - min + 1));
    }

    protected void showLoading(String text) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setMessage(text);
        }
    }

    @Override
    public TitleBar createTitleBar() {
        // Returns null so that no TitleBar is built; the layout's own back button, answer card
        // button and timer view are looked up in findViews.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AnswerCardClickCallback returns RESULT_OK with the tapped index under "currentPosition".
        // Resetting the adapter at that index reopens the pager on that question.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            currentPosition = data.getIntExtra("currentPosition", 0);
            viewFlow.setAdapter(questionAdapter, currentPosition);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared timer first, then drops the question list.
        releaseTimer();
        if (questions != null) {
            questions.clear();
            questions = null;
        }
        // The static flags would otherwise carry over into the next StartExamActivity.
        resultSubmitted = false;
        timeUp = false;
        super.onDestroy();
        // Pairs with the register call in setContentLayout.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "face_event_tag")
    public void onEventMainThread(FaceEvent event) {
        if (event != null) {
            String from = event.getFromTag();
            String state = event.getState();
            // Closes the exam only when the face event comes from source "3" and reports
            // "face_event_error"; any other event is ignored.
            if ("3".equals(from) && "face_event_error".equals(state)) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. After time is up it shows the time-up dialog again, after
        // submission it just finishes, and otherwise it asks for confirmation before stopping.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timeUp) {
                showTimeUpDialog();
            } else {
                if (resultSubmitted) {
                    finish();
                } else {
                    showQuitDialog();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera on every pause. onResume builds a new preview when the flag is "1".
        if (cameraPreview != null) {
            if (cameraContainer != null) {
                cameraContainer.removeView(cameraPreview);
            }
            cameraPreview.stop();
            cameraPreview = null;
        }
    }

    @Override
    protected void onResume() {
        // Brings back the time-up prompt when returning to a screen whose time has run out.
        if (timeUp) {
            showTimeUpDialog();
        }
        // Refreshes the pager so that answers changed on another screen show on return.
        BaseAdapter adapter = questionAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
        // When the flag is "1", the container is shown and a new preview is added. Otherwise any
        // leftover preview is stopped and the container is hidden. Both paths skip the container
        // while findViews has not found it.
        if ("1".equals(floatFaceFlag)) {
            if (cameraContainer!=null) {
                cameraContainer.setVisibility(View.VISIBLE);
                addCameraPreview();
            }
        } else {
            if (cameraPreview != null) {
                if (cameraContainer != null) {
                    cameraContainer.removeView(cameraPreview);
                }
                cameraPreview.stop();
                cameraPreview = null;
            }
            if(cameraContainer!=null){
                cameraContainer.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Receives each countdown tick. It updates the time text and ends the exam at zero. When a
     * photo-reminder interval is set and face verification is on, it also tracks whole seconds
     * used in this session.
     */
    class CountdownListener implements CountDownHelper.TickListener {

        @Override
        public void onRemainingChanged(long millisUntilFinished) {
            Logger.info(tag, "millisUntilFinished -- " + millisUntilFinished);
            timeText.setText(formatTime(millisUntilFinished));
            // Anything under 900 ms counts as time up. This sets timeUp, shows the dialog and
            // stops the timer, so later ticks stop arriving.
            if (millisUntilFinished < 900) {
                timeUp = true;
                showTimeUpDialog();
                countdownTimer.stopTimer();
            }
            // 拍照提醒间隔为空时不再继续
            String time = PageExtra.readExamShowInterval();
            // An empty or 0 interval, or face verification turned off, ends the tick here.
            if (TextUtils.isEmpty(time)) {
                return;
            }
            int second =  Integer.valueOf(PageExtra.readExamShowInterval());
            if (second == 0) {
                return;
            } else {
                if (!faceEnabled) {
                    return;
                }
            }
            // Counts seconds used since this session started from remainingMillis. For example,
            // 3,000,000 - 2,998,500 gives 1.
            elapsedSeconds = (int) ((remainingMillis - millisUntilFinished)/1000);
            // Several ticks can fall within the same second, so only the first tick of each new
            // second goes on. Second 0 is skipped as well.
            if(elapsedSeconds == lastElapsedSeconds){
                return;
            }
            lastElapsedSeconds = (int) ((remainingMillis - millisUntilFinished) / 1000);
            if(lastElapsedSeconds == 0){
                return;
            }
            int remainder = lastElapsedSeconds % (60 * second);

        }
    }

    @Override
    protected void findViews() {
        backButton = (Button) findViewById(R.id.title_icon);
        answerCardButton = (Button) findViewById(R.id.title_text);
        timeText = (TextView) findViewById(R.id.title_time);
        answerCardButton.setText("答题卡");
        viewFlow = (ViewFlow) findViewById(R.id.viewskip);
        unansweredCountText = (TextView) findViewById(R.id.unanswering_tv);
        doneCountText = (TextView) findViewById(R.id.has_done_tv);
        totalCountText = (TextView) findViewById(R.id.tv_total_questions);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        // With no questions, the adapter, the timer and the camera container are never set up.
        // countdownTimer and cameraContainer then stay null, which the null checks elsewhere allow
        // for.
        if (!hasQuestions()) {
            return;
        }

        questionAdapter = new QuestionOptionAdapter(this, questions);
        // Answers stay hidden unless doneCount is already at least 1 at this point.
        if (doneCount < 1) {
            questionAdapter.setShowAnswer(false);
        }
        // Opens the pager at the position restored from the cache, or at 0 for a first attempt.
        viewFlow.setAdapter(questionAdapter, currentPosition);
        updateDoneCount();
        // The countdown starts from remainingMillis, which is the full time on a first attempt or
        // what is left after a resumed cache.
        countdownTimer = new CountDownHelper(remainingMillis);
        countdownTimer.setTickListener(new CountdownListener());
        countdownTimer.start();
        totalCountText.setText(" / " + questions.size());
        // This container comes from another module's layout ids. It is looked up only on this
        // path, after the questions are known.
        cameraContainer = (RelativeLayout) findViewById(com.obdera.webcast.R.id.layout);
    }

    protected void processLogic() {

    }

    /** Runs before findViews, which shows the questions read here. */
    @Override
    protected void initVariables() {
        uid = PageExtra.getUid();
        // Cleared before anything else, so a new attempt never starts marked as submitted.
        resultSubmitted = false;
        Intent intent = getIntent();
        sid = intent.getStringExtra("sid");
        // 得到exampaper
        examPaper = (ExamPaper) intent.getSerializableExtra("ExamPaper");
        // 正式考试为1，否则为0
        isFormalExam = "正式考试".equals(examPaper.getExamType()) ? 1 : 0;
        // Read once here. The countdown listener uses it to decide whether to track photo-reminder
        // timing.
        faceEnabled = FaceStatusChecker.isFaceVerifyRequired();
        try {
            // The total time is given in minutes, so "90" becomes 5,400,000 ms. A value that
            // cannot be parsed leaves totalMillis at 0.
            totalMillis = Integer.parseInt(examPaper.getExamTotalTime()) * 60 * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }

        QuestionCacheFile cacheFile = new QuestionCacheFile(uid,
                examPaper.getExamID(), this);
        QuestionBeanCache cache = (QuestionBeanCache) intent
                .getSerializableExtra("QuestionBeanCache");
        // When a cache is passed in, its questions, position and cost time replace the intent's
        // question list. The cache file is then deleted, so it is read only once.
        if (cache != null) {// 曾做过，读取缓存
            questions = (ArrayList<QuestionBean>) cache.getQuestions();
            currentPosition = cache.getPosition();
            long elapsed = cache.getCostTime();
            remainingMillis = totalMillis - elapsed;
            Logger.info(tag, "上次做题开始...currentPosition:" + currentPosition
                    + "已经花费时间:" + elapsed);
            cacheFile.deleteCache();
        } else {// 第一次做
            // A first attempt takes the questions from the intent and has the full time available.
            questions = (ArrayList<QuestionBean>) intent.getSerializableExtra("questions");
            remainingMillis = totalMillis;
            Logger.info(tag, "第一次做题...");
        }

        String max = PageExtra.getJijiaoExamNumMax();
        String min = PageExtra.getJijiaoExamNumMin();
        floatFaceFlag = PageExtra.getJijiaoExamFloatFace();
        // Both bounds are parsed in one try block. If max cannot be parsed, min is left at its
        // default too.
        try {
            if (!TextUtils.isEmpty(max)) {
                maxQuestionCount = Integer.parseInt(max);
            }
            if (!TextUtils.isEmpty(min)) {
                minQuestionCount = Integer.parseInt(min);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count is drawn between min and max; resolveRandomCount then replaces only a result
        // of 0.
        randomQuestionCount = randomInRange(minQuestionCount, maxQuestionCount);
        randomQuestionCount = resolveRandomCount();
        Logger.debug(tag, " random num = " + randomQuestionCount);
    }

    @Override
    protected void release() {
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.start_exam);
        // Registering here lets the face-event subscriber receive events for as long as the screen
        // lives, until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(new StartExamFinishClickListener(this));
        answerCardButton.setOnClickListener(new StartExamAnswerCardClickListener(this));

        // StartExamPageChangeListener handles switches between questions.
        viewFlow.setOnViewSwitchListener(new StartExamPageChangeListener(this));
    }

}
