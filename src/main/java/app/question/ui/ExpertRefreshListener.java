/*
 * Switches the expert list into refresh mode, which resets the offset to 0 and replaces the rows,
 * then reloads.
 */
package app.question.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class ExpertRefreshListener implements OnRefreshListener {
    private final ExpertListFragment owner;

    ExpertRefreshListener(ExpertListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadMode = 2;
        owner.loadExperts();
    }
}
