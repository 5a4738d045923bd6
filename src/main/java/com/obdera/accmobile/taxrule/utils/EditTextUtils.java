package com.obdera.accmobile.taxrule.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.framework.util.UiUtil;

/**
 * Input helpers (cursor, keyboard, touch area) and the icon-over-text toast the screens show.
 */
public class EditTextUtils {

    /** Widens the view's touch area by the given pixels on each side. */
    public static void expandTouchArea(View view, int top, int bottom, int left, int right) {
        UiUtil.expandTouchArea(view, top, bottom, left, right);
    }

    public static void placeCursorAtEnd(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public static void moveCursorToEnd(EditText editText) {
        placeCursorAtEnd(editText);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A toast in the middle of the screen with the icon above the text. */
    public static void showToast(Context context, int iconResId, CharSequence text) {
        if (context == null) {
            return;
        }
        try {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(padding / 2f);
            layout.setBackground(background);
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconResId);
            layout.addView(icon);
            TextView message = new TextView(context);
            message.setTextColor(Color.WHITE);
            message.setGravity(Gravity.CENTER);
            message.setText(text);
            layout.addView(message);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            // a toast from a thread without a looper fails; nothing else to do
        }
    }

    public static void showToast(Context context, int iconResId, int textResId) {
        if (context != null) {
            showToast(context, iconResId, context.getResources().getText(textResId));
        }
    }

    public static void showIconToast(Context context, int iconResId, CharSequence text) {
        showToast(context, iconResId, text);
    }

    public static void showIconToastRes(Context context, int iconResId, int textResId) {
        showToast(context, iconResId, textResId);
    }

    public static void showTip(Context context, int iconResId, CharSequence text) {
        showToast(context, iconResId, text);
    }

    public static void showTipRes(Context context, int iconResId, int textResId) {
        showToast(context, iconResId, textResId);
    }
}
