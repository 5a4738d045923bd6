package app.live.presenter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CountdownTimer;
import com.obdera.framework.util.ToastUtils;

import org.json.JSONObject;

import app.live.LiveListener;
import app.live.LiveManager;
import com.obdera.framework.util.NetworkUtil;
import app.live.presenter.lottery.LotteryModule;
import app.live.presenter.practice.PracticeModule;
import app.live.presenter.prize.PrizeModule;
import app.live.presenter.questionnaire.QuestionnaireModule;
import app.live.rollcall.RollcallPopupController;
import app.live.vote.VoteListener;
import app.live.vote.VotePopup;

/**
 * process event send by SDK, organize displays from other modules
 */
public class LivePresenter implements LiveListener {
    private final String TAG = LivePresenter.class.getSimpleName();
    /**
     * Posts to the main looper; it is created in initialize, so offline runOnUiThread or
     * showMessage calls need initialize first.
     */
    private CountdownTimer handler;
    /**
     * application context used for toasts and string resources.
     */
    Context context;
    /**
     * the root view for SDK, To paste the display to this view's front root.
     */
    View view;
    /**
     * controller for rollcall view
     */
    RollcallPopupController rollCallModule;
    /**
     * controller for vote view
     */
    VotePopup voteModule;
    /**
     * controller for lottery view
     */
    LotteryModule lotteryModule;
    /**
     * controller for questionnaire
     */
    QuestionnaireModule questionnaireModule;
    /**
     * controller for practice view
     */
    PracticeModule practiceModule;
    /**
     * controller for prize module
     */
    PrizeModule prizeModule;

    /**
     * SDK errors become toasts; the text comes straight from the SDK.
     */
    @Override
    public void onException(String result) {
        showMessage(result);
    }

    @Override
    public void onExeternalQuestionnairePublish(String title, String url) {
        // Display callbacks are dropped while no view is set, that is, before setView or after
        // detachView.
        if (view == null) {
            return;
        }
        runOnUiThread(new ExternalQuestionnaireTask(this, url, title));
    }

    @Override
    public void onLiveStatus(DWLive.PlayStatus liveStatus) {
        Logger.debug(TAG, "onLiveStatus " + liveStatus);
        // Not gated on the view: resetting popups needs none, so status changes apply even while
        // detached.
        runOnUiThread(new LiveStatusTask(this, liveStatus));
    }

    @Override
    public void onLotteryResult(boolean hasWinner, String lotteryId, String userId, String userName) {
        if (view == null) {
            return;
        }
        runOnUiThread(new LotteryResultTask(this, hasWinner, lotteryId, userId, userName));
    }

    @Override
    public void onPracticStatis(PracticeStatisInfo practiceStatisInfo) {
        if (view == null) {
            return;
        }
        runOnUiThread(new PracticeStatisTask(this, practiceStatisInfo));

    }

    @Override
    public void onPracticeClose(String practiceId) {
        // Not gated on the view, since the practice module closes by id only.
        runOnUiThread(new PracticeCloseTask(this, practiceId));
    }

    @Override
    public void onPracticePublish(PracticeInfo practiceInfo) {
        if (view == null) {
            return;
        }
        if (practiceInfo == null) {
            return;
        }
        // A practice already answered is not shown again.
        if (practiceInfo.isAnswered()) {
            return;
        }
        runOnUiThread(new PracticePublishTask(this, practiceInfo));
    }

    @Override
    public void onPracticeStop(String practiceId) {
        // Not gated on the view, since the practice module stops by id only.
        runOnUiThread(new PracticeStopTask(this, practiceId));
    }

