package com.obdera.accmobile.ebook.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast of the e-book screens: white text on a dark rounded box, in the middle of the screen.
 */
public class CustomToast extends Toast {

    private final TextView textView;

    private CustomToast(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(6 * density);
        textView.setBackgroundDrawable(background);
        setView(textView);
        setGravity(Gravity.CENTER, 0, 0);
    }

    public static CustomToast makeText(Context context, int resId, int duration) {
        CustomToast toast = new CustomToast(context);
        toast.setText(resId);
        toast.setDuration(duration);
        return toast;
    }

    @Override
    public void setText(int resId) {
        textView.setText(resId);
    }

    @Override
    public void setText(CharSequence s) {
        textView.setText(s);
    }
}
