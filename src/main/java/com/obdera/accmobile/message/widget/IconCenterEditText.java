/*
 * Edit text that, while its flag is false, shifts its drawing so the left icon and the hint sit
 * together in the middle. Submitting from the keyboard hides the soft input, clears the flag and
 * reports the search to a listener.
 */
package com.obdera.accmobile.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class IconCenterEditText extends EditText implements View.OnFocusChangeListener {

    /**
     * When false, onDraw centers the icon and hint; setLeft is the only writer.
     */
    private boolean isCenter = false;
    private boolean focusAndInputed = false;
    private OnSearchClickListener onSearchClickListener;

    public interface OnSearchClickListener {
        public void onSearchClick(View view);
    }
    public void setOnSearchClickListener(OnSearchClickListener listener) {
        onSearchClickListener = listener;
    }
    
    public IconCenterEditText(Context context) {
        this(context, null);
        init();
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        init();
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setOnFocusChangeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!isCenter) {
            Drawable drawable[] = getCompoundDrawables();
            if (drawable != null) {
                Drawable drawableLeft = drawable[0];
                if (drawableLeft != null) {
                    // Only the hint is measured, not typed text; a null hint counts as zero width.
                    float textWidth = getHint() == null ? 0 : getPaint().measureText(getHint().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    float drawableWidth = drawableLeft.getIntrinsicWidth();
                    float bodyWidth = textWidth + drawableWidth + drawablePadding;
                    // Example: width 300, padding 10 on each side, hint 60, icon 24 and gap 8 give
                    // a body of 92 and a shift of (300 - 92 - 20) / 2 = 94 pixels.
                    canvas.translate((getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2, 0);
                }
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        // Without a listener the action gets only the default handling: the keyboard stays and the
        // flag is unchanged.
        if (onSearchClickListener != null) {
            InputMethodManager imm = (InputMethodManager) getContext()
                           .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
            }
            // Clearing the flag and invalidating makes onDraw center the icon and hint again,
            // before the listener runs.
            setLeft(false);
            onSearchClickListener.onSearchClick(this);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!focusAndInputed) {
            TextUtils.isEmpty(getText().toString());
        }
    }
    
    /**
     * Writes the argument straight into isCenter and redraws.
     */
    public void setLeft(boolean isLeft) {
        this.isCenter = isLeft;
        invalidate();
    }
}
