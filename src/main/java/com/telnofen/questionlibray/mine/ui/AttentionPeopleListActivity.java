/*
 * Shows a paged list of people linked to one user by following, fetched ten at a time through
 * BrowseQuestionApi.getAttentionPeopleList. setContentLayout takes the user, the direction and the
 * push state from the launching intent or from push data, then builds the title. initData wires
 * the list view and asks for the first page. requestType and pageOffset drive paging: loadList
 * moves the offset before a load-more request, the failure paths in checkResponse and
 * handleResponse move it back, and showList or handleEmptyList choose between append and replace
 * and set the footer. An EventBus tag forces a reload from the first page.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.helper.NavigationHelper;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.AttentionFun;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.player.ColorRes;
import app.player.IdRes;
import app.LayoutIds;
import module.faq.core.mine.adapter.AttentionPeopleAdapter;
import question.parser2.BrowseQuestionApi;
import com.telnofen.questionlibray.push.LocalImageListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述：关注的人列表
 * 外部调用类似
 * Intent intent = new Intent(context, AttentionPeopleListActivity.class);
 *                 intent.putExtra("type", type);
 *                 intent.putExtra("otherUid", otherUid);
 *                 intent.putExtra("attentionType", 2);
 *                 context.startActivity(intent);
 */
public class AttentionPeopleListActivity extends BaseModelActivity {

    private static String TAG = AttentionPeopleListActivity.class.getSimpleName();

    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private AttentionPeopleAdapter listAdapter;
    /**
     * This list object is handed to AttentionPeopleAdapter in initListView; this class never adds
     * to it directly.
     */
    List<AttentionFun.AttentionListBean> attentionList = new ArrayList<>();//被关注列表
    /**
     * 2 means refresh from the first page and 1 means load the next page. Listeners set it before
     * calling loadList, and showList and the error paths branch on it.
     */
    int requestType = 2;
    /**
     * Index of the first item of the page last requested, moved in steps of 10, the same page size
     * showList uses to decide whether more remain.
     */
    private int pageOffset = 0;
    /**
     * 1 or 2 when started by the static methods; 2 puts TA in the title and any other value puts
     * 我, and it is also passed to the adapter.
     */
    private int type;
    private String otherUid;
    /**
     * Sent to the request as a string and used by the title; pushes and startFollowingList use 2,
     * startFollowerList uses 1.
     */
    private int attentionType;
    /**
     * Set for push launches; finish then restarts the app.
     */
    private boolean fromJpush;

    @Override
    protected void onDataReady() {

    }

    @Override
    protected void setListeners() {

    }

