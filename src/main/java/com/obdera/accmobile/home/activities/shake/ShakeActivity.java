/*
 * Drives the shake screen. When canShake allows it, a detected shake starts an animation and a
 * sound and queues a shake request on the shared Volley queue. A signed-out user gets a login
 * prompt instead. onShakeResult then either starts a ShakeFetchThread when shakeCode is 1, or
 * stops the animation and shows a ShakeDialog built from shakeBean. canShake is cleared on each
 * accepted shake and set again by the dialog listeners, so only one shake is handled at a time.
 */
package com.obdera.accmobile.home.activities.shake;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.app.base.ui.BaseModelTranslucentActivity;
import com.obdera.accmobile.app.ui.widget.GifView;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.ShakeActionCallbacks;
import com.obdera.accmobile.analytics.SoundPlayer;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.home.entity.ShakeBean;
import com.obdera.accmobile.home.utils.ApiParamsBuilder;
import com.obdera.accmobile.home.widget.ShakeDialog;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.accmobile.subject.dao.CourseIdUtil;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import app.support.AppKeys;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppUtil;
import com.obdera.framework.util.ListUtil;
import com.obdera.webcast.R;

import java.util.ArrayList;
import java.util.List;

public class ShakeActivity extends BaseModelTranslucentActivity {
    public static final String TAG = "ShakeActivity";
    /**
     * Loaded on the first startShakeAnimation call and reused for every later shake.
     */
    private Animation shakeAnimation;
    /**
     * Created on the first onResume, unregistered in onPause, registered again on later resumes,
     * and set to null in onDestroy.
     */
    private ShakeActionCallbacks shakeDetector;
    /**
     * Result of the latest shake; its shakeCode picks the branch in onShakeResult and the sound in
     * stopShakeAnimation.
     */
    protected ShakeBean shakeBean;
    protected ShakeDialog shakeDialog;
    /**
     * Cleared by beginShake when a request goes out and set again by stopShakeAnimation.
     */
    protected boolean shakeReady = true;
    View shakeView;
    GifView shakeGifView;
    Question question = null;
    /**
     * Checked by onShakeDetected; cleared on each accepted shake and set back by
     * ExitDialogCancelListener and ShakeResultListener.onClose.
     */
    boolean canShake = true;
    SoundPlayer shakeEffect;
    private ImageView shakeIcon;
    private ImageView helpButton;
    private ProgressDialog progressDialog;
    /**
     * True from onSaveInstanceState until onRestoreInstanceState or onResume; while it is set,
     * showShakeResultDialog defers the dialog instead of showing it.
     */
    private boolean paused;
    // set when the result dialog could not be shown while the state was saved
    private boolean dialogPending;
    /**
     * Messages go to a ShakeMessageCallback bound to this activity, on the looper of the thread
     * that constructs the activity.
     */
    Handler requestHandler = new Handler(new ShakeMessageCallback(this));

    /**
     * Opens subject selection only when both the saved shake choices and the purchased subject ids
     * are null or empty; a single purchased id is enough to stay on this screen.
     */
    private void checkSubjectsSelected() {
        List<String> chosen = ShakeRecordDao.loadSelectedSubjects(SessionFacade.getOrgName());
        List<String> bought = CourseIdUtil.getSubjectIds(SessionFacade.getOrgName());
        if ((chosen == null || chosen.size() == 0) && (bought == null || bought.size() == 0)) {
            ShakeSubjectSelectActivity.start(context);
        }
    }

    /**
     * Merges purchased ids first and then saved choices, without removing duplicates, so an id
     * found in both lists is twice as likely to be picked. Returns an empty string when the merged
     * list is empty or when any step throws.
     */
    final String getRandomSubjectId() {
        try {
            List<String> courseSubjectIds = CourseIdUtil.getSubjectIds(SessionFacade.getOrgName());
            List<String> selectSubjectIds = ShakeRecordDao.loadSelectedSubjects(SessionFacade.getOrgName());
            List<String> subjectIds = new ArrayList<>();
            if (!ListUtil.isEmpty(courseSubjectIds)) {
                subjectIds.addAll(courseSubjectIds);
            }
            if (!ListUtil.isEmpty(selectSubjectIds)) {
                subjectIds.addAll(selectSubjectIds);
            }
            if (ListUtil.isEmpty(subjectIds)) {
                return "";
            } else {
                // Math.random() is below 1, so the floored index stays inside the list: with [a,
                // b, b] and 0.7, r is 2.1 and index is 2, which gives b.
                double r = Math.random() * ((double) subjectIds.size());
                double index = Math.floor(r);
                return subjectIds.get((int) index);
            }
        } catch (Exception e) {
            Logger.error("accmobile_log", TAG + "getChoiceSubjectIds: " + e.toString());
            return "";
        }
    }

