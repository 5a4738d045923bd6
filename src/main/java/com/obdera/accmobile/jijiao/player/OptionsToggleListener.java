/*
 * Shows or hides an ExamUI's answer options list when its toggle button is tapped, after logging
 * the click. A shown list slides up and becomes GONE; a hidden one slides down and becomes
 * VISIBLE.
 */
package com.obdera.accmobile.jijiao.player;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OptionsToggleListener implements View.OnClickListener {
    final ExamUI examUi;

    OptionsToggleListener(ExamUI examUi) {
        this.examUi = examUi;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // isShown is also false if the list or any ancestor is hidden or detached, and such a case
        // takes the show branch.
        if (examUi.optionsList.isShown()) {
            Animation slideUp = AnimationUtils.loadAnimation(examUi.getContext(), R.anim.quiz_options_slideup_anim);
            examUi.optionsList.startAnimation(slideUp);
            // The visibility is set right after the animation starts; GONE also releases the
            // list's layout space.
            examUi.optionsList.setVisibility(View.GONE);
        } else {
            Animation fadeIn = AnimationUtils.loadAnimation(examUi.getContext(), R.anim.quiz_options_slidedown_anim);
            examUi.optionsList.startAnimation(fadeIn);
            examUi.optionsList.setVisibility(View.VISIBLE);
        }
    }
}