    final void loadList() {
        // checkNetwork has already shown the error state, and returning here leaves pageOffset
        // unchanged.
        if (checkNetwork()) return;
        // A refresh restarts at 0, and load more advances first. For example, 10 becomes 20, and a
        // failed page puts it back to 10.
        if (requestType == 2) {
            pageOffset = 0;
        } else {
            pageOffset += 10;
        }
        AttentionPeopleDataCallback callback = new AttentionPeopleDataCallback(this);
        BrowseQuestionApi.getAttentionPeopleList(otherUid, attentionType + "", pageOffset + "", callback);
    }

    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadingView.hideView();
            // Ends any running pull-to-refresh even though no request goes out.
            recyclerView.refreshComplete(10);
            stateView.showToast("网络异常");
            showError(true);
            return true;
        }
        return false;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initData() {
        // The view and adapter must exist before loadList, because its callbacks update
        // listAdapter and recyclerView.
        initListView();
        loadList();
    }

    /**
     * 初始化视图
     */
    private void initListView() {

        listAdapter = new AttentionPeopleAdapter(
                context, attentionList, type);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
        recyclerView = (LRecyclerView) findViewById(IdRes.lrv_common);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setLayoutManager(new
                DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setFooterViewHint("拼命加载中",
                "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        recyclerView.setFooterViewColor(ColorRes.text_color_555555,
                ColorRes.text_color_555555, ColorRes.text_line_color);
        // Each listener holds this activity; loadingView stays shown until finishLoading or
        // checkNetwork hides it.
        recyclerView.setOnRefreshListener(new AttentionPeopleRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new AttentionPeopleLoadMoreListener(this));
        listAdapter.setOnItemClickListener(new AttentionPeopleItemClickListener(this));
        listAdapter.setAttentionListener(new AttentionPeopleAttentionListener(this));
        loadingView.showView();
    }


    @Override
    protected void setContentLayout() {
        setContentView(LayoutIds.mine_activity_common_list_layout);
        EventBus.getDefault().register(this);
        // Without an intent, type and attentionType stay 0 and otherUid stays null, so the title
        // becomes 我关注的.
        if (getIntent() != null) {
            // A push launch takes type and uid from LocalImageListener and always uses
            // attentionType 2. Otherwise the extras are read, with type and attentionType
            // defaulting to 2 and jpush to false.
            if (LocalImageListener.parse(getIntent()).isFromPush()) {
                type = LocalImageListener.type;
                otherUid = LocalImageListener.getUid();
                attentionType = 2;
                fromJpush = true;
            } else {
                type = getIntent().getIntExtra("type", 2);
                otherUid = getIntent().getStringExtra("otherUid");
                attentionType = getIntent().getIntExtra("attentionType", 2);
                fromJpush = getIntent().getBooleanExtra("jpush", false);
            }

        }
        titleBar.getLeft_button().setOnClickListener(
                new AttentionBackListener(this));
        // For example, type 2 with attentionType 2 gives 关注TA的, and type 1 with attentionType 1
        // gives 我关注的.
        String userStr;
        if (type == 2)
            userStr = "TA";
        else
            userStr = "我";

        String title;
        if (attentionType == 2)
            title = "关注" + userStr + "的";
        else
            title = userStr + "关注的";
        titleBar.getTitle_text().setText(title);
    }

    //type：1代表我，2代表TA
    public static void startFromPush(Context context, int type, String otherUid) {
        // Nothing starts when StringUtils reports otherUid as empty, or when type is neither 1 nor
        // 2, which is only logged.
        if (!StringUtils.isNotEmpty(otherUid)) {
            return;
        }
        if (type != 1 && type != 2) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        Intent intent = new Intent(context, AttentionPeopleListActivity.class);
        // Android needs the new-task flag when the Context is not an Activity; the jpush extra
        // makes finish restart the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("otherUid", otherUid);
        intent.putExtra("attentionType", 2);
        intent.putExtra("jpush", true);
        context.startActivity(intent);
    }

    /**
     * 启动关注列表
     */
    public static void startFollowingList(Context context, int type, String otherUid) {
        if (!StringUtils.isNotEmpty(otherUid)) {
            return;
        }
        if (type != 1 && type != 2) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        Intent intent = new Intent(context, AttentionPeopleListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("otherUid", otherUid);
        intent.putExtra("attentionType", 2);
        context.startActivity(intent);
    }

    /**
     * 启动被关注的列表
     */
    public static void startFollowerList(Context context, int type, String otherUid) {
        if (!StringUtils.isNotEmpty(otherUid)) {
            return;
        }
        if (type != 1 && type != 2) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        Intent intent = new Intent(context, AttentionPeopleListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("otherUid", otherUid);
        // Differs from startFollowingList only in sending attentionType 1, which switches both the
        // request and the title to the 关注的 form.
        intent.putExtra("attentionType", 1);
        context.startActivity(intent);
    }

    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    private void refreshUI(String questionId) {
        // The question id is ignored; any event with this tag reloads from offset 0 and replaces
        // the rows.
        requestType = 2;
        loadList();
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription made in setContentLayout, so refreshUI is no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    final void finishLoading() {
        loadingView.hideView();
        recyclerView.refreshComplete(10);
        recyclerView.setNoMore(false);
    }

    private void showError(boolean isError) {
        // isError true marks a failure and false an empty result; every call installs a new reload
        // listener.
        stateView.setLoading(true);
        stateView.setError(isError);
        stateView.setOnReloadListener(new AttentionPeopleReloadClickListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // restartApp runs after super.finish has already been called.
        if(fromJpush){
            NavigationHelper.restartApp(this);
        }

    }

    /**
     * 处理一般逻辑
     */
    void handleResponse(BuildResponse response) {
        // Reads only the first element of getData, so it needs the non-empty data that
        // checkResponse tests for.
        AttentionFun attentionFun = (AttentionFun) response.getData().get(0);
        if (attentionFun != null && attentionFun.getCode() == 1) {
            List<AttentionFun.AttentionListBean> list = attentionFun.getAttentionList();
            if (handleEmptyList(list)) {
                return;
            }
            showList(list);
        } else {
            // Takes back loadList's advance, so the next load more asks for the same page again.
            if (requestType == 1) {
                pageOffset -= 10;
            }
            // attentionFun may be null on this branch, in which case no message is shown.
            if (attentionFun != null) {
                stateView.showToast(attentionFun.getMsg());
            }
            showError(true);
        }
    }

    /**
     * 处理list成功时的界面更新
     */
    private void showList(List list) {
        stateView.setLoading(false);
        // A short page means the end. For example, 7 items set no more, while exactly 10 keep the
        // footer ready for another request.
        if (list.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }

        if (requestType == 1)
            listAdapter.appendData(list);
        else
            listAdapter.replaceData(list);
    }

    /**
     * 处理请求失败或结果为空的情况
     */
    boolean checkResponse(BuildResponse response) {
        // Returns true when the response has been dealt with here and handleResponse should not
        // run.
        if (!response.getSuccess()) {
            if (requestType == 1) {
                pageOffset -= 10;
            }
            showError(true);
            return true;
        }
        // An empty refresh shows a toast and the empty state, while an empty load-more result only
        // moves the offset back, silently.
        if (response.getData() == null || response.getData().size() <= 0) {
            if (requestType == 2) {
                stateView.showToast("暂无关注数据");
                showError(false);
            } else {
                pageOffset -= 10;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断list是否为空
     */
    private boolean handleEmptyList(List list) {
        // A refresh clears the adapter so rows from an earlier load do not stay beside the empty
        // state; load more only sets the footer to no more.
        if (list == null || list.size() <= 0) {
            if (requestType == 2) {
                listAdapter.clear();
                stateView.showToast("暂无关注数据");
                showError(false);
            } else {
                recyclerView.setNoMore(true);
            }
            return true;
        }
        return false;
    }
}
