/*
 * Shows the comments for one question, with paging, likes, and an input field that posts either a
 * new comment or a reply. The question id arrives as an intent extra and is read in
 * setContentView; list requests and new comments use it. The listener and callback classes in this
 * package each hold this activity and work directly on its package-visible fields. The list
 * listeners set rowNumStart, rowNumEnd and refreshType and then call loadComments.
 * CommentListCallback fills comments, and the reply callbacks set replying, replyCommentId and
 * replyContent for SendClickListener.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.exam.adapter3.CommentAdapter;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.MoreCommentData;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.CommentApi;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *      新学员评论页面
 */


public class StudentEvaluateActivity <S> extends BaseModelFragmentActivity {
    private String questionId;
    LRecyclerView commentListView;// 评论列表
    CommentAdapter commentAdapter;// 评论Adapter
    EditText inputEditText;// 输入框

    /**
     * This is the row window sent with each list request. findViews and the refresh listeners
     * reset it to 0 to 30, and LoadMoreListener moves both ends forward by 31.
     */
    int rowNumStart = 0;// 开始行，递增
    int rowNumEnd = 10;// 结束行递增

    String refreshType;// 下拉刷新 or 加载更多
    String replyContent;// 要回复的评论内容：只在需要回复的时候有值
    int replyCommentId;// 要回复的评论ID：只在需要回复的时候有值

    /**
     * Shared with CommentListCallback, which replaces or extends the list, and with
     * CommentItemListener and LikeCallback, which look up entries by list position.
     */
    List<MoreCommentData.CommentListBean> comments = new ArrayList<>();// 获取的评论集合
    private RequestTask<S> commentRequest;// 获取评论的网络请求
    RequestTask<S> themeRequest;// 点赞的网络请求
    private TextView sendView;// 发送评论的控件
    String publishType;// 发布评论 or 发布回复
    RelativeLayout emptyLayout;
    private TextView emptyText;
    RelativeLayout rootLayout;
    int clickPosition;// 点击的条目位置
    /**
     * True while the input is aimed at a reply. The reply callbacks set it, and
     * KeyboardLayoutListener clears it when the keyboard closes.
     */
    boolean replying;

    // 跳转到该页面
    public static void start(Context context, String questionId) {
        Intent intent = new Intent(context, StudentEvaluateActivity.class);
        // This key must match the one read in setContentView.
        intent.putExtra("questionID", questionId);
        context.startActivity(intent);
    }


    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("学员评论");
        // 根布局rootLayout
        rootLayout = (RelativeLayout)findViewById(R.id.rl_root_evaluate);
        // 评论列表
        commentListView = (LRecyclerView) findViewById(R.id.rv_evaluate_details);
        commentListView.setLayoutManager(new DLLinearLayoutManager(this));
        // 顶部头布局
        View reyclerViewHeader = View.inflate(this, R.layout.layout_first_classify, null);
        commentAdapter = new CommentAdapter();
        com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mLRecyclerViewAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(commentAdapter);
        mLRecyclerViewAdapter.a(reyclerViewHeader);
        commentListView.setAdapter(mLRecyclerViewAdapter);
        // 输入框
        inputEditText = (EditText) findViewById(R.id.et_student_input);
        // 发布按钮
        sendView = (TextView) findViewById(R.id.tv_question_bank_send);
        // 空数据布局
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        emptyText = (TextView) findViewById(R.id.empty_text);

        // 第一页页面数据
        rowNumStart = 0;
        rowNumEnd = 30;
        refreshType = "pullRefresh";
        loadingView.showView();
        loadComments();

        // 监听键盘高度的变化
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

    }


    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_student_evaluate);
        // loadComments sends this value as questionID, and publishComment sends it with each new
        // comment.
        questionId = getIntent().getStringExtra("questionID");
    }

    /**
     * Each listener keeps this activity and changes its fields directly. The reply listener is
     * attached only if findViews has already created commentAdapter.
     */
    @Override
    protected void setListeners() {

        // 返回
        titleBar.getLeft_button().setOnClickListener(new BackClickListener(this));

        // 下拉刷新
        commentListView.setOnRefreshListener(new RefreshListener(this));

        // 上拉加载更多
        commentListView.setOnLoadMoreListener(new LoadMoreListener(this));

        // 错误界面的刷新点击事件
        errorView.setRetryClickListener(new RefreshClickListener(this));

        // 评论发布
        sendView.setOnClickListener(new SendClickListener(this));

        // 评论列表的条目点击事件
        if (commentAdapter != null)
            commentAdapter.setReplyListener(new CommentItemListener(this));

    }


    /**
     * 发表回复
     *
     * @param commentId
     * @param commentContent
     */
    final void publishReply(int commentId, String commentContent) {
        // Sends the current input text together with the target comment id and the quoted text.
        // CommentSubmitCallback receives the result.
        EbookUtils.showLoading(this);
        CommentApi.publishReply(this, inputEditText.getText().toString(), String
                .valueOf(commentId), commentContent, new CommentSubmitCallback(this));
    }


    /**
     * 请求评论列表
     */
    final void loadComments() {
        if (NetworkUtil.isConnected(StudentEvaluateActivity.this)) {
            // The request object is created once and then reused, so every later page goes through
            // the same callback with the current row window and refreshType.
            if (commentRequest == null) {
                commentRequest = new RequestTask<S>(RequestCommand.GET_MORE_COMMENT_LIST,
                        new CommentListCallback(this));
            }
            commentRequest.getParams().addParam("rowNumStart", String.valueOf(rowNumStart));
            commentRequest.getParams().addParam("rowNumEnd", String.valueOf(rowNumEnd));
            commentRequest.getParams().addParam("questionID", questionId);
            commentRequest.execute();
        } else {
            // When offline, the error view is shown with a retry button, and that button runs
            // RefreshClickListener.
            showErrorState("请连接网络", true);
        }
    }



    /**
     * 发布评论
     */
    final void publishComment() {
        // The new comment is tied to questionId, and PraiseSubmitCallback receives the result.
        EbookUtils.showLoading(this);
        CommentApi.publishComment(this, inputEditText.getText().toString(), questionId,
                new PraiseSubmitCallback(this));
    }


    /**
     * Used for results with no data: it hides the loading and error views and shows the message in
     * the empty layout.
     */
    final void showEmptyState(String message) {
        loadingView.hideView();
        errorView.hideView();
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(message);
    }

    /**
     * showRefreshFlag decides whether the retry button is visible. The empty layout is not changed
     * here.
     */
    void showErrorState(String message, boolean showRefreshFlag) {
        loadingView.hideView();
        errorView.showView();
        errorView.setErrorText(message);
        errorView.showRetryButton(showRefreshFlag);
    }


    /**
     * 给adapter传点击的某条评论的commentID和content
     * @param commentID
     * @param content
     */
    public void prepareReply(int commentID, String content) {
        // Follows the same steps as CommentItemListener.onPaperSelected: it empties and focuses
        // the input, raises the keyboard, then aims the next send at this comment.
        inputEditText.setText("");
        inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
        replying = true;
        replyCommentId = commentID;
        replyContent = content;
    }


}
