/*
 * Shows a paged list of the questions a user has browsed, requested from BrowseQuestionApi by an
 * offset that moves in steps of 10. The shared loadMode field picks the request kind: 2 resets
 * pageOffset to 0 and replaces the adapter rows, 1 advances it by 10 and appends them. initData
 * and the tagged event-bus subscriber call loadList, which hands each response to a new
 * ReadListDataCallback. handleResult screens a response, returning true to stop, and
 * onBrowseResult turns the first data item into rows or into a stateView message.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.BrowseQuestion;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.player.ColorRes;
import app.player.IdRes;
import app.LayoutIds;
import app.answer.upload.AnswerPresenter;
import faq.question.lib.common.callback.ResultCallback;
import question.mine.adapter.BrowseQuestionAdapter;
import question.parser2.BrowseQuestionApi;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 浏览过的问题列表
 */
public class ReadListActivity extends BaseModelActivity {
    private LRecyclerView recyclerView;
    private BrowseQuestionAdapter contentAdapter;
    private LoadingDialog loadingDialog;
    /**
     * List passed to BrowseQuestionAdapter when the recycler view is set up.
     */
    List<BrowseQuestion.QuestionListBean> dataList = new ArrayList<>();
    /**
     * User whose browsing history is requested; sent with every page request.
     */
    private String browseUserId;
    private LRecyclerViewAdapter lRecyclerAdapter;
    String questionId;
    AnswerPresenter answerPresenter;
    private static String TAG = ReadListActivity.class.getSimpleName();
    // 请求数据入参类型: 2 刷新, 1 加载更多
    int loadMode = 2;

    /**
     * Read from the "type" extra with default 2; it only picks the title text.
     */
    private int listType;

    /**
     * Offset sent as the page parameter: 0 on refresh, plus 10 per load-more, and minus 10 again
     * when a load-more fails, returns no data items or gets a code other than 1.
     */
    private int pageOffset = 0;

    private ResultCallback<String> presenterCallback = new ReadListCallback(this);// 回答问题回调

    @Override
    protected void initParams() {
        //处理传过来的数据
        Intent intent = getIntent();
        // Null if the activity was started without this extra; start() only launches after
        // StringUtils.isNotEmpty accepts the ID.
        browseUserId = intent.getStringExtra("browseUserID");
    }

