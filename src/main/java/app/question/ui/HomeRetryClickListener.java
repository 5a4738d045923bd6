/*
 * Reloads the whole recommend page through refreshData when the retry button in the error view is
 * tapped.
 */
package app.question.ui;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {
    private final RecommendFragment owner;

    HomeRetryClickListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.refreshData();
    }
}
