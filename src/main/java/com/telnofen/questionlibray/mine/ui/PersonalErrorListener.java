/*
 * Recovers from a failed dynamics load: it reloads the list with loadType 2, then clears the
 * no-more flag and re-enables load-more on the list view.
 */
package com.telnofen.questionlibray.mine.ui;

import question.mine.adapter.PersonalDynamicAdapter;

class PersonalErrorListener implements PersonalDynamicAdapter.ErrorListener {
    private final PersonalActivity activity;

    PersonalErrorListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.loadType = 2;
        activity.loadDynamics();
        activity.listView.setNoMore(false);
        activity.listView.setLoadMoreEnabled(true);
    }

}
