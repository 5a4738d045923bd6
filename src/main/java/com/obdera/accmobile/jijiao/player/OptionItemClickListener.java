package com.obdera.accmobile.jijiao.player;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tap on an answer option of the in-video question: selects it and restyles the options.
 */
class OptionItemClickListener extends OptionClickListener {

    OptionItemClickListener(ExamUI examUI, LinearLayout layout, TextView label) {
        super(examUI, layout, label);
    }
}
