package com.obdera.accmobile.message.ui.activities;

import android.content.Intent;

import com.obdera.accmobile.feed.adapter.SnMessageAdapter;
import com.obdera.accmobile.message.entity.SnMessage;

/**
 * A tap on a service account's message: records the article click and opens the article.
 */
class ServiceInfoItemListener implements SnMessageAdapter.OnMessageClickListener {
    final ServiceInfoActivity activity;

    ServiceInfoItemListener(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(SnMessage snMessage) {
        String topicTitle = activity.topic == null ? "" : activity.topic.getTitle();
        activity.reportArticleClick(topicTitle, snMessage.getTitle(), topicTitle,
                snMessage.getReleaseTime(), "", snMessage.getType());
        Intent intent = new Intent(activity, ServiceWebActivity.class);
        intent.putExtra("snMessage", snMessage);
        activity.startActivity(intent);
    }
}
