/*
 * Opens a vote in the presenter's view; voteId and duration hold the vote code and vote time from
 * LivePresenter.onVoteStart.
 */
package app.live.presenter;

class VoteStartTask implements Runnable {
    final LivePresenter presenter;
    final int voteId;
    final int duration;

    VoteStartTask(LivePresenter presenter, int voteId, int duration) {
        this.presenter = presenter;
        this.voteId = voteId;
        this.duration = duration;
    }

    @Override
    public void run() {
        presenter.voteModule.showVote(presenter.view, voteId, duration);
    }
}
