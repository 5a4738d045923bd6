/*
 * Reloads the followed-people list on tap by calling loadList, leaving requestType at whatever
 * value it last held.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class AttentionPeopleReloadClickListener implements View.OnClickListener {
    private final AttentionPeopleListActivity activity;

    AttentionPeopleReloadClickListener(AttentionPeopleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadList();
    }
}
