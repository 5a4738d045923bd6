/*
 * Shows one FAQ question. Its answers come as a web page loaded from FAQ_GETFAQLIST. When
 * questionFlag is "0", the original exam question is also shown in a QuestionFragment. init reads
 * the intent extras and, given a faqID, asks CourseInfoRequest for the question's info. findViews
 * sets the title and bottom layout from those extras, and updateUI loads the exam question and the
 * page. The ask and related buttons lead to FaqAskActivity and FaqQuestionAboutActivity, and a
 * result code 2 from the ask page runs updateUI again.
 */
package com.obdera.accmobile.faq.activities;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.ui.fragment.QuestionFragment;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.ask.NetworkTaskRunner;
import com.obdera.accmobile.faq.ask.WebPresenter;
import com.obdera.accmobile.question.request.CourseInfoRequest;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.accmobile.faq.submit.FaqLectureSubmit;
import com.obdera.framework.util.ToastUtil;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5ProgressWebView;

import java.util.List;

/**
 * 用户点击问题列表跳转到问题详细页
 *
 */
public class FaqQuestionInfoActivity<S> extends
        BaseModelFragmentActivity implements DataCallback<S> {
    /**
     * Created in findViews. FaqQuestionJsBridge uses it to play and stop the answers' audio, and
     * onPause stops it too.
     */
    WebPresenter presenter;
    // 标题栏
    private TitleBarView titleBar;
    // 布局文件中的控件
    private X5ProgressWebView webView;
    private Button askButton;
    private Button relatedButton;
    private LinearLayout answerLayout;
    private TextView tipText;
    private LinearLayout bottomLayout;
    // 跳转传递过来的数据
    private String boardId;
    private String boardName;
    private String categoryId;
    private String categoryType;
    private String majorId;
    private String title;
    private String questionId;
    private String source;
    private String questionFlag;
    private String topicId;
    private String faqId;
    /**
     * 0 selects the full list URL with topic, faq and user IDs. Any other value sends only the
     * course ID and question number.
     */
    private int fromType = 0;
    private boolean isEssence = false;
    // 问题的答案
    private QuestionFragment questionFragment;
    // h5交互接口
    private JsBridge jsBridge;
    // 事件处理的集中处理
    Handler mHandler = new FaqQuestionInfoHandler(this);

    /**
     * 获取传递的值
     */
    private void loadIntentExtras() {
        boardId = getIntent().getStringExtra("boardID");
        boardName = getIntent().getStringExtra("boardName");
        categoryId = getIntent().getStringExtra("categoryID");
        categoryType = getIntent().getStringExtra("faq_category_type");
        majorId = getIntent().getStringExtra("majorID");
        title = getIntent().getStringExtra("title");
        questionId = getIntent().getStringExtra("questionID");
        faqId = getIntent().getStringExtra("faqID");
        source = getIntent().getStringExtra("source");
        questionFlag = getIntent().getStringExtra("questionFlag");
        topicId = getIntent().getStringExtra("topicID");
        // Both default when the caller leaves them out. FaqMainWebActivity never sends fromType,
        // so its questions get 0.
        fromType = getIntent().getIntExtra("fromType", 0);
        isEssence = getIntent().getBooleanExtra("isEsse", false);
        // The info request starts here, before any view is looked up. FaqReadStatusCallback
        // receives the result.
        if (!TextUtils.isEmpty(faqId)) {
            loadFaqInfo(faqId);
        }

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.faq_qa_layout);
    }

    @Override
    public void buildDataCallBack(BuildResponse<S> response) {
        // Only the first item is used, and it is cast to Question, so S has to be a Question type
        // for the cast to hold. An empty list leaves the answer layout untouched.
        if (response.getSuccess()) {
            List<S> data = response.getData();
            if (data.size() > 0) {
                questionFragment = new QuestionFragment<S>();
                questionFragment = QuestionFragment.newSingleInstance(
                        (Question) data.get(0), true, false);
                // Puts the fragment built from that first Question into faq_answer_layout.
                replace(questionFragment, R.id.faq_answer_layout);
            }
        } else {
            ToastUtils.show(this, "获取数据失败");
        }
    }

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleBarView(this);
        return titleBar;
    }

    @Override
    protected void findViews() {
        titleBar.getRight_button().setVisibility(View.GONE);
        tipText = (TextView) findViewById(R.id.faq_loading_tip);
        webView = (X5ProgressWebView) findViewById(R.id.faq_web);
        askButton = (Button) findViewById(R.id.faq_ask_btn);
        relatedButton = (Button) findViewById(R.id.faq_related_btn);
        answerLayout = (LinearLayout) findViewById(R.id.faq_answer_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.faq_question_bottom);
        // 根据questionFlag判断来显示不同的标题名称
        if ("0".equals(questionFlag)) {
            titleBar.getTitle_text().setText("查看原题");
        } else {
            titleBar.getTitle_text().setText("答疑详情");
        }

        // Entries opened as essence, as from the related-questions page, hide the bottom layout.
        if (isEssence) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        tipText.setVisibility(View.GONE);
        // webView.webView is the inner web view of the progress wrapper. The presenter, the JS
        // bridge and loadUrl all work on it.
        presenter = new WebPresenter(webView.webView, this);
    }

    @Override
    protected void setListeners() {

        // 标题栏左键响应事件

        titleBar.getLeft_button().setOnClickListener(new CloseClickListener(this));

        // 提问按钮点击事件
        askButton.setOnClickListener(new NetworkCheckClickListener(this));
        relatedButton.setOnClickListener(new RelatedQuestionClickListener(this));
    }


    /**
     * 进入相关问题列表
     */
    final void openRelatedQuestions() {

        Intent intent = new Intent(this, FaqQuestionAboutActivity.class);
        intent.putExtra("faq_id", faqId);
        intent.putExtra("faq_title", "相关问题");
        startActivity(intent);
    }

    /**
     * 进入提问的页面
     */
    final void askQuestion() {

        FaqAskInfo askinfo = new FaqAskInfo();
        // Ask type 0 here, whereas FaqSelectChapterActivity sets 1.
        askinfo.setAskType(0);
        askinfo.setBoardID(boardId);
        askinfo.setTopicID(topicId);
        askinfo.setUserName(SessionFacade.getUserGrade());
        // 如果source不为空，就设置source为问题标题
        askinfo.setAskTitle(TextUtils.isEmpty(source)?title:source);
        askinfo.setCategoryID(categoryId);
        askinfo.setMajorID(majorId);
        askinfo.setCategoryType(categoryType);
        // An empty board ID, or one equal to "0", blocks asking and shows a toast instead of
        // opening the ask page.
        if (StringUtils.isNotEmpty(askinfo.getBoardID()) &&!askinfo.getBoardID().equals("0")) {
            Intent askIntent = new Intent(this, FaqAskActivity.class);
            askIntent.putExtra("askinfo", askinfo);// 传递格式化好的提问对象
            // Request code 1 pairs with the check in onActivityResult.
            startActivityForResult(askIntent,
                    1);
        } else {
            ToastUtil.show("暂时无法提问，请向在线客服反馈");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 refreshes. For example, a result of 0 for request 1
        // changes nothing.
        if (2 == resultCode && 1 == requestCode) {
            // updateUI reloads the exam question when flagged, then adds the JS interface and
            // loads the page again.
            updateUI();
        }
    }

    @Override
    protected void init() {

        loadIntentExtras();

    }

    @Override
    protected void updateUI() {
        if (StringUtils.isNotEmpty(questionFlag) && "0".equals(questionFlag)) {
            // questionFlag为0时请求原题数据
            loadExamQuestion();
        } else {
            // 否则隐藏答案布局
            answerLayout.setVisibility(View.GONE);

        }
        // h5提供的相关接口
        jsBridge = new FaqQuestionJsBridge(this, webView.webView);
        // Registered before loadUrl so that the page being loaded can call it.
        webView.webView.addJavascriptInterface(jsBridge, "JavaScriptInterface");
        webView.webView.loadUrl(buildFaqListUrl());
    }


    private void loadExamQuestion() {
        // The params go onto the object held by FAQ_EXAM_QUESTION itself, and the same keys are
        // set again on each call.
        RequestType request = FaqCountType.FAQ_EXAM_QUESTION;
        request.addParam("questionID", questionId);
        request.addParam("userID", SessionFacade.getOrgName());
        // This activity is the DataCallback, so the answer arrives in buildDataCallBack.
        FaqLectureSubmit<S> requestCallBack = new FaqLectureSubmit<S>(request, this);
        requestCallBack.load();
    }

    private String buildFaqListUrl() {
        // FAQ_GETFAQLIST is shared, so the params of an earlier question are cleared first.
        RequestType faqListRequest = FaqCountType.FAQ_GETFAQLIST;
        faqListRequest.getMap().clear();
        faqListRequest.addParam("siteCourseID", boardId);
        faqListRequest.addParam("qNo", questionId);
        if (fromType == 0) {
            faqListRequest.addParam("topicID", topicId);
            faqListRequest.addParam("faqID", faqId);
            faqListRequest.addParam("userID", SessionFacade.getOrgName());
        }
        return new FaqParamBuilder().build(faqListRequest);
    }

    final void setVoiceCallback() {
        NetworkTaskRunner.loadFreeCount(new FreeFaqCountCallback(this));
    }

    /**
     * 根据faqId请求问题信息
     */
    private void loadFaqInfo(String faqIdString) {
        CourseInfoRequest.getInstance().request(faqIdString, new FaqReadStatusCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever this screen is paused, so audio started from the page does not
        // keep playing behind another screen.
        presenter.stopPlayback();
    }
}
