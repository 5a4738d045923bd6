package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Marquee of one-line text items, e.g. news titles; a long title ends with an ellipsis.
 */
public class TextMarqueeFactory extends MarqueeFactory<TextView, String> {

    public TextMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    public TextView createView(String data) {
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF333333);
        textView.setText(data);
        return textView;
    }
}
