/*
 * Shows the questions the current user was invited to answer, fetched ten at a time through
 * BrowseQuestionApi.getInvitedQuestionList. Unlike the attention lists, pageOffset moves forward
 * only in showList after a page arrives, so a failed request needs no rollback. requestType picks
 * between replace and append and whether empty results show anything. An EventBus subscriber
 * updates a question's accept flag in place when an answer changes elsewhere.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.AdoptQuestion;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.player.ColorRes;
import app.player.IdRes;
import app.LayoutIds;
import app.feedback.entity.RefreshEvent;
import question.mine.adapter.InvitedQuestionAdapter;
import question.parser2.BrowseQuestionApi;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述：受邀列表页面
 */
public class BeInvitedListActivity extends BaseModelActivity {

    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private InvitedQuestionAdapter listAdapter;
    /**
     * Passed to InvitedQuestionAdapter in initListView; refreshItemState edits its beans in place.
     */
    private List<AdoptQuestion.QuestionListBean> questionList = new ArrayList<>();//受邀问题列表
    /**
     * 2 means a refresh and 1 means load more, as set by BeInvitedRefreshListener before loadList.
     */
    int requestType = 2;
    /**
     * Offset for the next request. For example, a refresh asks for 0 and showList moves it to 10;
     * a load more then asks for 10 and moves it to 20.
     */
    private int pageOffset = 0;

    @Override
    protected void onDataReady() {

    }

    @Override
    protected void setListeners() {

    }

    final void loadList() {
        // finishLoading also ends the refresh and resets the footer, which checkNetwork here does
        // not do.
        if (checkNetwork()) {
            finishLoading();
            return;
        }
        // Load more keeps the stored offset, because showList already advanced it.
        if (requestType == 2) {
            pageOffset = 0;
        }
        BeInvitedDataCallback callback = new BeInvitedDataCallback(this);
        BrowseQuestionApi.getInvitedQuestionList(pageOffset + "", callback);
    }

    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadingView.hideView();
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

        listAdapter = new InvitedQuestionAdapter(
                context, questionList);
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
        recyclerView.setOnRefreshListener(new BeInvitedRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new BeInvitedLoadMoreListener(this));
        loadingView.showView();
    }


    @Override
    protected void setContentLayout() {
        setContentView(LayoutIds.mine_activity_common_list_layout);
        EventBus.getDefault().register(this);
        titleBar.getLeft_button().setOnClickListener(
                new BeInvitedBackClickListener(this));
        titleBar.getTitle_text().setText("受邀回答");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BeInvitedListActivity.class);
        context.startActivity(intent);
    }

    @Subscriber(tag = "refresh_list_view")
    private void refreshItemState( RefreshEvent event) {
        // Acts only when the event carries a non-empty question id and a non-zero tag; the first
        // matching question is updated and the search stops.
        if (event != null) {
            if(StringUtils.isNotEmpty(event.getQuetionID())&& event.getRefreshTag()!=0){
                if(this.questionList!=null){
                    for (AdoptQuestion.QuestionListBean bean : questionList){
                        if(event.getQuetionID().equals(bean.getQuestionID())){
                            // Tag 3 sets flag 4 and tag 1 sets flag 6; other tags leave the flag
                            // but still redraw the list.
                            if(event.getRefreshTag()==3){
                                bean.setAnsAcceptFlag(4);
                            }else if(event.getRefreshTag()==1){
                                bean.setAnsAcceptFlag(6);
                            }
                            listAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    final void finishLoading() {
        loadingView.hideView();
        recyclerView.refreshComplete(10);
        recyclerView.setNoMore(false);
    }


    private void showError(boolean isError) {
        stateView.setLoading(true);
        stateView.setError(isError);
        stateView.setOnReloadListener(new BeInvitedClickListener(this));
    }


    /**
     * 处理一般逻辑
     */
    void handleResponse(BuildResponse response) {
        // Relies on checkResponse having ensured the data list is non-empty. A null entity skips
        // the toast and shows the error state.
        AdoptQuestion adoptQuestion = (AdoptQuestion) response.getData().get(0);
        if (adoptQuestion != null && adoptQuestion.getCode() == 1) {
            List<AdoptQuestion.QuestionListBean> list = adoptQuestion.getQuestionList();
            if (handleEmptyList(list)) {
                return;
            }
            showList(list);
        } else {
            if (adoptQuestion != null) {
                stateView.showToast(adoptQuestion.getMsg());
            }
            showError(true);
        }
    }

    /**
     * 处理list成功时的界面更新
     */
    private void showList(List list) {
        stateView.setLoading(false);
        if (list.size() < 10) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }
        // Advances after the footer is decided and before the rows are applied, so the next load
        // more asks for the following page.
        pageOffset += 10;
        if (requestType == 1)
            listAdapter.appendData(list);
        else
            listAdapter.replaceData(list);
    }

    /**
     * 处理请求失败或结果为空的情况
     */
    boolean checkResponse(BuildResponse response) {
        // the offset only advances after a successful page, so a failed request leaves it unchanged
        if (!response.getSuccess()) {
            showError(true);
            return true;
        }
        // An empty load-more result shows nothing and leaves the offset as it was.
        if (response.getData() == null || response.getData().size() <= 0) {
            if (requestType == 2) {
                stateView.showToast("暂无受邀数据");
                showError(false);
            }
            return true;
        }
        return false;
    }

    /**
     * 判断list是否为空
     */
    private boolean handleEmptyList(List list) {
        // A refresh clears old rows and shows the empty state; load more only marks the footer as
        // no more.
        if (list == null || list.size() <= 0) {
            if (requestType == 2) {
                listAdapter.clear();
                stateView.showToast("暂无受邀数据");
                showError(false);
            } else {
                recyclerView.setNoMore(true);
            }
            return true;
        }
        return false;
    }
}
