/*
 * Screen listing questions that wait for an answer, grouped into topic tabs. init sets the title
 * bar, sends the topic list request and sets up the error view. TopicListCallback then fills the
 * tab layout and pager, or shows the error view, whose retry button calls loadTopics again.
 */
package com.telnofen.questionlibray.phone.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import app.question.core.R;
import topic.action.TopicAction;
import topic.request.TopicRequest;

/**
 * Title: question
 * Description: 待回答页面
 */
public class WaitAnswerActivity extends BaseModelFragmentActivity {

    // 顶部tab
    TabLayout tabLayout;
    /**
     * Filled by findViews and later given its adapter by TopicListCallback.
     */
    ViewPager viewPager;

    // 话题请求
    private TopicRequest<TopicLibBean> topicLoader;

    /**
     * Assigned by TopicListCallback once topics arrive.
     */
    PagerAdapter pagerAdapter;


    @Override
    protected void release() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void findViews() {
        tabLayout = (TabLayout) findViewById(R.id.tb_wait_title);
        viewPager = (ViewPager) findViewById(R.id.vp_wait_content);
    }

    @Override
    protected void init() {
        setupTitleBar();
        loadTopics();
        // 定制重试加载数据
        setupErrorView();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_wait_answer);
    }

    /**
     * 请求话题分类
     */
    final void loadTopics() {
        // The request is created once and reused, so each retry reloads through the same loader
        // and callback.
        if (null == topicLoader) {
            topicLoader = new TopicRequest<>(TopicAction.GetTopicList, new TopicListCallback(this), 0);
        }
        topicLoader.load();
        // Shown after the load starts; TopicListCallback hides it when the response arrives.
        loadingView.showView();
    }

    /**
     * 设置重试的逻辑
     */
    private void setupErrorView() {
        errorView.setRetryEnabled(true);
        errorView.setErrorText(getString(R.string.noNetWork));
        // The retry click reissues the topic request through loadTopics.
        errorView.setRetryClickListener(new WaitRetryClickListener(this));
    }

    /**
     * 设置titleBar
     */
    private void setupTitleBar() {
        titleBar.getTitle_text().setText("待回答");
        titleBar.getLeft_button().setOnClickListener(new WaitBackClickListener(this));
    }
}
