/*
 * Pages through asked questions ten at a time, either the viewer's own (type 1) or another user's
 * (type 2), and lets the viewer act on items through item and child clicks. loadList sets
 * pageOffset from loadType and queries BrowseQuestionApi with an OtherAskedDataCallback.
 * handleError and handleResponse turn the reply into the error view, the empty view or adapter
 * data. Two event-bus subscriptions keep the list current: one marks a matching item as answered,
 * and the other reloads from the first page. An AnswerPresenter built in initViews reports through
 * OtherAskedCallback, while showAskDialog and dismissDialog handle the prompt and loading dialogs.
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
import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;
import com.telnofen.questionlibray.base.callback.RequestCallback;
import com.telnofen.questionlibray.common.BaseModelActivity;
import app.feedback.entity.RefreshEvent;
import app.answer.upload.AnswerPresenter;
import question.mine.adapter.OtherAskedAdapter;
import question.parser2.BrowseQuestionApi;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAskedQuestion;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description : 我提问过的列表
 */

public class OtherAskedListActivity extends BaseModelActivity {
  private static String TAG = "OtherAskedListActivity";
  /**
   * Given to the adapter as its starting list and scanned by refreshItemState; the local list of
   * the same name in handleResponse shadows it.
   */
  List<OtherAskedQuestion.QuestionListBean> questionList = new ArrayList<>();
  String questionId;
  /**
   * Created in initViews, so it is null before that point.
   */
  AnswerPresenter dataLoader;
  /**
   * 2 loads from the first page and replaces the list; 1 appends the next page. Set before each
   * loadList call.
   */
  int loadType = 2;
  private LRecyclerView recyclerView;
  private OtherAskedAdapter adapter;
  private LRecyclerViewAdapter wrapperAdapter;
  private int type;    //1 我的    2 别人的
  private String uid;
  /**
   * Offset of the last requested page, moved in steps of 10 to match the page size.
   */
  private int pageOffset = 0;
  private LoadingDialog loadingDialog;
  /**
   * Built when the field is initialized, so it exists before initViews hands it to the
   * AnswerPresenter.
   */
  private RequestCallback<String> loadCallback = new OtherAskedCallback(this);

  @Override
  protected void initData() {

  }

  @Override
  protected void initViews() {
    dataLoader = new AnswerPresenter(loadCallback);
    initRecyclerView();
    // loadList runs after initRecyclerView because checkNetwork calls
    // recyclerView.refreshComplete.
    loadList();
  }

  final void loadList() {
    // With no network, checkNetwork has shown the error view, and pageOffset is left as it was.
    if (checkNetwork()) {
      return;
    }
    OtherAskedDataCallback askedCallback = new OtherAskedDataCallback(this);
    // Example: a refresh followed by two load-mores requests offsets 0, 10 and 20.
    if (loadType == 2) {
      pageOffset = 0;
    } else {
      pageOffset += 10;
    }
    // Types other than 1 and 2 send nothing, even though the offset has already changed.
    if (type == 2) {
      BrowseQuestionApi.getUserAskedQuestions(uid, pageOffset + "", askedCallback);
    } else if (type == 1) {
      BrowseQuestionApi.getMyAskedQuestions(pageOffset + "", askedCallback);
    }

  }

  private void initRecyclerView() {
    adapter = new OtherAskedAdapter(this.context, questionList);
    wrapperAdapter = new LRecyclerViewAdapter(adapter);
    recyclerView = (LRecyclerView) findViewById(R.id.lrv_asked);
    recyclerView.setAdapter(wrapperAdapter);
    recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
    recyclerView.setRefreshProgressStyle(2);
    recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    recyclerView.setFooterViewColor(R.color.text_color_555555, R.color.text_color_555555, R.color.text_line_color);
    recyclerView.setOnRefreshListener(new OtherAskedRefreshListener(this));
    recyclerView.setOnLoadMoreListener(new OtherAskedLoadMoreListener(this));
    adapter.setOnItemClickListener(new OtherAskedItemClickListener(this));
    // Clicks on views inside an item get their own listener, separate from whole-item clicks.
    adapter.setOnChildClickListener(new OtherAskedChildClickListener(this));
    // Stays visible until finishLoading or checkNetwork hides it.
    loadingView.showView();
  }

