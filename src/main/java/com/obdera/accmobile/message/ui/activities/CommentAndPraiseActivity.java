/*
 * Lists the signed-in user's likes, comments or friend-circle posts in a paged pull-to-refresh
 * list, choosing one of three list requests from the intent's type. Every request reports back
 * through buildDataCallBack, which dispatches on the request's name. List pages are appended, or
 * replace the list after a refresh. Like, unlike, ignore and no-see results patch the touched item
 * or drop rows. The last tapped view and item live in clickedTextView and selectedPraise, so a
 * response updates whatever was touched most recently. findViews must read type before initExtras
 * builds the list request, and listView must be found before any response reaches refreshAdapter.
 */
package com.obdera.accmobile.message.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.daytest.net.request.DayTestRequest;
import com.obdera.accmobile.daytest.net.api.DayTestRequestType;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.feed.adapter.CommentAdapter;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.im.StateDrawables;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.message.entity.DayTestSimpleObject;
import com.obdera.accmobile.message.widget.BottomActionDialog;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.Dialogs;

public class CommentAndPraiseActivity<S> extends BaseModelActivity implements DataCallback, AdapterView.OnItemClickListener, XListView.XListViewListener, CommentAdapter.OnDayTestClickListener, CommentAdapter.OnCommentActionListener {
    private XListView listView;
    private CommentAdapter adapter;
    /**
     * Created once in initExtras and reused for every page load; only the page bounds change
     * between sends.
     */
    private MessageRequest<S> listRequest;
    private MessageRequest<S> goodRequest;
    private MessageRequest<S> cancelGoodRequest;

    private TextView clickedTextView;
    private CommentAndPraise selectedPraise;
    /**
     * The page window is ten rows, 1 to 10 at first. Each load-more shifts both ends by 10 (11–20,
     * then 21–30), a refresh resets it to 1–10, and a failed load-more shifts it back.
     */
    private int pageStart = 1;
    private int pageEnd = 10;
    /**
     * These flags tell the list response whether to clear old rows first and which XListView
     * indicator to stop.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private String type;//0表示赞，1表示评论，其他表示朋友圈
    private List<CommentAndPraise> praiseList = new ArrayList<>();

    /**
     * Writes the current window bounds into the shared listRequest and sends it; the page arrives
     * in buildDataCallBack.
     */
    private void loadList() {
        listRequest.getRequest().addParam("pageNumStart", pageStart + "");
        listRequest.getRequest().addParam("pageNumEnd", pageEnd + "");

        listRequest.start();
    }

    /**
     * The adapter is built on the first call with the current type and this activity as both
     * listeners; later calls only notify it of changes.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new CommentAdapter(this, praiseList, type);
            adapter.setDayTestListener(this);
            adapter.setActionListener(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void removePraise(CommentAndPraise praise) {
        praiseList.remove(praise);
        refreshAdapter();
    }

    /**
     * Drops every row whose beUid equals the selected item's, not just the selected row. The
     * iterator's remove is used so the list can shrink while it is being walked.
     */
    private void removeByBeUid(CommentAndPraise praise) {
        Iterator<CommentAndPraise> it = praiseList.iterator();
        while (it.hasNext()) {
            CommentAndPraise item = it.next();
            if (item.getBeUid().equals(praise.getBeUid())) it.remove();
        }
        refreshAdapter();
    }

    @Override
    public void onGoodClick(TextView view, CommentAndPraise praise) {
        // Both fields are set before the request starts, so the response handler knows which view
        // and which item to update.
        if (NetworkUtil.isConnected(this)) {
            clickedTextView = view;
            selectedPraise = praise;
            // For an item already liked ("1"), MESSAGE_DEL_GOOD is sent through goodRequest;
            // otherwise MESSAGE_ADD_GOOD is sent through cancelGoodRequest. Each request object is
            // made once and then reused.
            if ("1".equals(praise.getIsGood())) {//赞了，取消赞
                if (goodRequest == null) goodRequest = new MessageRequest<>(MessageType.MESSAGE_DEL_GOOD, this);
                goodRequest.getRequest().addParam("messageID", praise.getMessageID());
                goodRequest.start();
            } else {//没有赞，点击赞
                if (cancelGoodRequest == null)
                    cancelGoodRequest = new MessageRequest<>(MessageType.MESSAGE_ADD_GOOD, this);
                cancelGoodRequest.getRequest().addParam("messageID", praise.getMessageID());
                cancelGoodRequest.start();
            }
        } else {
            ToastUtils.show(this, "请连接网络");
        }
    }

    @Override
    public void onAvatarClick(CommentAndPraise praise) {
        // Kept so that a later ignore or no-see response removes the rows belonging to this item.
        selectedPraise = praise;

        BottomActionDialog actionDialog = new BottomActionDialog(this);
        actionDialog.setActionListener(new PraiseActionCallback(this, praise));
        actionDialog.show();
    }

    @Override
    public void onDayTestClick(DayTestSimpleObject object) {
        if (NetworkUtil.isConnected(context)) {
            Dialogs.showLoading(this, "正在加载...");
            // Fetches the question for that subject and practice date while a loading dialog
            // shows; DayTestQuestionCallback receives the clicked object along with the result.
            BaseBuilder<Question> request = new DayTestRequest(DayTestRequestType.DAYTEST_GETQUESTIONANDOPTIONS, new DayTestQuestionCallback(this, object));
            request.getRequest().addParam("subjectID", object.getSubjectID());
            request.getRequest().addParam("practiceDate", object.getQuesDate());
            request.start();
        } else {
            ToastUtils.show(context, "请连接网络");
        }
    }

