/*
 * Opens InfoMedalActivity from the profile fragment when a medal item is tapped. The view and
 * position are ignored, so every item leads to the same screen.
 */
package com.obdera.accmobile.livegroup;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.home.activities.InfoMedalActivity;
import com.obdera.accmobile.adapter3.MedalAdapter;

/**
 * 勋章内容项的点击监听器
 */
class MedalClickListener implements MedalAdapter.OnMedalClickListener {

    final UserProfileFragment fragment;

    MedalClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.startActivity(new Intent(fragment.context, InfoMedalActivity.class));
    }
}
