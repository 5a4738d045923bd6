/*
 * Completes loads for ErrorPointsFragment. Each message hides the loading view. Message 13 also
 * calls recyclerView.a(1) when refreshing or loading more, clears isRefreshing and reloads the
 * questions.
 */
package com.obdera.accmobile.exam.ui.score;

import android.os.Handler;
import android.os.Message;

class PaperHandler extends Handler {
    final ErrorPointsFragment fragment;

    PaperHandler(ErrorPointsFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        fragment.hideLoading();

        if (msg.what == 13) {
            if (fragment.isRefreshing) {
                fragment.isRefreshing = false;
                fragment.recyclerView.a(1);
            }
            if (fragment.isLoadingMore) {
                fragment.recyclerView.a(1);
            }

            fragment.reloadQuestions();
        }
    }
}
