/*
 * Single-choice option panel that only changes the reported option type, to TRUE_OR_FALSE.
 */
package com.obdera.accmobile.newexam.widget.question;

import android.content.Context;

public class TrueOrFalseOptionPanel extends SingleOptionPanel {

    public TrueOrFalseOptionPanel(Context context) {
        super(context);
    }

    @Override
    public String getOptionType() {
        return "TRUE_OR_FALSE";
    }

}