    @Override
    public void onRecycleClick(CommentAndPraise praise) {
        Intent intent = new Intent(this, CommentAndPraiseDetailActivity.class);
        intent.putExtra("commentAndPraise", praise);
        // Always passes type "1" here, whereas row taps in onItemClick pass this screen's own
        // type.
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_comment_and_praise);
    }

    @Override
    protected void setListeners() {
        listView = (XListView) findViewById(R.id.xlv_comment_and_praise);
    }

    @Override
    protected void initExtras() {
        showLoadingView();
        // Type "1" gives MESSAGE_GET_MY_NEW_LIST, "0" gives MESSAGE_GET_GOOD_LIST, and anything
        // else, including a missing extra (null), gives MESSAGE_GET_FRIEND_NEWS.
        listRequest = "1".equals(type) ? new MessageRequest<S>(MessageType.MESSAGE_GET_MY_NEW_LIST, this) :
                "0".equals(type) ? new MessageRequest<S>(MessageType.MESSAGE_GET_GOOD_LIST, this) : new MessageRequest<S>(MessageType.MESSAGE_GET_FRIEND_NEWS, this);
        listRequest.getRequest().addParam("siteID", SiteCodeResolver.getSiteCode());
        loadList();
    }

    @Override
    protected void findViews() {
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {//我的评论
            titleBar.getTitle_text().setText("评论");
        } else if ("0".equals(type)) {//我的点赞
            titleBar.getTitle_text().setText("赞");
        } else {
            titleBar.getTitle_text().setText("朋友圈");
        }
        titleBar.getRight_button().setVisibility(View.GONE);
    }

    @Override
    protected void updateUI() {
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this, 1157);
        titleBar.getLeft_button().setOnClickListener(new CommentAndPraiseCloseListener(this));
    }

    MessageRequest<S> ignoreRequest;
    MessageRequest<S> noSeeRequest;

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Runs for every response, including like and remove results, not only list loads.
        hideLoadingView();
        if (response.getSuccess()) {
            switch (response.getRequest().name()) {
                case "MESSAGE_ADD_GOOD":
                    // A success is applied locally without reloading the list. For example,
                    // goodCnt 4 becomes 5 and the label shows "5" after a like, then returns to 4
                    // after an unlike.
                    StateDrawables.setLeftIcon(this, clickedTextView, R.drawable.friends_sends_pressed_red, 10);
                    selectedPraise.setIsGood("1");
                    selectedPraise.setGoodCnt(selectedPraise.getGoodCnt() + 1);
                    clickedTextView.setText(selectedPraise.getGoodCnt() + "");
                    break;
                case "MESSAGE_DEL_GOOD":
                    StateDrawables.setIconWithStates(this, clickedTextView, R.drawable.good_normle, R.drawable.good_red, 10);
                    selectedPraise.setIsGood("0");
                    selectedPraise.setGoodCnt(selectedPraise.getGoodCnt() - 1);
                    clickedTextView.setText(selectedPraise.getGoodCnt() + "");
                    break;
                case "MESSAGE_MESSAGE_IGNORE":
                    removePraise(selectedPraise);
                    break;
                case "MESSAGE_NO_SEE":
                    removeByBeUid(selectedPraise);
                    break;
                default:
                    // The default branch handles the three list requests; the cast relies on their
                    // data being a list of items.
                    List<CommentAndPraise> objects = (List<CommentAndPraise>) response.getData();

                    if (refreshing) {
                        listView.stopRefresh();
                        refreshing = false;
                        // Old rows are cleared only once the refreshed page arrives, so they stay
                        // visible while it loads.
                        praiseList.clear();
                        refreshAdapter();
                    }
                    if (loadingMore) {
                        loadingMore = false;
                        listView.stopLoadMore();
                    }
                    // A null or empty page leaves the rows and the load-more setting unchanged. A
                    // full page of 10 or more rows enables load-more; a page of 7 disables it.
                    if (objects != null && objects.size() > 0) {
                        praiseList.addAll(objects);
                        if (objects.size() >= 10) listView.setPullLoadEnable(true);
                        else listView.setPullLoadEnable(false);
                        refreshAdapter();
                    }
                    break;
            }
        } else {
            switch (response.getRequest().name()) {
                case "MESSAGE_GET_FRIEND_NEWS":
                case "MESSAGE_GET_GOOD_LIST":
                case "MESSAGE_GET_MY_NEW_LIST"://消息列表获取失败
                    if (refreshing) {
                        listView.stopRefresh();
                        refreshing = false;
                    }
                    if (loadingMore) {
                        loadingMore = false;
                        listView.stopLoadMore();
                        // Undoes the shift from onLoadMore so the next attempt asks for the same
                        // page, for example 11–20 back to 1–10.
                        pageStart -= 10;
                        pageEnd -= 10;
                    }
                    showErrorView();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        if (praiseList.size() > 0) {
            // Positions are offset by one from praiseList, so position 1 opens praiseList index 0.
            CommentAndPraise praise = praiseList.get(position - 1);
            Intent intent = new Intent(this, CommentAndPraiseDetailActivity.class);
            intent.putExtra("commentAndPraise", praise);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        pageStart += 10;
        pageEnd += 10;
        loadList();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        pageStart = 1;
        pageEnd = 10;
        loadList();
    }

}
