/*
 * Handles a tap on one option row while the question is unanswered: selectOption records it, and
 * then every row is repainted from its option's status.
 */
package com.obdera.accmobile.jijiao.player;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OptionClickListener implements View.OnClickListener {
    final LinearLayout layout;
    final TextView label;
    final ExamUI examUI;

    OptionClickListener(ExamUI examUI, LinearLayout layout, TextView label) {
        this.examUI = examUI;
        this.layout = layout;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Once a submit sets answered, taps are ignored.
        if (!this.examUI.answered) {
            this.examUI.selectOption(this.layout, this.label);
            for (int i = 0; i < this.examUI.optionsList.getChildCount(); i++) {
                LinearLayout subLayout = (LinearLayout) this.examUI.optionsList.getChildAt(i);
                TextView subLabel = (TextView) subLayout.findViewById(R.id.sub_label);
                // Each row's view id is its index in options; status 0 gets the normal look, 3 the
                // wrong look, and any other status keeps what selectOption set.
                if (this.examUI.options.get(subLayout.getId()).getStatus() == 0) {
                    subLayout.setBackgroundResource(R.drawable.exam_option_bg_normal);
                    subLabel.setTextColor(Color.BLACK);
                } else if (this.examUI.options.get(subLayout.getId()).getStatus() == 3) {
                    subLayout.setBackgroundResource(R.drawable.exam_option_bg_wrong);
                    subLabel.setTextColor(Color.WHITE);
                }
            }
        }
    }
}
