/*
 * Shows a vote result, kept as the SDK's JSON object, in the presenter's view through the vote
 * module.
 */
package app.live.presenter;

import org.json.JSONObject;

class VoteResultTask implements Runnable {
    final LivePresenter presenter;
    final JSONObject result;

    VoteResultTask(LivePresenter presenter, JSONObject result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        presenter.voteModule.showResult(presenter.view, result);
    }
}
