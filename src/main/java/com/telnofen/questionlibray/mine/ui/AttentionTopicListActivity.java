/*
 * Shows a paged list of topics followed by one user, fetched ten at a time through
 * BrowseQuestionApi.getAttentionTopicList. setContentLayout reads type and uid from the intent and
 * sets the title; initData builds the list view and loads the first page. loadList moves
 * pageOffset before a load-more request, and failures move it back. showList and handleEmptyList
 * use requestType to choose between append and replace and to set the footer. An EventBus tag
 * reloads from the first page.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.TopicEntity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.player.ColorRes;
import app.player.IdRes;
import app.LayoutIds;
import module.faq.core.mine.adapter.AttentionTopicAdapter;
import question.parser2.BrowseQuestionApi;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述：关注的话题列表
 * Intent跳转：
 * Intent intent = new Intent(context, AttentionTopicListActivity.class);
 *  intent.putExtra("type", type);
 * intent.putExtra("uid", uid);
 * context.startActivity(intent);
 */
public class AttentionTopicListActivity extends BaseModelActivity  {

    private static String TAG = AttentionTopicListActivity.class.getSimpleName();

    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private AttentionTopicAdapter listAdapter;
    /**
     * Given to AttentionTopicAdapter's constructor and not filled by this class.
     */
    List<TopicEntity.ExpertListBean> topicList = new ArrayList<>();//关注的topic List
    /**
     * 2 means a refresh from offset 0 and 1 means load the next page; the paging and empty-result
     * branches all test it.
     */
    int requestType = 2;
    /**
     * Moves in steps of 10, matching the short-page test in showList.
     */
    private int pageOffset = 0;
    private int type;
    /**
     * Sent as the only identity in the request; it may be null when the extra is missing.
     */
    private String uid;

    @Override
    protected void onDataReady() {

    }

    @Override
    protected void setListeners() {

    }

    final void loadList() {
        // With no network the error state is already shown, and the offset is left as it was.
        if (checkNetwork()) return;
        // For example, a load more from 0 asks for 10, and a refresh always asks for 0.
        if (requestType == 2) {
            pageOffset = 0;
        } else {
            pageOffset += 10;
        }
        AttentionTopicDataCallback callback = new AttentionTopicDataCallback(this);
        BrowseQuestionApi.getAttentionTopicList(uid, pageOffset + "", callback);
    }

    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadingView.hideView();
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
        initListView();
        loadList();
    }

    /**
     * 初始化视图
     */
    private void initListView() {

        listAdapter = new AttentionTopicAdapter(
                context, topicList, type);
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
        recyclerView.setOnRefreshListener(new AttentionTopicRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new AttentionTopicLoadMoreListener(this));

        // The item click listener is set on the LRecyclerViewAdapter wrapper, while the
        // follow-action listener goes on AttentionTopicAdapter itself.
        lRecyclerViewAdapter.setOnItemClickListener(new AttentionTopicItemClickListener(this));
        listAdapter.setAttentionListener(new AttentionTopicAttentionListener(this));
        loadingView.showView();
    }


    @Override
    protected void setContentLayout() {
        setContentView(LayoutIds.mine_activity_common_list_layout);
        EventBus.getDefault().register(this);
        // type defaults to 2, giving the TA title, when the extra is absent.
        type = getIntent().getIntExtra("type", 2);
        uid = getIntent().getStringExtra("uid");
        titleBar.getLeft_button().setOnClickListener(
                new AttentionTopicBackClickListener(this));
        if (type == 2)
            titleBar.getTitle_text().setText("TA关注的话题");
        else
            titleBar.getTitle_text().setText("我关注的话题");
    }

    /**
     * Only type is checked; uid is passed on as given.
     */
    public static void startTopicList(Context context,int type, String uid) {
        if (type != 1 && type != 2) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        Intent intent = new Intent(context, AttentionTopicListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    private void refreshUI(String questionId) {
        // Ignores the question id and reloads from offset 0.
        requestType = 2;
        loadList();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in setContentLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    final void finishLoading() {
        loadingView.hideView();
        recyclerView.refreshComplete(10);
        recyclerView.setNoMore(false);
    }


    private void showError(boolean isError) {
        // isError false is used for empty results and true for failures.
        stateView.setLoading(true);
        stateView.setError(isError);
        stateView.setOnReloadListener(new AttentionTopicClickListener(this));
    }


    /**
     * 处理一般逻辑
     */
    void handleResponse(BuildResponse response) {
        // getData() must already be checked as non-empty; a null entity shows no message in the
        // else branch.
        TopicEntity topicEntity = (TopicEntity) response.getData().get(0);
        if (topicEntity != null && topicEntity.getCode() == 1) {
            List<TopicEntity.ExpertListBean> list = topicEntity.getExpertList();
            if (handleEmptyList(list)) {
                return;
            }
            showList(list);
        } else {
            if (requestType == 1) {
                pageOffset -= 10;
            }
            if (topicEntity != null) {
                stateView.showToast(topicEntity.getMsg());
            }
            showError(true);
        }
    }

    /**
     * 处理list成功时的界面更新
     */
    private void showList(List list) {
        stateView.setLoading(false);
        // For example, 4 topics set no more, and 10 leave loading open.
        if (list.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }

        // Load more appends and a refresh replaces.
        if (requestType == 1)
            listAdapter.appendData(list);
        else
            listAdapter.replaceData(list);
    }

    /**
     * 处理请求失败或结果为空的情况
     */
    boolean checkResponse(BuildResponse response) {
        if (!response.getSuccess()) {
            // Undoes the advance made in loadList, so a retry asks for the same offset.
            if (requestType == 1) {
                pageOffset -= 10;
            }
            showError(true);
            return true;
        }
        // An empty load-more result only takes the offset back, with no message.
        if (response.getData() == null || response.getData().size() <= 0) {
            if (requestType == 2) {
                stateView.showToast("暂无话题数据");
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
        // A refresh clears old rows before showing the empty state; load more only marks the
        // footer as no more.
        if (list == null || list.size() <= 0) {
            if (requestType == 2) {
                listAdapter.clear();
                stateView.showToast("暂无关注的话题");
                showError(false);
            } else {
                recyclerView.setNoMore(true);
            }
            return true;
        }
        return false;
    }
}
