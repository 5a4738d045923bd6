package com.telnofen.questionlibray.faqcontent.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.account.UserSession;

import app.faq.network.FaqRefuseProvider;
import lib.question.core.R;
import question.action.QuestionAction;
import question.action.QuestionRequestBuilder;

/**
 * 拒绝回答: an expert declines a question he was invited to answer (extra "questionID"), with an
 * optional reason.
 */
public class AskRefuseActivity extends BaseModelActivity {

    String questionId;
    private EditText reasonInput;
    private FaqRefuseProvider refuseProvider;

    public static void start(Context context, String questionId) {
        Intent intent = new Intent(context, AskRefuseActivity.class);
        intent.putExtra("questionID", questionId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.askcontent_refuse_activity);
    }

    @Override
    protected void getIntentData() {
        questionId = getIntent().getStringExtra("questionID");
    }

    @Override
    protected void initView() {
        reasonInput = (EditText) findViewById(R.id.et_refuse_reason);
    }

    @Override
    protected void initData() {
        titleBar.getTitle_text().setText("拒绝回答");
        titleBar.getRight_button().setText("提交");
        titleBar.getRight_button().setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindListeners() {
        titleBar.getLeft_button().setOnClickListener(new AskRefuseCloseListener(this));
        titleBar.getRight_button().setOnClickListener(new AskRefuseSubmitListener(this));
    }

    /**
     * Sends the refusal; AskRefuseResultCallback closes the screen once it is accepted.
     */
    void submit() {
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            ToastUtils.show(this, "网络异常，请检查网络");
            return;
        }
        QuestionAction request = QuestionAction.PUT_REFUSE;
        request.addParam("questionId", questionId);
        request.addParam("uid", UserSession.uid);
        request.addParam("refuseReason", reasonInput.getText().toString().trim());
        refuseProvider = new FaqRefuseProvider(new QuestionRequestBuilder().getUrl(request));
        refuseProvider.setCallback(new AskRefuseResultCallback(this));
        refuseProvider.execute();
    }
}