    private void startQuestionFetch() {
        (new ShakeFetchThread(this)).start();
    }

    /**
     * Shows shakeView and hides the gif first; a missing result is replaced by a fresh ShakeBean,
     * so the shakeCode check never reads a null bean.
     */
    final void onShakeResult() {
        this.shakeView.setVisibility(View.VISIBLE);
        this.shakeGifView.setVisibility(View.GONE);
        if (this.shakeBean == null) {
            this.shakeBean = new ShakeBean();
        }

        // For code 1 the animation keeps running while the question is fetched; every other code
        // ends the animation and shows the result dialog.
        if (this.shakeBean.shakeCode == 1) {
            this.startQuestionFetch();
        } else {
            this.stopShakeAnimation();
            this.showShakeResultDialog();
        }

    }

    /**
     * The URL carries the org name, user grade, app key and version name; the response and the
     * error go to listener objects bound to this activity.
     */
    private void requestShake() {
        String shakeUrl = ApiParamsBuilder
                .requestShakeLocation(SessionFacade.getOrgName(), SessionFacade.getUserGrade(), AppKeys.getAppKey(),
                        AppUtil.getVersionName(this.getApplicationContext()));
        Logger.debug("Request", TAG + "shakePhone() 摇一摇url = " + shakeUrl);

        StringRequest request = new StringRequest(shakeUrl, new ShakePhoneResponseListener(this), new ShakePhoneErrorListener(this));
        BaseVolleyApplication.getInstance().addRequest(request);
    }

    /**
     * A back or outside cancel goes to ExitDialogCancelListener, which restores canShake; the
     * texts and button listeners are set on the ExitView after show().
     */
    private void showLoginDialog() {
        ExitDialog dialog = new ExitDialog(this);
        dialog.setOnCancelListener(new ExitDialogCancelListener(this));
        dialog.show();
        ExitDialog.ExitView view = dialog.getExitView();
        view.cancelButton.setOnClickListener(new ShakeExitCancelListener(this, dialog));
        view.messageView.setText("请先登录");
        view.confirmView.setText("登录");
        dialog.setOnConfirmListener(new ShakeExitConfirmListener(this, dialog));
    }