  private boolean checkNetwork() {
    if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
      loadingView.hideView();
      // Ends a pull-to-refresh in progress so its spinner stops.
      recyclerView.refreshComplete(10);
      errorView.setErrText("网络异常");
      showErrorView(true);
      return true;
    }
    return false;
  }

  @Subscriber(tag = "refresh_list_view")
  private void refreshItemState(RefreshEvent event) {
    // Events need a question id and a nonzero tag. Tag 3 marks the item as answered; any other
    // nonzero tag only redraws a matching item.
    if (event == null || !StringUtils.isNotNull(event.getQuetionID()) || event.getRefreshTag() == 0) {
      return;
    }
    if (questionList == null) {
      return;
    }
    // Only the first item with a matching id is touched.
    for (OtherAskedQuestion.QuestionListBean item : questionList) {
      if (!event.getQuetionID().equals(item.getQuestionID())) {
        continue;
      }
      if (event.getRefreshTag() == 3) { //回答了
        item.setHasAnswer(1);
      }
      adapter.notifyDataSetChanged();
      break;
    }
  }

  final void finishLoading() {
    loadingView.hideView();
    // Reports a page size of 10, the same step loadList uses.
    recyclerView.refreshComplete(10);
    // Clears no-more so load-more works again; showList turns it back on when a page is short.
    recyclerView.setNoMore(false);
  }

  @Override
  protected void release() {

  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.mine_activity_asked_list_layout);
    // Paired with unregister in onDestroy; both subscriber methods depend on this registration.
    EventBus.getDefault().register(this);
    // A missing type extra defaults to 2; start already limits type to 1 or 2.
    type = getIntent().getIntExtra("type", 2);
    uid = getIntent().getStringExtra("uid");
    if (type == 2) {
      titleBar.getTitle_text().setText("TA提问过的");
    } else {
      titleBar.getTitle_text().setText("我提问过的");
    }
  }

  @Override
  protected void initListeners() {
    titleBar.getLeft_button().setOnClickListener(new OtherAskedBackListener(this));
  }

  /**
   * @param context context 上下文
   * @param type    1 我的    2 别人的
   * @param uid     用户id
   */
  public static void start(Context context, int type, String uid) {
    // Both checks only log and return, so a bad uid or type leaves the caller where it is.
    if (!StringUtils.isNotNull(uid)) {
      Logger.debug("faq", TAG + "go2MineActivity: 参数null");
      return;
    }
    if (type != 1 && type != 2) {
      Logger.debug("faq", TAG + "go2MineActivity: 参数null");
      return;
    }
    Intent intent = new Intent(context, OtherAskedListActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("uid", uid);
    context.startActivity(intent);
  }

  void handleResponse(BuildResponse buildResult) {
    // Reads results without null or size checks, so it relies on handleError having returned false
    // for this response.
    OtherAskedQuestion browse = (OtherAskedQuestion) buildResult.getResults().get(0);
    // A code other than 1 is a failure. A load-more gives back its 10, and a non-null reply
    // supplies the message for the error view.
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
    List<OtherAskedQuestion.QuestionListBean> questionList = browse.getQuestionList();
    // An empty page has already been handled by checkEmptyList.
    if (checkEmptyList(questionList)) {
      return;
    }
    showList(questionList);
  }

  private void showList(List questionList) {
    errorView.setVisible(false);
    // Example: 4 items ends paging, while 10 leaves load-more on even if the next page is empty.
    if (questionList.size() < 10) {
      recyclerView.setNoMore(true);
    } else {
      recyclerView.setNoMore(false);
    }
    // Load-more appends; a refresh replaces the adapter's data.
    if (loadType == 1){
      adapter.addData(questionList);
    }else {
      adapter.setData(questionList);
    }
  }

  private boolean checkEmptyList(List questionList) {
    // Null counts as empty. On load-more the offset keeps its added 10 here, whereas handleError
    // gives it back.
    if (questionList != null && questionList.size() > 0) {
      return false;
    } else if (loadType == 2) {
      adapter.clearData();
      errorView.setErrText("暂无问题数据");
      showErrorView(false);
    } else {
      recyclerView.setNoMore(true);
    }
    return true;
  }

  boolean handleError(BuildResponse buildResult) {
    // Returns true when this method has finished with the response and nothing more should read
    // it.
    if (!buildResult.isSuccess()) {
      if (loadType == 1){
        // Gives back the 10 added in loadList so a retry asks for the same page.
        pageOffset -= 10;  // 加载更多失败时把偏移量减回来
      }
      showErrorView(true);
      return true;
    }else if (buildResult.getResults() == null || buildResult.getResults().size() <= 0){
      // Empty results on a refresh show the no-question view without network styling.
      if (loadType == 2) {
        errorView.setErrText("暂无问题数据");
        showErrorView(false);
      } else {
        pageOffset -= 10;
      }
      return true;
    }
    return false;
  }

  private void showErrorView(boolean netError) {
    errorView.setVisible(true);
    errorView.setNetError(netError);
    // Each time the error view is shown, a new retry listener is attached.
    errorView.setRetryListener(new OtherAskedClickListener(this));
  }

  @Override
  protected void onDestroy() {
    // Unregisters before super.onDestroy so bus events stop before teardown.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Any string posted on this tag reloads the list; the payload itself is never read.
   */
  @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
  private void refreshUI(String ignored) {
    // Forces a reload from offset 0, even if the last action was a load-more.
    loadType = 2;
    loadList();
  }

  public void dismissDialog() {
    // The field is cleared after dismissing, so a second call does nothing; if dismiss throws, the
    // exception is only printed.
    if (loadingDialog != null) {
      try {
        loadingDialog.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
      loadingDialog = null;
    }
  }

  final void showAskDialog(String msg) {
    final AskFreeDialog dialog = new AskFreeDialog(this);
    try {
      // If show throws, the stack trace is printed and the exit view is still filled in below.
      dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
    AskFreeDialog.ExitView view = dialog.getExitView();
    view.contentText.setText(msg);
    view.confirmButton.setText("确定");
    // The confirm listener is given this dialog along with the activity.
    view.confirmButton.setOnClickListener(new OtherAskedDialogClickListener(this, dialog));
  }

}
