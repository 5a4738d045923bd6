package com.telnofen.questionlibray.faqcontent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.account.UserSession;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.answer.upload.AnswerPresenter;
import app.answer.upload.AnswerSubmitter;
import app.feedback.adapter.ItemListAdapter;
import app.feedback.entity.AnswerInfo;
import app.feedback.entity.QuestionDetail;
import app.feedback.entity.QuestionDetailResponse;
import app.feedback.entity.QuestionResponse;
import faq.askcontent.factory.HolderFactory;
import lib.question.core.R;
import lib.question.core.faq.holder.AnswerDraft;
import question.action.QuestionAction;
import question.request.QuestionRequest;

/**
 * 问题详情. Shows one question (extra "questionId"): its head, its topics, and either its answers
 * or a note that they must be bought; a user who may answer also gets the answer form. The
 * answers' own paging and the rows' content live in the holders HolderFactory makes.
 */
public class FaqDetailActivity extends BaseModelActivity {

    /** Show types of the rows, as HolderFactory makes them. */
    private static final int ROW_TOPICS = 0;
    private static final int ROW_HEAD = 1;
    private static final int ROW_ANSWERS = 2;
    private static final int ROW_ANSWER_FORM = 3;
    private static final int ROW_MESSAGE = 4;
    private static final int ROW_LOGIN = 5;

    String questionId;
    ItemListAdapter answerAdapter;
    List<QuestionResponse> questionList;
    QuestionResponse questionResponse;
    AnswerSubmitter submitTask;
    /** Buys the right to read the answers (the "偷偷看" price). */
    AnswerPresenter statHelper;

    private final Handler handler = new FaqDetailHandler(this);
    private HolderFactory holderFactory;
    private LRecyclerView recyclerView;
    private TextView submitButton;
    private TextView reAnswerButton;
    private TextView payButton;
    private TextView answersButton;
    private LoadingDialog loadingDialog;
    private QuestionRequest detailTask;

