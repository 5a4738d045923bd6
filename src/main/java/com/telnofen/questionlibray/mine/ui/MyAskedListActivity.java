/*
 * Lists questions a user has asked, ten per page, either the viewer's own (type 1) or another
 * user's (type 2, by uid). loadList chooses the offset from loadType and calls BrowseQuestionApi
 * with a MyAskedDataCallback. handleError deals with failed or empty replies, and handleResponse
 * hands a good page to showList, which replaces or extends the adapter data. pageOffset is shared
 * state: it moves up by 10 before a load-more request and goes back by 10 when that request fails.
 * The screen also listens on the event bus to mark items, and when opened from a push it restarts
 * the app on finish.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.helper.NavigationHelper;
import app.feedback.entity.RefreshEvent;
import question.mine.adapter.MyAskedAdapter;
import question.parser2.BrowseQuestionApi;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.MyAskedQuestion;
import com.telnofen.questionlibray.push.LocalImageListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description : 我提问过的列表
 */

public class MyAskedListActivity extends BaseModelActivity {
  private static String TAG = "MyAskedListActivity";
  /**
   * Given to the adapter in initRecyclerView and scanned by refreshItemState; the local list of
   * the same name in handleResponse shadows it.
   */
  List<MyAskedQuestion.QuestionListBean> questionList = new ArrayList<>();
  /**
   * 2 loads from the first page and replaces the list; 1 appends the next page. Listeners set this
   * before calling loadList.
   */
  int loadType = 2;
  private LRecyclerView recyclerView;
  private MyAskedAdapter adapter;
  private LRecyclerViewAdapter wrapperAdapter;
  private int type;    //1 我的    2 别人的
  private String uid;
  /**
   * Offset of the first question in the last requested page; it moves in steps of 10 to match the
   * page size checked in showList.
   */
  private int pageOffset = 0;
  /**
   * True when the screen came from a push, either through LocalImageListener or the jpush extra;
   * finish reads it.
   */
  private boolean fromPush;

  @Override
  protected void initData() {

  }

  @Override
  protected void initViews() {
    initRecyclerView();
    // The first load runs after initRecyclerView because checkNetwork calls
    // recyclerView.refreshComplete and needs the view to exist.
    loadList();
  }

  final void loadList() {
    // Without network, checkNetwork has already shown the error view and ended the refresh, so no
    // request is sent and pageOffset stays unchanged.
    if (checkNetwork()) {
      return;
    }
    MyAskedDataCallback askedCallback = new MyAskedDataCallback(this);
    // Example: a refresh followed by three load-mores asks for offsets 0, 10, 20 and 30.
    if (loadType == 2) {
      pageOffset = 0;
    } else {
      pageOffset += 10;
    }
    // A type other than 1 or 2 sends no request, although pageOffset has already been set above.
    if (type == 2) {
      BrowseQuestionApi.getUserAskedQuestions(uid, pageOffset + "", askedCallback);
    } else if (type == 1) {
      BrowseQuestionApi.getMyAskedQuestions(pageOffset + "", askedCallback);
    }

  }

  private void initRecyclerView() {
    adapter = new MyAskedAdapter(this.context, questionList);
    wrapperAdapter = new LRecyclerViewAdapter(adapter);
    recyclerView = (LRecyclerView) findViewById(R.id.lrv_asked);
    recyclerView.setAdapter(wrapperAdapter);
    recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
    recyclerView.setRefreshProgressStyle(2);
    recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    recyclerView.setFooterViewColor(R.color.text_color_555555, R.color.text_color_555555, R.color.text_line_color);
    recyclerView.setOnRefreshListener(new MyAskedRefreshListener(this));
    recyclerView.setOnLoadMoreListener(new MyAskedLoadMoreListener(this));
    adapter.setOnItemClickListener(new MyAskedItemClickListener(this));
    // The loading view stays up until finishLoading or checkNetwork hides it.
    loadingView.showView();
  }

