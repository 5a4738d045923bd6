/*
 * Lists answered questions in steps of ten, with pull-to-refresh and load-more: another user's
 * answers when type is 2, using otherUid, and the current user's for any other type. initView
 * reads the parameters, initData builds the adapter and sends the first request, and loadList
 * picks the API and moves offset according to loadMode. isResponseInvalid and handleResponse check
 * each reply and either render it or show the error view, undoing the offset step of a failed
 * load-more. EventBus delivers a per-item refresh and a whole-list reload.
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
import com.telnofen.questionlibray.common.helper.NavigationHelper;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.MyAnswerQuestion;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAnswerQuestion;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import app.faq.library.R;
import app.callback2.DataCallback;
import app.feedback.entity.RefreshEvent;
import app.answer.upload.AnswerPresenter;
import question.mine.adapter.MyAnsweredAdapter;
import question.mine.adapter.OtherAnsweredAdapter;
import question.parser2.BrowseQuestionApi;
import com.telnofen.questionlibray.push.LocalImageListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AnsweredListActivity extends BaseModelActivity {
    private static String TAG = "AnsweredListActivity";
    String titleText;
    List questionList = new ArrayList<>(); // OtherAnswerQuestion.QuestionListBean or MyAnswerQuestion.QuestionListBean;
    /**
     * 2 means refresh: loadList resets offset to 0 and renderList replaces the data. Any other
     * value acts as load-more: offset advances and results are appended.
     */
    int loadMode = 2;  //上拉加载还是下拉刷新


    private LoadingDialog loadingDialog;
    AnswerPresenter questionRequest;
    /**
     * Start index of the requested page, sent as a decimal string; e.g. a refresh sends 0, two
     * load-mores send 10 then 20, and a failed third load-more moves 30 back to 20.
     */
    private int offset = 0;
    private LRecyclerViewAdapter recyclerViewAdapter;
    private MyAnsweredAdapter myAnswerAdapter;
    private OtherAnsweredAdapter otherAnswerAdapter;
    private LRecyclerView recyclerView;

    /**
     * 接收参数
     */
    private int type;
    /**
     * Sent only by the type-2 request; the push path reads it from LocalImageListener, the normal
     * path from the otherUid extra.
     */
    private String otherUid;
    private boolean fromPush;

    /**
     * 请求回调
     */
    private DataCallback<String> responseCallback = new AnsweredListCallback(this);

    /**
     * Hides the loading view, ends the refresh indicator with 10 and clears the no-more flag so
     * load-more can fire again.
     */
    final void resetListState() {
        loadingView.hideView();
        recyclerView.refreshComplete(10);
        recyclerView.setNoMore(false);
    }


    /**
     * 发送请求
     */
    final void loadList() {
        // Returns before offset changes, so a request skipped for lack of network leaves paging
        // where it was.
        if (isNetworkUnavailable()) {
            return;
        }
        AnsweredListDataCallback listDataCallback = new AnsweredListDataCallback(this);

        if (loadMode == 2) {
            offset = 0;
        } else {
            offset += 10;
        }
        // Only type 2 sends otherUid; every other type calls getMyAnswers with the offset alone.
        if (type == NAVIG_TYPE_OTHER_ANSWER) {
            BrowseQuestionApi.getOtherAnswers(otherUid, "" + offset, listDataCallback);
        } else {
            BrowseQuestionApi.getMyAnswers("" + offset, listDataCallback);
        }
    }


    /**
     * Builds the adapter for the current type over questionList, wraps it for LRecyclerView and
     * wires refresh and load-more; only the type-2 adapter gets an item click listener. Must run
     * before loadList, which uses recyclerView and the adapter set here.
     */
    private void initRecyclerView() {
        if (type == NAVIG_TYPE_OTHER_ANSWER) {
            otherAnswerAdapter = new OtherAnsweredAdapter(context, questionList);
            setAdapterListener();
            recyclerViewAdapter = new LRecyclerViewAdapter(otherAnswerAdapter);
        } else {
            myAnswerAdapter = new MyAnsweredAdapter(context, questionList);
            recyclerViewAdapter = new LRecyclerViewAdapter(myAnswerAdapter);
        }
        recyclerView = (LRecyclerView) findViewById(R.id.lrv_common);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.a("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.a(R.color.text_color_555555, R.color.text_color_555555, R.color.text_line_color);//字体颜色和背景
        recyclerView.setOnRefreshListener(new AnsweredListRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new AnsweredListLoadMoreListener(this));
        loadingView.showView();
    }

    /**
     * With no connection it hides loading, ends the refresh indicator, shows 网络异常 as a network
     * error with retry, and returns true so loadList sends nothing.
     */
    private boolean isNetworkUnavailable() {
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            loadingView.hideView();
            recyclerView.refreshComplete(10);
            errorView.showMessage("网络异常");
            showErrorState(true);
            return true;
        }
        return false;
    }

    private void setAdapterListener() {
        otherAnswerAdapter.setOnItemClickListener(new AnsweredListItemClickListener(this));
    }


    /**
     * Events with no question id or with refresh tag 0 are ignored. For type 2 it redraws after
     * finding the first entry with an equal id, and also marks that entry answered when the tag is
     * 3; for other types nothing happens.
     */
    @Subscriber(tag = "refresh_list_view")
    private void refreshItemState(RefreshEvent event) {
        if (event == null || !StringUtils.isNotEmpty(event.getQuetionID())) {
            return;
        }
        if (event.getRefreshTag() == 0) {
            return;
        }
        if (!(questionList == null))
            if (type == NAVIG_TYPE_OTHER_ANSWER) {
                for (Object item : questionList) {
                    if (event.getQuetionID().equals(((OtherAnswerQuestion.QuestionListBean) item).getQuestionID())) {
                        if (event.getRefreshTag() == 3) {
                            ((OtherAnswerQuestion.QuestionListBean) item).setHasAnswer(1);
                        }
                        otherAnswerAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }

    }

    /**
     * 刷新界面，如果有其他页面发送刷新消息，接收到，重现请求数据
     *
     * @param msg
     */
    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    private void refreshUI(String msg) {
        // Forces refresh mode, so loadList resets offset to 0 and the reply replaces the list
        // rather than appending to it.
        loadMode = 2;
        loadList();
    }


    @Override
    public void finish() {
        super.finish();
        if (fromPush) {
            NavigationHelper.restartApp(this);
        }
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Unregisters before super.onDestroy, pairing with the register in initView, so neither
     * Subscriber method runs on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * initRecyclerView must come before loadList because it creates recyclerView and the adapter
     * the request path uses; both read type, so initView must already have run.
     */
    @Override
    protected void initData() {
        questionRequest = new AnswerPresenter(responseCallback);
        initRecyclerView();
        loadList();
    }


    /**
     * Registers with EventBus, then picks parameters: push data when LocalImageListener reports a
     * push, otherwise the extras written by start or startFromPush. A missing type extra defaults
     * to 2; a null intent leaves type at 0, which takes the non-type-2 branches.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.mine_activity_common_list_layout);
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            if (LocalImageListener.parse(getIntent()).isFromPush()) {
                type = LocalImageListener.type;
                otherUid = LocalImageListener.getUid();
                fromPush = true;
            } else {
                type = getIntent().getIntExtra("type", NAVIG_TYPE_OTHER_ANSWER);
                otherUid = getIntent().getStringExtra("otherUid");
                fromPush = getIntent().getBooleanExtra("jpush", false);
            }
        }

        titleBar.getLeft_button().setOnClickListener(new AnsweredListBackListener(this));

        if (type == NAVIG_TYPE_OTHER_ANSWER) {
            titleBar.getTitle_text().setText("TA回答过的");
        } else {
            titleBar.getTitle_text().setText("我回答过的");
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListeners() {

    }


    /**
     * Dismiss errors are only printed and the field is nulled, so a second call does nothing.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }


    /**
     * The exit view is filled even when show threw; the confirm listener receives both the
     * activity and this dialog.
     */
    final void showFreeDialog(String message) {
        final AskFreeDialog dialog = new AskFreeDialog(this);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AskFreeDialog.ExitView pair = dialog.getExitView();
        pair.messageText.setText(message);
        pair.confirmButton.setText("确定");
        pair.confirmButton.setOnClickListener(new AnsweredListDialogListener(this, dialog));

    }


    /**
     * Same checks as start, but it adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the
     * context is not an Activity, and sets jpush to true so finish restarts the app.
     */
    public static void startFromPush(Context context, int type, String otherUid) {
        if (!StringUtils.isNotEmpty(otherUid)) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        if (type != 1 && type != NAVIG_TYPE_OTHER_ANSWER) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        Intent intent = new Intent(context, AnsweredListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("otherUid", otherUid);
        intent.putExtra("jpush", true);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param type      我或别人
     * @param otherUid
     */
    public static void start(Context context, int type, String otherUid) {
        // Requires a non-empty otherUid and a type of 1 or 2, even for type 1, whose request does
        // not send the uid; a failed check only logs and returns.
        if (!StringUtils.isNotEmpty(otherUid)) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        if (type != 1 && type != NAVIG_TYPE_OTHER_ANSWER) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        Intent intent = new Intent(context, AnsweredListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("otherUid", otherUid);
        context.startActivity(intent);
    }


    /**
     * Fewer than 10 rows marks the last page: 7 rows set no-more, while exactly 10 leave load-more
     * on. A refresh replaces the adapter data; a load-more appends to it.
     */
    private void renderList(List allData) {
        errorView.setVisible(false);
        if (allData.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
        if (loadMode == 2) {
            if (type == NAVIG_TYPE_OTHER_ANSWER) {
                otherAnswerAdapter.setData(allData);
            } else {
                myAnswerAdapter.setData(allData);
            }
        } else {
            if (type == NAVIG_TYPE_OTHER_ANSWER) {
                otherAnswerAdapter.addData(allData);
            } else {
                myAnswerAdapter.addData(allData);
            }
        }
    }

    /**
     * Any type other than 2 follows the getMyAnswers and MyAnsweredAdapter branches.
     */
    private static final int NAVIG_TYPE_OTHER_ANSWER = 2;  //让他的回答

    /**
     * Takes only element 0 of the data, cast to the bean for the current type, so
     * isResponseInvalid must have returned false first or get(0) can fail. Code 1 renders; any
     * other code undoes a load-more step, shows the bean's message when there is a bean, and shows
     * the error view.
     */
    void handleResponse(BuildResponse response) {
        if (type == NAVIG_TYPE_OTHER_ANSWER) {
            OtherAnswerQuestion question = (OtherAnswerQuestion) response.getData().get(0);
            if (question == null || question.getCode() != 1) {
                if (loadMode == 1) {
                    offset -= 10;
                }
                if (question != null) {
                    errorView.showMessage(question.getMsg());
                }
                showErrorState(true);
                return;
            }
            List<OtherAnswerQuestion.QuestionListBean> listData = question.getQuestionList();
            if (isListEmpty(listData)) return;
            renderList(listData);
        } else {
            MyAnswerQuestion question = (MyAnswerQuestion) response.getData().get(0);
            if (question == null || question.getCode() != 1) {
                if (loadMode == 1) {
                    offset -= 10;
                }
                if (question != null) {
                    errorView.showMessage(question.getMsg());
                }
                showErrorState(true);
                return;
            }
            List<MyAnswerQuestion.QuestionListBean> listData = question.getQuestionList();
            if (isListEmpty(listData)) return;
            renderList(listData);
        }
    }

    /**
     * True when the request failed or returned no data. A failure undoes a load-more step and
     * shows a network error. No data on a refresh shows 暂无问题数据 as the empty state; in any other
     * mode it only steps offset back by 10.
     */
    boolean isResponseInvalid(BuildResponse response) {
        if (!response.getSuccess()) {
            if (loadMode == 1) {
                offset -= 10;
            }
            showErrorState(true);
            return true;
        }
        if (response.getData() == null || response.getData().size() <= 0) {
            if (loadMode == 2) {
                errorView.showMessage("暂无问题数据");
                showErrorState(false);
            } else {
                offset -= 10;
            }
            return true;
        }
        return false;
    }

    /**
     * A null or empty list on a refresh clears whichever adapters exist and shows the empty state;
     * on a load-more it only marks no more. Returns true so the caller skips renderList.
     */
    private boolean isListEmpty(List allData) {
        boolean empty = false;
        if (allData == null || allData.size() <= 0) {
            empty = true;
            if (loadMode == 2) {
                if (myAnswerAdapter != null) {
                    myAnswerAdapter.clear();
                }
                if (otherAnswerAdapter != null) {
                    otherAnswerAdapter.clear();
                }
                errorView.showMessage("暂无问题数据");
                showErrorState(false);
            } else {
                recyclerView.setNoMore(true);
            }
        }
        return empty;
    }

    /**
     * true styles the error view as a network error, false as an empty state; a new retry listener
     * is attached on each call.
     */
    private void showErrorState(boolean isError) {
        errorView.setVisible(true);
        errorView.setNetError(isError);
        errorView.setRetryListener(new AnsweredListRetryListener(this));
    }
}
