/*
 * Lets the user pick topics for a question, shown in a three-column grid. Topics already chosen
 * arrive in the "topiclib" extra. requestTopics loads the full list through AskRequest, and
 * TopicRequestCallback handles the result. EventBus updates keep the title counter in step with
 * selections, and listener classes handle submit, back and reload. getIntentData registers the
 * activity with EventBus, and onDestroy unregisters it and the adapter.
 */
package com.telnofen.questionlibray.ask.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;
import app.question.library.R;
import ask.adapter.TopicAdapter;
import app.question.params.QuestionRequestType;
import app.question.request.AskRequest;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 该页面主要用来显示话题标签
 */
public class AskTopicActivity extends BaseModelActivity {
    private TextView submitButton;//右上角标题
    private RecyclerView topicRecyclerView;//显示的列表
    private AskRequest topicRequest;//发起的网络请求
    private RequestType request;//请求的携带数据

    TopicAdapter topicAdapter;//话题列表的适配器
    /**
     * 显示所有的话题标签
     */
    List<TopicLibBean> topics;

    /**
     * 选中的话题
     */
    ArrayList<TopicLibBean> selectedTopics;
    /***
     * 传递过来的话题,可能没有
     */
    ArrayList<TopicLibBean> initialTopics;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.ask_topic_acitvity);
    }

    /**
     * 首次请求数据
     */
    final void requestTopics() {
        //网络判断
        if (NetworkUtil.isNetworkAvailable(this)) {
            // When online, the loading view is shown and GET_TOPIC is sent.
            showLoadingView();
            request = QuestionRequestType.GET_TOPIC;
            topicRequest = new AskRequest(request, new TopicRequestCallback(this));
            topicRequest.execute();
        } else {
            // When offline, the error view is shown with a message, and its reload listener can
            // try again.
            errorView.setErrorVisible(true);
            errorView.setErrorText("网络连接异常，请检查网络");
            showErrorView();
        }
    }

    /**
     * 可能存在的刷新操作
     *
     * @param clickCount 点击次数
     */
    @Subscriber(tag = "update_title")
    private void updateTitle(int clickCount) {
        if (selectedTopics != null) {
            // The title reads "所属话题（count/limit）", where limit is the list size capped at 5. For
            // example, a count of 2 with 3 topics gives "所属话题（2/3）". Nothing happens while
            // selectedTopics is null.
            if (selectedTopics.size() > 5) {
                titleBar.getTitle_text().setText(
                        "所属话题" + "（" + clickCount + "/" + 5 + "）");
            } else {
                titleBar.getTitle_text().setText(
                        "所属话题" + "（" + clickCount + "/" + selectedTopics.size() + "）");
            }

        }
    }


    /** The topic list has no pull-to-refresh; ending the load hides the loading view. */
    final void stopRefresh() {
        // There is no refresh header here, so ending a load only hides the loading view.
        hideLoadingView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in getIntentData.
        EventBus.getDefault().unregister(this);
        if (topicAdapter != null) {
            topicAdapter.unregister();
        }
        topicRequest = null;
        request = null;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        topicRecyclerView = (RecyclerView) findViewById(R.id.rlc_topic);
        submitButton = (TextView) findViewById(R.id.tv_submit_topic);
        // The grid has three columns.
        DLGridLayoutManager manager = new DLGridLayoutManager(this, 3);
        topicRecyclerView.setLayoutManager(manager);
        topicAdapter = new TopicAdapter();
        topicRecyclerView.setAdapter(topicAdapter);
    }

    @Override
    protected void initData() {
        // The request starts before topics is assigned. The title starts at 0 of 5.
        requestTopics();
        topics = new ArrayList<>();
        titleBar.getTitle_text().setText("所属话题（0/5）");
    }

    @Override
    protected void getIntentData() {
        // Registration happens here, before the views are built, so the subscribers are active
        // from the start.
        EventBus.getDefault().register(this);
        //初始数据
        initialTopics = (ArrayList<TopicLibBean>) getIntent().getSerializableExtra("topiclib");
    }

    @Subscriber(tag = "up_title")
    public void updateTitel(int clickcount) {

        // This does the same title update as updateTitle, but for the "up_title" tag.
        if (selectedTopics != null) {
            if (selectedTopics.size() > 5) {
                titleBar.getTitle_text().setText("所属话题（" + clickcount + "/" + 5 + "）");
            } else {
                titleBar.getTitle_text().setText("所属话题（" + clickcount + "/" + selectedTopics.size() + "）");
            }
        }
    }

    /**
     * 话题的点击监听事件
     */
    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(new TopicSubmitListener(this));
        // Reload after an error runs through TopicFirstLoadTask.
        errorView.setOnReloadListener(new TopicFirstLoadTask(this));
        titleBar.getLeft_button().setOnClickListener(new TopicBackListener(this)
        );
    }
}