    /**
     * Each call replaces shakeDialog with a new one built for the current shakeBean. When paused
     * is set, the dialog is kept and dialogPending makes onResume show it. Errors thrown by show()
     * are printed and swallowed.
     */
    final void showShakeResultDialog() {
        this.shakeDialog = null;
        this.shakeDialog = new ShakeDialog(this, this.shakeBean);
        this.shakeDialog.setListener(new ShakeResultListener(this));
        if (this.shakeDialog != null && !this.paused) {
            try {
                this.shakeDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.dialogPending = true;
        }

    }

    /**
     * Does nothing unless context is an Activity; a signed-out user is sent to login instead of
     * this screen.
     */
    public static void start(Context context) {
        if (context != null && context instanceof Activity) {
            if (!SessionFacade.isSignedIn()) {
                LoginUtils.startLogin(context);
            } else {
                Intent intent = new Intent(context, ShakeActivity.class);
                context.startActivity(intent);
            }
        }

    }

    /**
     * The given value goes to the builder as its first argument, the same slot that
     * ShakeQuestionActivity fills with its subject id string.
     */
    final void requestQuestionList(String url) {
        String questionUrl = ApiParamsBuilder.requestRandomQuestion(url, AppUtil.getVersionName(this.getApplicationContext()));
        Logger.debug("Request", TAG + "获取试题列表 url = " + questionUrl);

        StringRequest request = new StringRequest(questionUrl, new ShakeRandomQuestionListener(this), new ShakeRandomQuestionErrorListener(this));
        BaseVolleyApplication.getInstance().addRequest(request);
    }

    /**
     * Sound 0 plays at the start of every shake; the animation listener is attached only once,
     * when the animation is first loaded.
     */
    protected void startShakeAnimation() {
        if (this.shakeAnimation == null) {
            this.shakeAnimation = AnimationUtils.loadAnimation(this, 2130772077);
            this.shakeAnimation.setAnimationListener(new ShakeAnimationListener(this));
        }

        this.shakeIcon.startAnimation(this.shakeAnimation);
        this.shakeEffect.play(0);
    }

    protected void beginShake() {
        this.shakeReady = false;
        this.requestShake();
    }

    /**
     * canShake is cleared before the sign-in check, so on the login path the dialog's cancel or
     * button handlers have to set it back.
     */
    protected void onShakeDetected() {
        if (this.canShake) {
            this.canShake = false;
            if (SessionFacade.isSignedIn()) {
                this.startShakeAnimation();
                this.beginShake();
            } else {
                this.showLoginDialog();
            }
        }

    }

    /**
     * Picks the sound by shakeCode: code 2 plays sound 2, code 6 plays nothing, and any other code
     * plays sound 1. No sound plays when there is no result yet or after onDestroy has set
     * shakeEffect to null.
     */
    protected void stopShakeAnimation() {
        this.shakeReady = true;
        if (this.shakeAnimation != null) {
            this.shakeAnimation.cancel();
        }

        this.dismissProgress();
        if (this.shakeBean != null && this.shakeEffect != null) {
            if (this.shakeBean.shakeCode == 2) {
                this.shakeEffect.play(2);
            } else if (this.shakeBean.shakeCode != 6) {
                this.shakeEffect.play(1);
            }

        }
    }

    /**
     * Any earlier dialog is cancelled and dropped first, so only one is shown; the new one cannot
     * be cancelled by the user and is closed through dismissProgress.
     */
    protected void showProgress(String message) {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.progressDialog = null;
        }

        this.progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        this.progressDialog.setMessage(message);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    /**
     * Releases the sound player and sets it to null, which makes stopShakeAnimation skip sounds if
     * it runs later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.shakeDetector = null;
        this.shakeDialog = null;
        if (this.shakeEffect != null) {
            this.shakeEffect.release();
        }

        this.shakeEffect = null;
    }

    /**
     * The detector object is kept, so onResume only has to register it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.shakeDetector != null) {
            this.shakeDetector.unregister();
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        this.paused = false;
    }

    /**
     * The first resume constructs the detector with its listener; later resumes call register on
     * the existing one. A dialog deferred by showShakeResultDialog is shown here and the pending
     * flag is cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
        if (this.shakeDetector == null) {
            this.shakeDetector = new ShakeActionCallbacks(this);
            this.shakeDetector.setShakeListener(new ShakeRetryCallback(this));
        } else {
            this.shakeDetector.register();
        }

        if (this.shakeDialog != null && this.dialogPending) {
            this.shakeDialog.show();
            this.dialogPending = false;
        }

    }

    /**
     * Sets paused so that any result arriving from now on is deferred to onResume instead of being
     * shown.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.paused = true;
    }

    /**
     * Besides finding the views, creates the sound player used when the animation starts and
     * stops, and runs the subject check, which can open ShakeSubjectSelectActivity at once.
     */
    @Override
    protected void findViews() {
        this.titleBar.getTitle_text().setText("摇一摇");
        this.titleBar.getRight_button().setText("科目选择");
        this.shakeView = this.findViewById(R.id.ll_chapter_card_error_container);
        this.shakeGifView = (GifView) this.findViewById(R.id.gif_empty);
        this.helpButton = (ImageView) this.findViewById(R.id.iv_shake_instruction);
        this.helpButton.setOnClickListener(new ShakeStartClickListener(this));
        this.shakeIcon = (ImageView) this.findViewById(R.id.iv_shake_icon);
        this.shakeEffect = new SoundPlayer(this.getApplicationContext());
        this.checkSubjectsSelected();
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_shake);
    }

    @Override
    protected void setListeners() {
        this.titleBar.getLeft_button().setOnClickListener(new ShakeFinishClickListener(this));
        this.titleBar.getRight_button().setOnClickListener(new ShakeSubjectSelectClickListener(this));
        this.shakeIcon.setOnClickListener(new ShakeRetryClickListener(this));
    }

    /**
     * Does nothing when no dialog is open; an exception from cancel is printed and the field is
     * cleared either way.
     */
    protected void dismissProgress() {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.progressDialog = null;
        }

    }
}