    @Override
    protected void initView() {
        setContentView(LayoutIds.mine_activity_common_list_layout);
        // Paired with unregister in onDestroy; registration lets the tagged refreshUI subscriber
        // receive events.
        EventBus.getDefault().register(this);


        listType = getIntent().getIntExtra("type", 2);
        titleBar.getLeft_button().setOnClickListener(new ReadListBackListener(this));
        // Any value other than 2 gives the second title; start() only passes 1 or 2.
        if (listType == 2) {
            titleBar.getTitle_text().setText("TA看过的");
        } else {
            titleBar.getTitle_text().setText("我看过的");
        }

    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initExtras() {
    }


    @Override
    protected void initData() {
        answerPresenter = new AnswerPresenter(presenterCallback);
        // initRecyclerView must run before loadList, because the offline path and the result
        // handlers use recyclerView and contentAdapter.
        initRecyclerView();
        // 初次执行(下拉刷新)
        loadList();
    }

    /**
     * 初始化recyclerview滚动组件
     */
    private void initRecyclerView() {
        //翻页相关初始化
        contentAdapter = new BrowseQuestionAdapter(context, dataList);
        lRecyclerAdapter = new LRecyclerViewAdapter(contentAdapter);
        recyclerView = (LRecyclerView) findViewById(IdRes.lrv_common);
        recyclerView.setAdapter(lRecyclerAdapter);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(2);//refresh样式
        recyclerView.a("拼命加载中", "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
        recyclerView.a(ColorRes
                .text_color_555555, ColorRes.text_color_555555, ColorRes.text_line_color);
        recyclerView.setOnRefreshListener(new ReadListRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new ReadListLoadMoreListener(this));
        contentAdapter.setOnItemClickListener(new ReadListItemClickListener(this));
        // The loading view stays up until onLoadComplete or the offline check hides it.
        loadingView.showView();
    }

    // 请求结束: 隐藏加载页并结束刷新
    final void onLoadComplete() {
        loadingView.hideView();
        // The null check lets this run before initRecyclerView; setNoMore(false) clears any
        // end-of-list state set earlier.
        if (recyclerView != null) {
            recyclerView.a(10);
            recyclerView.setNoMore(false);
        }
    }

    // 请求数据
    final void loadList() {
        // Offline returns before pageOffset changes, so the offset does not advance for a request
        // that never goes out.
        if (isNetworkUnavailable()) {
            return;
        }
        //发送回调接口
        ReadListDataCallback callback = new ReadListDataCallback(this);
        // Example: refresh gives offset 0; three load-mores then give 10, 20 and 30, each sent as
        // a string.
        if (loadMode == 2) {
            pageOffset = 0;
        } else {
            pageOffset = pageOffset + 10;
        }
        BrowseQuestionApi.requestBrowseList(browseUserId, pageOffset + "", callback);
    }

    private boolean isNetworkUnavailable() {
        // Uses recyclerView without a null check, so it relies on initRecyclerView having run; it
        // shows stateView with the retry button.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadingView.hideView();
            recyclerView.a(10);
            stateView.setTipText("网络异常");
            setLoadState(true);
            return true;
        }
        return false;
    }

    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    private void refreshUI(String s) {
        loadMode = 2;
        loadList();
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops refresh events from reaching the finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Nulled after dismiss, so a second call does nothing.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 回答问题弹窗
     */
    final void showFreeDialog(String msg) {
        final AskFreeDialog dialog = new AskFreeDialog(this);
        // A failing show is only printed; the text and confirm button are still set up below.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final AskFreeDialog.ExitView view = dialog.getExitView();
        view.contentText.setText(msg);
        view.confirmButton.setText("确定");
        view.confirmButton.setOnClickListener(new AskDialogClickListener(this, dialog));
    }

    /**
     * 请求结果回调
     */
    @SuppressWarnings("unchecked")
    void onBrowseResult(BuildResponse response) {
        // Reads the first data item, so it needs a non-empty data list, which a false result from
        // handleResult guarantees.
        BrowseQuestion userDetailModel = (BrowseQuestion) response.getData().get(0);
        // Code 1 is the only success code; any other code or a null model shows the message, or
        // the default text, with a retry button and undoes a load-more step.
        if (userDetailModel != null && userDetailModel.getCode() == 1) { // 判断请求结果
            List<BrowseQuestion.QuestionListBean> list = userDetailModel.getQuestionList();
            if (isEmptyList(list)) return;
            showQuestions(list);
        } else {
            if (loadMode == 1) {
                pageOffset = pageOffset - 10;
            }
            stateView.setTipText(userDetailModel != null ? userDetailModel.getMsg() : "暂无问题数据");
            setLoadState(true);
        }
    }

    public static void start(Context context, int type, String browseUserID) {
        // Both guards only log and return, so an invalid call opens nothing.
        if (!StringUtils.isNotEmpty(browseUserID)) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        // For example, type 3 is rejected here, though initView would give it the same title as
        // type 1.
        if (type != 1 && type != 2) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        Intent intent = new Intent(context, ReadListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("browseUserID", browseUserID);
        context.startActivity(intent);
    }

    private boolean isEmptyList(List<BrowseQuestion.QuestionListBean> list) {
        // Empty on refresh clears the adapter and shows the empty tip without a retry button;
        // empty on load-more only marks the end, and pageOffset keeps its advanced value.
        if (list == null || list.size() <= 0) {
            if (loadMode == 2) {
                contentAdapter.clear();
                stateView.setTipText("暂无问题数据");
                setLoadState(false);
            } else {
                recyclerView.setNoMore(true);
            }
            return true;
        }
        return false;
    }

    private void showQuestions(List<BrowseQuestion.QuestionListBean> list) {
        stateView.setVisible(false);
        // 不足一页时不再加载更多
        if (list.size() < 10) {
            // For example, 7 rows end paging, while exactly 10 rows keep load-more enabled even if
            // no further rows exist.
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
        if (loadMode == 1) {
            contentAdapter.addData(list);
        } else {
            contentAdapter.setData(list);
        }
    }

    /**
     * 对 loadList() 的结果处理
     *
     * @param response loadList() 的返回结果
     * @return 是否终止loadList()
     */
    boolean handleResult(BuildResponse response) {
        // 请求结果: 失败
        if (!response.getSuccess()) {
            // A failed load-more gives its step back: offset 20 returns to 10, and the next
            // load-more asks for 20 again.
            if (loadMode == 1) {
                pageOffset = pageOffset - 10;
            }
            // Failure shows the retry button on refresh and load-more alike.
            setLoadState(true);
            return true;
        }

        // 请求结果: 成功, 判断是否返回数据
        if (response.getData() != null && response.getData().size() > 0) {
            return false;
        }

        // Successful but empty: refresh shows the empty tip without retry, while load-more only
        // undoes its offset step.
        if (loadMode == 2) {
            stateView.setTipText("暂无问题数据");
            setLoadState(false);
        } else {
            pageOffset = pageOffset - 10;
        }
        return true;
    }

    /**
     * 无数据或加载失败时 提示文本及按钮设置
     */
    private void setLoadState(boolean showBtn) {
        stateView.setVisible(true);
        stateView.setButtonVisible(showBtn);
        // Each call installs a new ReadListClickListener on the retry control; showBtn only sets
        // whether the button is visible.
        stateView.setRetryClickListener(new ReadListClickListener(this));
    }

}
