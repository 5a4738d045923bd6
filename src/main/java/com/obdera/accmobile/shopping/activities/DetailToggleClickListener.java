/*
 * Switches the prompt screen's agreement state on each click and changes the detail layout, the
 * icon and the button background to match.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DetailToggleClickListener implements View.OnClickListener {
    final PromptActivty activity;

    DetailToggleClickListener(PromptActivty promptActivty) {
        this.activity = promptActivty;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // When agreed is set, the click clears it and shows the details with the expanded images.
        // Otherwise it sets the flag and hides them. After a click here, agreed is therefore true
        // exactly when the details are hidden, and SubmitClickListener reads that flag.
        if (this.activity.agreed) {
            this.activity.agreed = false;
            this.activity.detailLayout.setVisibility(View.VISIBLE);
            this.activity.agreeIcon.setImageResource(R.drawable.course_agree_icon_expanded);
            this.activity.agreeButton.setBackgroundResource(R.drawable.course_agree_button_bg_expanded);
            return;
        }
        this.activity.agreed = true;
        this.activity.detailLayout.setVisibility(View.GONE);
        this.activity.agreeIcon.setImageResource(R.drawable.course_agree_icon_collapsed);
        TextView t = this.activity.agreeButton;
        t.setBackgroundResource(R.drawable.course_agree_button_bg);
    }
}
