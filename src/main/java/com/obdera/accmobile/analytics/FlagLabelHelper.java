/*
 * Puts a label in front of a TextView's title. With no label the title is set as plain text.
 * Otherwise a label span sized by textSize covers a placeholder word placed before the title.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.obdera.accmobile.app.ui.widget.LabelImageSpan;

/**
 * 设置TextView文字前带标签
 */
public class FlagLabelHelper {
    /**
     * @param label 标签文字，为空时只显示标题
     */
    public static void setTextWithPlaceholder(Context context, TextView textView, String title,
                                            String label, int textSize) {
        if (TextUtils.isEmpty(label)) {
            textView.setText(title);
        } else {
            String place = "占位";
            SpannableStringBuilder builder = new SpannableStringBuilder(place + " " + title);
            LabelImageSpan labelSpan;
            labelSpan = new LabelImageSpan(label, context, textSize, 1);
            // With the two-character placeholder, the span covers indices 0 to 2, so the following
            // space and the title stay plain text.
            builder.setSpan(labelSpan, 0, place.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        }
    }
}
