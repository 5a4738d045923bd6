package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ForumBankBackClickListener implements View.OnClickListener {
    final ForumBankActivity activity;

    ForumBankBackClickListener(ForumBankActivity forumBankActivity) {
        this.activity = forumBankActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // ClickTracker sees the click before finish(), so the back press is still recorded.
        ClickTracker.onClick(view);
        this.activity.finish();
    }
}
