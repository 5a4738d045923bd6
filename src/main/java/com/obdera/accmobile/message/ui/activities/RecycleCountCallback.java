/*
 * Runs after a comment is saved in the detail pager. It raises the record's recycle count by one
 * and writes the new value into the pager adapter's count view; for example, a count of 4 becomes
 * 5 and "5" is shown.
 */
package com.obdera.accmobile.message.ui.activities;

import com.obdera.accmobile.message.ui.social.CommentFragment;

class RecycleCountCallback implements CommentFragment.CommentSaveCallback {
    final CommentAndPraiseDetailActivity.DetailPagerAdapter parent;

    RecycleCountCallback(CommentAndPraiseDetailActivity.DetailPagerAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onCommentSaved() {
        parent.activity.commentAndPraise.setRecyleCnt(parent.activity.commentAndPraise.getRecyleCnt() + 1);
        parent.activity.pagerAdapter.getCountView().setText(parent.activity.commentAndPraise.getRecyleCnt() + "");
    }
}