    @Override
    public void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo) {
        if (view == null) {
            return;
        }
        runOnUiThread(new PracticeResultTask(this, practiceSubmitResultInfo));
    }

    @Override
    public void onPrizeSend(int type, String userId, String userName) {
        if (view == null) {
            return;
        }
        runOnUiThread(new PrizeSendTask(this, type, userName, userId));
    }

    @Override
    public void onQuestionnairePublish(QuestionnaireInfo info) {
        if (view == null) {
            return;
        }
        runOnUiThread(new QuestionnairePublishTask(this, info));
    }

    @Override
    public void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo) {
        if (view == null) {
            return;
        }
        runOnUiThread(new QuestionnaireStatisTask(this, questionnaireStatisInfo));
    }

    @Override
    public void onQuestionnaireStop(String questionnaireId) {
        if (view == null) {
            return;
        }
        // questionnaireId is not used; the stop task carries only the presenter.
        runOnUiThread(new QuestionnaireStopTask(this));
    }

    @Override
    public void onRollCall(int time) {
        if (view == null) {
            return;
        }
        runOnUiThread(new RollCallTask(this, time));
    }

    @Override
    public void onStartLottery(String lottryId) {
        if (view == null) {
            return;
        }
        runOnUiThread(new StartLotteryTask(this, lottryId));
    }

    @Override
    public void onStopLottery(String lottryId) {
        if (view == null) {
            return;
        }
        runOnUiThread(new StopLotteryTask(this, lottryId));
    }

    @Override
    public void onVoteResult(JSONObject voteResult) {
        if (view == null) {
            return;
        }
        runOnUiThread(new VoteResultTask(this, voteResult));
    }

    @Override
    public void onVoteStart(int voteCode, int voteTime) {
        if (view == null) {
            return;
        }
        runOnUiThread(new VoteStartTask(this, voteCode, voteTime));
    }

    @Override
    public void onVoteStop() {
        if (view == null) {
            return;
        }
        runOnUiThread(new VoteStopTask(this));
    }

    /**
     * reset vote and rollcall popups when the live status becomes preparing
     */
    final void resetModules() {
        // Called from LiveStatusTask on PREPARING; both modules exist only after initialize.
        voteModule.hidePanel();
        rollCallModule.dismissRollcall();
    }

    /**
     * create related component; stood mainly for initialize
     *
     * @param context any context; its application context is kept
     */
    public void initialize(final Context context) {
        // Keeps the application context so the presenter does not hold on to an Activity.
        this.context = context.getApplicationContext();
        LiveManager manager = LiveManager.getInstance();
        // With no LiveManager instance, the presenter is never registered and gets no SDK events.
        if (manager != null) {
            manager.addListener(this);
        }
        // Bound to the main looper, so posted tasks run on the UI thread.
        handler = new CountdownTimer(Looper.getMainLooper());

        // The modules are created here; setVoteListener, resetModules or any task run before
        // initialize would hit null fields.
        rollCallModule = new RollcallPopupController();
        voteModule = new VotePopup();
        lotteryModule = new LotteryModule();
        questionnaireModule = new QuestionnaireModule();
        practiceModule = new PracticeModule();
        prizeModule = new PrizeModule();
    }

    /**
     * display a toast for message; empty messages are ignored
     *
     * @param message Message to display
     */
    void showToast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.show(context, (CharSequence) message);
    }

    /**
     * Hand the given view to the vote and rollcall modules on the UI thread
     *
     * @param v the showed root view
     */
    public void attachView(View v) {
        // Only hides popups on v; the view the tasks draw on is set separately by setView.
        runOnUiThread(new ViewBindTask(this, v));
    }

    /**
     * The view every display task reads when it runs; null makes the SDK callbacks drop display
     * events.
     */
    public void setView(View v) {
        this.view = v;
    }

    /**
     * unload the already attached view, to avoid long referenced view
     */
    public void detachView() {
        view = null;
    }

    /**
     * set vote listener
     *
     * @param voteListener vote listener
     */
    public void setVoteListener(VoteListener voteListener) {
        voteModule.bindListener(voteListener);
    }

    /**
     * make Runnable in UI, makes it possible for handler if needed
     * all showing view should run on ui thread
     */
    public void runOnUiThread(Runnable task) {
        // Offline, or off the main thread, the task is posted to the main looper and runs later.
        // Online on the main thread, it runs at once.
        if (!NetworkUtil.isConnected() || Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    /**
     * post a message to show to a display surface
     *
     * @param message message to show
     */
    public void showMessage(String message) {
        // Same split as runOnUiThread: offline posts a ToastTask, online toasts at once on the
        // caller's thread.
        if (!NetworkUtil.isConnected()) {
            handler.post(new ToastTask(this, message));
        } else {
            showToast(message);
        }
    }
}
