/*
 * True/false panel that keeps SingleOptionPanel's one-checked-at-a-time behaviour and changes only
 * the reported option type.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.content.Context;

/**
 * 此类的作用描述 判断题选项容器 <br>
 */

public class TrueOrFalseOptionPanel extends SingleOptionPanel {

    public TrueOrFalseOptionPanel(Context context) {
        super(context);
    }

    @Override
    public String getOptionType() {
        return "TRUE_OR_FALSE";
    }
}