  private boolean checkNetwork() {
    if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
      loadingView.hideView();
      // Ends any pull-to-refresh in progress so the list does not stay in its refreshing state.
      recyclerView.refreshComplete(10);
      errorView.setErrText("网络异常");
      showErrorView(true);
      return true;
    }
    return false;
  }

  @Subscriber(tag = "refresh_list_view")
  private void refreshItemState(RefreshEvent event) {
    // Events need a question id and a nonzero refresh tag. Only tag 2 changes an item, but any
    // other nonzero tag on a matching item still causes a redraw.
    if (event == null || !StringUtils.isNotNull(event.getQuetionID()) || event.getRefreshTag() == 0) {
      return;
    }
    if (questionList == null) {
      return;
    }
    // Stops at the first item whose id matches, so later items with the same id are left as they
    // are.
    for (MyAskedQuestion.QuestionListBean item : questionList) {
      if (!event.getQuetionID().equals(item.getQuestionID())) {
        continue;
      }
      if (event.getRefreshTag() == 2) { //采纳了
        item.setAnsAcceptFlag(3);
      }
      adapter.notifyDataSetChanged();
      break;
    }
  }

  final void finishLoading() {
    loadingView.hideView();
    // Reports a page size of 10, the same step loadList uses.
    recyclerView.refreshComplete(10);
    // Re-enables load-more; showList can turn no-more back on when a short page arrives.
    recyclerView.setNoMore(false);
  }

  @Override
  protected void release() {

  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.mine_activity_asked_list_layout);
    // Paired with unregister in onDestroy; without it refresh_list_view events would not reach
    // refreshItemState.
    EventBus.getDefault().register(this);
    if (getIntent() != null) {
      // A push launch takes type and uid from LocalImageListener. Any other launch reads the type,
      // uid and jpush extras, and type defaults to 2.
      LocalImageListener localImageListener = LocalImageListener.parse(getIntent());
      if (localImageListener.isFromPush()) {
        type = LocalImageListener.type;
        uid = LocalImageListener.getUid();
        fromPush = true;
      } else {
        type = getIntent().getIntExtra("type", 2);
        uid = getIntent().getStringExtra("uid");
        fromPush = getIntent().getBooleanExtra("jpush", false);
      }
    }
    // Any type other than 2, including 1, gets the own-list title.
    if (type == 2) {
      titleBar.getTitle_text().setText("TA提问过的");
    } else {
      titleBar.getTitle_text().setText("我提问过的");
    }
  }

  @Override
  protected void initListeners() {
    titleBar.getLeft_button().setOnClickListener(new MyAskedBackListener(this));
  }

  @Override
  public void finish() {
    super.finish();
    // Runs after super.finish, and only for screens opened from a push.
    if (fromPush) {
      NavigationHelper.restartApp(this);
    }
  }

  /**
   * @param context context 上下文
   * @param type    1 我的    2 别人的
   * @param uid     用户id
   */
  public static void startFromPush(Context context, int type, String uid) {
    // Unlike start, uid is not checked here. FLAG_ACTIVITY_NEW_TASK lets a context that is not an
    // activity start the screen.
    if (type != 1 && type != 2) {
      Logger.debug("faq", TAG + "go2MineActivity: 参数null");
      return;
    }
    Intent intent = new Intent(context, MyAskedListActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("type", type);
    intent.putExtra("uid", uid);
    intent.putExtra("jpush", true);
    context.startActivity(intent);
  }

  /**
   * @param context context 上下文
   * @param type    1 我的    2 别人的
   * @param uid     用户id
   */
  public static void start(Context context, int type, String uid) {
    // Both checks only log and return, so the caller gets no sign that nothing opened.
    if (!StringUtils.isNotNull(uid)) {
      Logger.debug("faq", TAG + "go2MineActivity: 参数null");
      return;
    }
    if (type != 1 && type != 2) {
      Logger.debug("faq", TAG + "go2MineActivity: 参数null");
      return;
    }
    Intent intent = new Intent(context, MyAskedListActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("uid", uid);
    context.startActivity(intent);
  }

  void handleResponse(BuildResponse buildResult) {
    // Reads only the first result and does no null or size check, so handleError must have
    // returned false for this response first.
    MyAskedQuestion browse = (MyAskedQuestion) buildResult.getResults().get(0);
    // A code other than 1 counts as failure. A load-more gives back its 10, and a non-null reply
    // puts its message on the error view.
    if (browse == null || browse.getCode() != 1) {
      if (loadType == 1){
        pageOffset -= 10;
      }
      if (browse != null) {
        errorView.setErrText(browse.getMsg());
      }
      showErrorView(true);
      return;
    }
    List<MyAskedQuestion.QuestionListBean> questionList = browse.getQuestionList();
    // An empty page stops here; checkEmptyList has already shown the empty view or set no-more.
    if (checkEmptyList(questionList)) {
      return;
    }
    showList(questionList);
  }

  private void showList(List questionList) {
    errorView.setVisible(false);
    // A page under 10 items is treated as the last. For example, 7 items turns no-more on, while
    // exactly 10 keeps load-more open even if nothing follows.
    if (questionList.size() < 10) {
      recyclerView.setNoMore(true);
    } else {
      recyclerView.setNoMore(false);
    }
    // Load-more appends to the adapter; any other loadType replaces its data.
    if (loadType == 1){
      adapter.addData(questionList);
    }else {
      adapter.setData(questionList);
    }
  }

  private boolean checkEmptyList(List questionList) {
    // Null and empty are handled alike. On a refresh the adapter is cleared and the no-data view
    // shows without network styling. On load-more only no-more is set, and the offset keeps the 10
    // that loadList added.
    if (questionList != null && questionList.size() > 0) {
      return false;
    } else if (loadType == 2) {
      adapter.clearData();
      errorView.setErrText("暂无数据");
      showErrorView(false);
    } else {
      recyclerView.setNoMore(true);
    }
    return true;
  }

  boolean handleError(BuildResponse buildResult) {
    // Returning true means the response is fully handled here, so handleResponse must not run,
    // because it would read results that are missing.
    if (!buildResult.isSuccess()) {
      if (loadType == 1){
        pageOffset -= 10;  // 加载更多失败时把偏移量减回来
      }
      showErrorView(true);
      return true;
    }else if (buildResult.getResults() == null || buildResult.getResults().size() <= 0){
      // An empty result set on a refresh shows the no-data view as a non-network error.
      if (loadType == 2) {
        errorView.setErrText("暂无数据");
        showErrorView(false);
      } else {
        // Load-more that returned nothing gives back the 10 added in loadList, so the next try
        // asks for the same page.
        pageOffset -= 10;
      }
      return true;
    }
    return false;
  }

  /**
   * netError chooses the network-error style, and a new retry listener is attached each time the
   * view is shown.
   */
  private void showErrorView(boolean netError) {
    errorView.setVisible(true);
    errorView.setNetError(netError);
    errorView.setRetryListener(new MyAskedRetryListener(this));
  }

  @Override
  protected void onDestroy() {
    // Unregisters before super.onDestroy so no bus event reaches an activity that is being torn
    // down.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

}
