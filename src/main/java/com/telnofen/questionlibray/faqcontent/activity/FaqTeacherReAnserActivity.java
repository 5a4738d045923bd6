/*
 * Screen where a teacher answers a question again. The question arrives as a serializable intent
 * extra and is wrapped in a single QuestionDetailResponse with show type 3 and identity answer,
 * which an adapter backed by HolderFactory renders. The title bar's right button leads to
 * submitAnswer, which reads the draft from HolderFactory and hands it to AnswerSubmitter with
 * TeacherAnswerHandler. Camera and picker results are forwarded as events, and the activity stays
 * registered on EventBus from setLayout until onDestroy.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.ask.localimage.bean.PickerConfig;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.widget.AskTitleBar;

import java.util.ArrayList;
import java.util.List;

import lib.question.core.R;
import app.feedback.adapter.ItemListAdapter;
import app.feedback.entity.AnswerInfo;
import app.feedback.entity.QuestionDetail;
import app.feedback.entity.QuestionDetailResponse;
import lib.question.core.faq.holder.AnswerDraft;
import faq.askcontent.factory.HolderFactory;
import app.answer.upload.AnswerSubmitter;

import org.simple.eventbus.EventBus;

/**
 * 教师再次回答Activity
 */

public class FaqTeacherReAnserActivity extends BaseModelActivity {
    /**
     * Receives AnswerSubmitter's result messages and is passed to each new submitter in
     * submitAnswer.
     */
    private Handler handler = new TeacherAnswerHandler(this);
    /**
     * The latest submission, replaced by each submitAnswer call that passes the emptiness check.
     */
    AnswerSubmitter submitTask;
    private AskTitleBar titleView;
    private RecyclerView recyclerView;
    private ItemListAdapter answerAdapter;
    private HolderFactory answerManager;
    /**
     * Question from the intent, which initData binds and submitAnswer reads for its ID.
     */
    private QuestionDetail question;
    /**
     * Set by showLoadingDialog and cleared by dismissLoadingDialog.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void setLayout() {
        setContentView(R.layout.askcontent_raanswer_activity);
        EventBus.getDefault().register(this);
    }

    public void showLoadingDialog() {
        // Skipped when the context is null or finishing, so no dialog is attached to a closing
        // window.
        if (context != null && !context.isFinishing()) {
            loadingDialog = new LoadingDialog(context);
            String msg = "\u6b63\u5728\u63d0\u4ea4\uff0c\u8bf7\u7a0d\u5019...";
            loadingDialog.setMessage(msg);
            loadingDialog.setHorizontal(false);
            loadingDialog.show();
        }
    }

    public void submitAnswer() {
        // A null draft makes the call do nothing, with no toast and no event.
        AnswerDraft draftBean = answerManager.getDraft();
        if (draftBean != null) {
            String answerContent = draftBean.getAnswerContent();
            List<String> iamges = draftBean.getImageList();
            String audioPath = draftBean.getAudioPath();
            // Nothing is sent only when text, images and audio are all empty. Text alone, or one
            // image with no text, is enough. The image list must be non-null for size().
            if (StringUtils.isEmpty(answerContent) && iamges.size() < 1 && StringUtils.isEmpty(audioPath)) {
                ToastUtils.show(this, "");
                // Posts 1 on answer_loading_view in both branches, whether or not a submission
                // starts.
                EventBus.getDefault().post(1, "answer_loading_view");
            } else {
                AnswerInfo info = new AnswerInfo();
                info.setAnswerContent(answerContent);
                info.setQuestionId(question.getQuestionID());
                info.setImageList(iamges);
                info.setAudioPath(audioPath);
                Logger.debug("AnswerContent", answerContent);
                EventBus.getDefault().post(1, "answer_loading_view");
                submitTask = new AnswerSubmitter(info, this, handler);
                submitTask.submit();
            }
        }
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rlv_reanswer);
        DLLinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The same factory is given to the adapter and later asked for the draft, which links the
        // rows to submitAnswer.
        answerManager = new HolderFactory();
        answerAdapter = new ItemListAdapter(answerManager);
        recyclerView.setAdapter(answerAdapter);
    }

    @Override
    protected void initData() {
        QuestionDetailResponse response = new QuestionDetailResponse();
        response.setShowType(3);
        response.setFaqQuestion(question);
        response.setUserIdentify("answer");
        List<QuestionDetailResponse> items = new ArrayList<QuestionDetailResponse>();
        items.add(response);
        answerAdapter.setItems(items);
        answerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getIntentData() {
        question = (QuestionDetail) getIntent().getSerializableExtra("question");
    }

    @Override
    protected void bindListeners() {
        titleView.getTitle_text().setText("");
        // titleView comes from createTitleBar, so that must have run before this.
        titleView.getRightButton().setOnClickListener(new ReAnswerSubmitListener(this));
        titleView.getLeft_button().setOnClickListener(new ReAnswerCloseListener(this));
        titleView.getRightButton().setVisibility(View.VISIBLE);
    }

    /**
     * 关闭加载框
     */
    public void dismissLoadingDialog() {
        // Does nothing when no dialog is open. Nulling the field makes a second call a no-op.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: //得到拍照返回的图片路径
                if (resultCode == RESULT_OK) {
                    // Only the signal 0 is posted, and no photo path is read from the result here.
                    EventBus.getDefault().post(0, "f_camera");
                }
                break;
            case 27: //得到图片集路径
                if (resultCode == Activity.RESULT_OK) {
                    // Only a non-empty path list is forwarded, and a missing or empty one is
                    // dropped.
                    ArrayList<String> list = data.getStringArrayListExtra(PickerConfig.extraPath);
                    if (list != null && list.size() > 0) {
                        EventBus.getDefault().post(list, "f_funsh");
                    }
                }
                break;
        }
    }

    @Override
    public TitleBar createTitleBar() {
        titleView = new AskTitleBar(this);
        // The title layout is hidden here, and bindListeners later sets its text and buttons.
        titleView.getTitleLayout().setVisibility(View.GONE);
        return titleView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The factory holding the draft rows is cleared after the base teardown, and then EventBus
        // is unregistered.
        answerManager.clear();
        EventBus.getDefault().unregister(this);
    }

}
