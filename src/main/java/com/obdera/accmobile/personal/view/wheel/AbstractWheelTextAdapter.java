package com.obdera.accmobile.personal.view.wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the wheel adapters: each item is a text view showing {@link #getItemText(int)}, styled
 * by {@link #configureTextView(TextView)}.
 */
public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    private int textColor = 0xFF585858;
    private int textSize = 18;
    private int gravity = Gravity.CENTER;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** Same as {@link #setTextColor(int)}. */
    public void setItemTextColor(int textColor) {
        setTextColor(textColor);
    }

    /** Same as {@link #setGravity(int)}. */
    public void setItemTextGravity(int gravity) {
        setGravity(gravity);
    }

    /** The text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The view of the item at index, reusing cachedView when it is a text view. */
    public View getView(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        CharSequence text = getItemText(index);
        view.setText(text == null ? "" : text);
        configureTextView(view);
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(gravity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setSingleLine(true);
    }
}