    public static void start(Context context, String questionId) {
        Intent intent = new Intent(context, FaqDetailActivity.class);
        intent.putExtra("questionId", questionId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as start.
     */
    public static void launch(Context context, String questionId) {
        start(context, questionId);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.askcontent_detail_activity);
    }

    @Override
    protected void getIntentData() {
        questionId = getIntent().getStringExtra("questionId");
    }

    @Override
    protected void initView() {
        recyclerView = (LRecyclerView) findViewById(R.id.lrv_question_detail);
        submitButton = (TextView) findViewById(R.id.tv_detail_submit);
        reAnswerButton = (TextView) findViewById(R.id.tv_detail_reanswer);
        payButton = (TextView) findViewById(R.id.tv_detail_pay);
        answersButton = (TextView) findViewById(R.id.tv_detail_answers);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        holderFactory = new HolderFactory();
        answerAdapter = new ItemListAdapter(holderFactory);
        recyclerView.setAdapter(new LRecyclerViewAdapter(answerAdapter));
        statHelper = new AnswerPresenter(new FaqDetailCallback(this));
    }

    @Override
    protected void initData() {
        titleBar.getTitle_text().setText(R.string.question_detail);
        titleBar.getRight_button().setText("分享");
        titleBar.getRight_button().setVisibility(View.VISIBLE);
        reloadDetail();
    }

    @Override
    protected void bindListeners() {
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRight_button().setOnClickListener(new FaqDetailShareListener(this));
        recyclerView.setOnRefreshListener(new FaqDetailRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new FaqDetailLoadMoreListener(this));
        statusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadDetail();
            }
        });
        submitButton.setOnClickListener(new FaqDetailAnswerClickListener(this));
        reAnswerButton.setOnClickListener(new FaqDetailReAnswerClickListener(this));
        payButton.setOnClickListener(new FaqDetailStatClickListener(this));
        answersButton.setOnClickListener(new FaqDetailClickListener(this));
    }

    /**
     * Asks for the question again; FaqDetailDataCallback binds the reply.
     */
    void reloadDetail() {
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            recyclerView.refreshComplete(0);
            statusView.showMessage("网络异常，请检查网络");
            showErrorState();
            return;
        }
        QuestionAction request = QuestionAction.GET_QUESTION_DETAIL;
        request.addParam("questionId", questionId);
        detailTask = new QuestionRequest(request, new FaqDetailDataCallback(this));
        resetState();
        detailTask.start();
    }

    /**
     * Shows the question: its rows follow what the current user may see and do.
     */
    void bindQuestion(QuestionResponse response) {
        recyclerView.refreshComplete(0);
        QuestionDetail question = response.getFaqQuestion();
        if (question == null) {
            statusView.showMessage(response.getMsg());
            showErrorState();
            return;
        }
        String identity = userIdentity(question);
        boolean canRead = "asker".equals(identity) || "answer".equals(identity)
                || "1".equals(question.getPayFlag()) || "1".equals(question.getFreeBrowse());
        List<QuestionDetailResponse> rows = new ArrayList<>();
        rows.add(row(ROW_HEAD, response, identity));
        if (response.getTopicLibs() != null && !response.getTopicLibs().isEmpty()) {
            rows.add(row(ROW_TOPICS, response, identity));
        }
        if (!UserSession.isLoggedIn()) {
            rows.add(row(ROW_LOGIN, response, identity));
        } else if (canRead) {
            rows.add(row(ROW_ANSWERS, response, identity));
        } else {
            QuestionDetailResponse note = row(ROW_MESSAGE, response, identity);
            note.setMsg("支付" + question.getBrowseCost() + "元后可查看回答");
            rows.add(note);
        }
        boolean mayAnswer = "answer".equals(identity) && !"1".equals(question.getIsAnswer());
        if (mayAnswer) {
            rows.add(row(ROW_ANSWER_FORM, response, identity));
        }
        answerAdapter.setItems(rows);
        answerAdapter.notifyDataSetChanged();
        payButton.setVisibility(UserSession.isLoggedIn() && !canRead ? View.VISIBLE : View.GONE);
        submitBtn(mayAnswer ? 0 : 1);
        reAnswerButton.setVisibility("answer".equals(identity) && "1".equals(question.getIsAnswer()) ? View.VISIBLE : View.GONE);
    }

    /**
     * "asker" for the user who asked, "answer" for an expert who may answer, "other" for anyone
     * else.
     */
    private String userIdentity(QuestionDetail question) {
        String uid = UserSession.uid;
        if (uid != null && uid.equals(question.getAskUserID())) {
            return "asker";
        }
        if (UserSession.isLoggedIn() && UserSession.isProfessor) {
            return "answer";
        }
        return "other";
    }

    private static QuestionDetailResponse row(int showType, QuestionResponse response, String identity) {
        QuestionDetailResponse row = new QuestionDetailResponse();
        row.setShowType(showType);
        row.setFaqQuestion(response.getFaqQuestion());
        row.setFaqAnswers(response.getFaqAnswers());
        row.setTopicLibs(response.getTopicLibs());
        row.setUserIdentify(identity);
        return row;
    }

    /**
     * Shows the reply of buying the answers, then asks for the question again.
     */
    void showContent(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
        reloadDetail();
    }

    /**
     * Opens the full list of answers.
     */
    void openAnswerList() {
        Intent intent = new Intent(this, FaqAnserListActivity.class);
        intent.putExtra("questionID", questionId);
        startActivity(intent);
    }

    /**
     * 0 lets the user send an answer; 1 (answered, or not allowed) hides the button.
     */
    void submitBtn(int state) {
        submitButton.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    public void showLoadingDialog() {
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("\u6b63\u5728\u63d0\u4ea4\uff0c\u8bf7\u7a0d\u5019...");
            loadingDialog.setHorizontal(false);
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Sends what the user put into the answer form; FaqDetailHandler gets the result.
     */
    public void submitAnswer() {
        AnswerDraft draft = holderFactory.getDraft();
        if (draft == null || (StringUtils.isEmpty(draft.getAnswerContent()) && draft.getImageList().isEmpty()
                && StringUtils.isEmpty(draft.getAudioPath()))) {
            dismissLoadingDialog();
            ToastUtils.show(this, "请输入回答内容");
            return;
        }
        AnswerInfo info = new AnswerInfo();
        info.setAnswerContent(draft.getAnswerContent());
        info.setQuestionId(questionId);
        info.setImageList(draft.getImageList());
        info.setAudioPath(draft.getAudioPath());
        EventBus.getDefault().post(1, "answer_loading_view");
        submitTask = new AnswerSubmitter(info, this, handler);
        submitTask.submit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        holderFactory.clear();
        detailTask = null;
    }
}
