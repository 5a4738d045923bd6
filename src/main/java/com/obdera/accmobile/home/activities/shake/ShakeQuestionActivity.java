/*
 * Shows one question passed in the intent extra "Question", or an error layout when none came, and
 * submits the user's answer. submitAnswer fills a ShakeQuestionRequest with the answer, the login
 * time, the user fields and an MD5 pkey, then adds it to the shared Volley queue.
 * showDelayedResult starts a result gif and posts message 1020 to ShakeQuestionHandler one second
 * later. On an activity result with request code 100, it shows a progress dialog and requests a
 * random question for one randomly picked purchased subject.
 */
package com.obdera.accmobile.home.activities.shake;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.app.ui.widget.GifView;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.ui.widget.QuestionView;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.home.utils.ApiParamsBuilder;
import com.obdera.accmobile.home.widget.SignAnimator;
import com.obdera.accmobile.subject.dao.CourseIdUtil;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppUtil;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ShakeQuestionActivity extends BaseActivity {
    private ProgressDialog progressDialog;
    View bottomView;
    GifView gifView;
    QuestionView questionView;
    View contentView;
    private TextView questionTypeView;
    LoadErrLayout loadErrLayout;
    View contentLayout;
    private SignAnimator loadingView;
    private TextView closeButton;
    /**
     * Set only by initData from the intent; null makes loadData show the error layout.
     */
    private Question question = null;
    /**
     * Receives message 1020 from showDelayedResult.
     */
    private Handler uiHandler = new ShakeQuestionHandler(this);

    /**
     * Picks one purchased course subject at random: with 3 courses and Math.random() at 0.5, i is
     * 1.5 and index is 1, which gives the second course. An empty or null list, or a null entry,
     * leaves the id list empty before the join.
     */
    private String buildRandomSubjectParam() {
        List<CourseSubject> courses = CourseIdUtil.getCourseSubjects(SessionFacade.getOrgName());
        List<String> subjectIds = new ArrayList<>();
        if (courses != null && !courses.isEmpty()) {
            double i = Math.random() * (double) courses.size();
            double index = Math.floor(i);
            CourseSubject subject = courses.get((int) index);
            if (subject != null) {
                subjectIds.add(subject.getEduSubjectID());
            }
        }

        return StringUtil.join(subjectIds);
    }

    private void requestRandomQuestion() {
        String subjectIds = buildRandomSubjectParam();
        this.requestQuestion(subjectIds);
    }

    /**
     * Calls play on loadingView, the SignAnimator built in findViews with the shake_sound_match
     * raw resource.
     */
    private void dismissLoading() {
        this.loadingView.play();
    }

    /**
     * Returns null, so this screen supplies no loading view of its own; the error view and title
     * bar below also return null.
     */
    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /**
     * Only request code 100 starts a new fetch; the result code and the data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            showProgress("正在获取题目...");
            requestRandomQuestion();
        }
    }

    /**
     * Type ids 1, 2 and 3 each set a label; any other id leaves the text as it was.
     */
    final void showQuestionType(Question q) {
        switch (q.getQuesTypeID()) {
            case 1:
                this.questionTypeView.setText("单选题");
                break;
            case 2:
                this.questionTypeView.setText("多选题");
                break;
            case 3:
                this.questionTypeView.setText("判断题");
                break;

            default:
                break;
        }

    }

    /**
     * The response and the error are handled by ShakeQuestionResponseListener and
     * ShakeQuestionErrorListener, both bound to this activity.
     */
    private void requestQuestion(String subjectIds) {
        String questionUrl = ApiParamsBuilder.requestRandomQuestion(subjectIds, AppUtil.getVersionName(this.getApplicationContext()));
        Logger.debug("Request", "ShakeQuestionActivity获取试题列表 url = " + questionUrl);

        StringRequest request = new StringRequest(questionUrl, new ShakeQuestionResponseListener(this), new ShakeQuestionErrorListener(this));
        BaseVolleyApplication.getInstance().addRequest(request);
    }

    /**
     * The back button's touch area is widened by 100 on one edge through UiUtil.expandTouchArea.
     * Retry is hidden in the error layout, so a missing question offers no retry there.
     */
    @Override
    protected void findViews() {
        this.findViewById(R.id.title).setBackgroundResource(R.color.shake_title_bg);
        ((TextView) this.findViewById(R.id.title_text)).setTextColor(this.getResources().getColor(R.color.shake_title_text));
        ((TextView) this.findViewById(R.id.title_text)).setText("摇到习题");
        this.bottomView = this.findViewById(android.support.v4.R.id.bottom);
        View backView = this.findViewById(R.id.title_left_btn);
        UiUtil.expandTouchArea(backView, 0, 0, 0, 100);
        backView.setOnClickListener(new ShakeQuestionBackClickListener(this));
        this.closeButton = (TextView) this.findViewById(R.id.textview_close);
        this.questionView = (QuestionView) this.findViewById(R.id.question_view);
        this.questionTypeView = (TextView) this.findViewById(R.id.tv_question_type);
        this.contentView = this.findViewById(R.id.ll_questiontype);
        this.gifView = (GifView) this.findViewById(R.id.gif_empty);
        this.loadingView = new SignAnimator(this.getApplicationContext(), R.raw.shake_sound_match);
        this.contentLayout = this.findViewById(R.id.layout_content_question_container);
        this.loadErrLayout = (LoadErrLayout) this.findViewById(R.id.ll_chapter_card_loaderr_container);
        this.loadErrLayout.setRetryVisible(false);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden layout's space, so switching between the two
     * does not shift the screen.
     */
    @Override
    protected void loadData() {
        if (this.question != null) {
            this.contentLayout.setVisibility(View.VISIBLE);
            this.loadErrLayout.setVisibility(View.INVISIBLE);
            this.questionView.setData(this.question);
            this.showQuestionType(this.question);
        } else {
            this.contentLayout.setVisibility(View.INVISIBLE);
            this.loadErrLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * getSerializableExtra returns null when the extra is missing, and loadData treats that as no
     * question.
     */
    @Override
    protected void initData() {
        this.question = null;
        Intent intent = this.getIntent();
        this.question = (Question) intent.getSerializableExtra("Question");
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_shake_question);
    }

    @Override
    protected void setListeners() {
        this.closeButton.setOnClickListener(new ShakeAnswerSubmitClickListener(this));
    }

    /**
     * Cancels any earlier dialog so that only one exists, then shows a non-cancelable dialog that
     * is closed through dismissProgress.
     */
    protected void showProgress(String title) {
        if (this.progressDialog != null) {
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
        this.progressDialog = new ProgressDialog(this, 3);
        this.progressDialog.setMessage(title);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    /**
     * The URL joins the courseapi and SAVE_RANDOM_QUESTION properties. The parameters are put into
     * the map returned by request.getParams(), which declares AuthFailureError; if it throws,
     * those puts are skipped but the request is still queued. The answer listener is given the
     * submitted value.
     */
    protected void submitAnswer(String key, String value) {
        String url = ConfigManager.getInstance().getProperties().getProperty("courseapi") + ConfigManager.getInstance().getProperties().getProperty("SAVE_RANDOM_QUESTION");
        ShakeQuestionRequest request = new ShakeQuestionRequest(this, 1, url, new ShakeAnswerResponseListener(this, value), new ShakeAnswerErrorListener(this), key, value);
        try {
            // time is computed once, so the same string goes into both pkey and the time
            // parameter.
            String time = DateUtil.format(new Date());
            String key2 = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
            int source = 1;
            // The hash input order is user grade, question id, answer, source, version name, time,
            // the PERSONAL_KEY3 property and the token; reordering or changing any piece changes
            // pkey.
            String pkey = Md5Util.md5Utf8(SessionFacade.getUserGrade() + key + value + source + AppUtil.getVersionName(this.getApplicationContext()) + time + key2 + AppPreferences.getInstance().getToken());
            Map<String, String> hashMap = request.getParams();
            hashMap.put("answer", value);
            hashMap.put("ltime", AppPreferences.getInstance().getLoginTime());
            hashMap.put("pkey", pkey);
            hashMap.put("platformSource", String.valueOf(source));
            hashMap.put("questionID", key);
            hashMap.put("time", time);
            hashMap.put("userID", SessionFacade.getOrgName());
            hashMap.put("username", SessionFacade.getUserGrade());
            hashMap.put("version", AppUtil.getVersionName(this.getApplicationContext()));
        } catch (AuthFailureError e) {
            e.printStackTrace();

        }
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * The code is boxed into msg.obj; dismissLoading runs right after the message is posted,
     * before the delayed message arrives.
     */
    protected void showDelayedResult(int code) {
        this.gifView.setMovieResource(R.raw.shake_result);
        this.gifView.setVisibility(View.VISIBLE);
        Message msg = Message.obtain();
        msg.what = 1020;
        msg.obj = code;
        uiHandler.sendMessageDelayed(msg, 1000L);
        dismissLoading();
    }

    /**
     * Does nothing when no dialog is open.
     */
    protected void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
    }

}
