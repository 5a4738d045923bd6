/*
 * Opens the topic detail screen for a tapped topic, using the owning TopicListHolder's context to
 * build and start the Intent.
 */
package faq.answer.ui;

import android.content.Intent;

import com.telnofen.questionlibray.topic.entity.TopicLibBean;
import com.telnofen.questionlibray.topic.ui.TopicDetailActivity;

import faq.askcontent.callback.TopicSelectListener;

/**
 * 点击话题进入话题详情
 */
class TopicClickListener implements TopicSelectListener<TopicLibBean> {
    final TopicListHolder outer;

    TopicClickListener(TopicListHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(TopicLibBean topicLibBean) {
        Intent intent = new Intent(outer.context, TopicDetailActivity.class);
        // The tapped topic's id is passed under the extra key "topicId".
        intent.putExtra("topicId", topicLibBean.getTopicID());
        outer.context.startActivity(intent);
    }
}
