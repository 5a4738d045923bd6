/*
 * Retries the expert load from the error view, keeping whichever loadMode was active when the load
 * failed.
 */
package app.question.ui;

import android.view.View;

class ExpertRetryClickListener implements View.OnClickListener {
    private final ExpertListFragment owner;

    ExpertRetryClickListener(ExpertListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loadExperts();
    }
}
