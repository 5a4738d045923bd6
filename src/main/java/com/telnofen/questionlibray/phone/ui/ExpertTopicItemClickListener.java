/*
 * Turns a tap on a topic row into an event-bus post of that topic's id and then closes the expert
 * popup.
 */
package com.telnofen.questionlibray.phone.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 关联的注册的老师和话题
 */
class ExpertTopicItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 关联的activity
     */
    final QuestionMainActivity activity;

    /**
     * 当前数据
     */
    final List topics;

    /**
     * 构造方法
     *
     * @param activity 关联的activity
     * @param topics   数据
     */
    ExpertTopicItemClickListener(QuestionMainActivity activity, List topics) {
        this.activity = activity;
        this.topics = topics;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the topics list directly, so that list must hold TopicLibBean items
        // in adapter order; subscribers registered under this tag receive the id.
        EventBus.getDefault().post(((TopicLibBean) topics.get(position)).getTopicID(), "TAG_REFRESH_HOME_PAGE_EXPERT_LIST");
        activity.expertPopup.dismiss();
    }
}
