/*
 * Builds the waiting-answer screen's topic tabs from the topic list response. An extra 全部 entry is
 * put first, one WaitAnswerFragment is made per topic with that topic's id as its argument, and
 * both lists go to a pager adapter bound to the tab layout.
 */
package com.telnofen.questionlibray.phone.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import app.question.adapter.TopicPagerAdapter;
import app.question.ui.WaitAnswerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题回调成功调用
 */
class TopicListCallback implements DataCallback<TopicLibBean> {
    final WaitAnswerActivity activity;

    TopicListCallback(WaitAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<TopicLibBean> buildResponse) {
        // The loading view is hidden before the data is checked, so it goes away on both the tab
        // path and the error path.
        activity.loadingView.hideView();
        List<TopicLibBean> topics = buildResponse.getData();
        // A null or empty list shows the error view, whose retry button calls loadTopics again.
        if (topics != null && topics.size() > 0) {
            List<Fragment> fragments = new ArrayList<Fragment>();
            TopicLibBean allTopic = new TopicLibBean();
            allTopic.setTopicName("全部");
            // Inserted at index 0 of the response's own list before fragments are built, so tab i
            // and fragment i stay matched; this entry gets no topic id set.
            topics.add(0, allTopic);
            for (int i = 0; i < topics.size(); i++) {
                Fragment fragment = new WaitAnswerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topics.get(i).getTopicID());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            activity.pagerAdapter = new TopicPagerAdapter(topics, activity.getSupportFragmentManager(), fragments);
            activity.viewPager.setAdapter(activity.pagerAdapter);
            activity.tabLayout.setupWithViewPager(activity.viewPager);
            // tab过多可滚动
            if (fragments.size() > 4) {
                activity.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                activity.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            activity.errorView.showView();
        }
    }
}
