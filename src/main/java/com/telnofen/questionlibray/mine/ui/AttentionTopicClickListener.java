/*
 * Click handler that calls loadList on the AttentionTopicListActivity passed to its constructor,
 * whichever view was clicked.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class AttentionTopicClickListener implements View.OnClickListener {
    final AttentionTopicListActivity activity;

    AttentionTopicClickListener(AttentionTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadList();
    }
}
