/*
 * Builds and shows a centred dialog with a message, an optional "don't remind again" check box and
 * one or two buttons. The nested Builder writes every setting into a single BottomDialog, and the
 * Builder is a process-wide singleton, so each getInstance call until reset shares that same
 * dialog. The DialogLayout views exist only after the first show, when onCreate builds them. show
 * then copies the stored settings onto those views through bindState, and refresh repeats that
 * copy for a dialog already created. The check box state flows back through CheckChangeListener
 * into the dismissed flag.
 */
package com.obdera.briderix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.player.res.StyleIds;

public class BottomDialog extends Dialog {
    /**
     * Set by CheckChangeListener when the check box changes, cleared by refresh, and read by both
     * isChecked and isDismissed.
     */
    private boolean dismissed = false;
    private String message, leftText, rightText;
    /**
     * A value of 0 means bindState leaves the layout's own colour in place.
     */
    private int leftTextColor, rightTextColor;
    private int messageColor;
    /**
     * Kept so that applyWindowParams can apply the Builder's choice again when onCreate runs.
     */
    private boolean cancelOnTouchOutside = true;

    /**
     * Buttons with no listener set get this one, so clicking them does nothing and does not close
     * the dialog.
     */
    private View.OnClickListener defaultClickListener = new EmptyClickListener(this);
    private View.OnClickListener rightClickListener = defaultClickListener;
    private View.OnClickListener leftClickListener = defaultClickListener;
    private CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);
    private boolean showLeftButton = true;      //是否显示左侧按钮
    private boolean showCheckBox = false;       //是否显示下次不再提醒
    public DialogLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is created only here, on the first show, so it is null before that; bindState
        // needs it, and refresh checks for it.
        layout = new DialogLayout(getContext());
        setContentView(layout);
        Display viewDisplay = getWindow().getWindowManager().getDefaultDisplay();
        int screenWidth = viewDisplay.getWidth();
        int screenH = viewDisplay.getHeight();
        // Landscape screens get two fifths of the width and portrait screens three quarters:
        // 1920x1080 gives 768 px, 1080x1920 gives 810 px. The multiplication comes before the
        // integer division.
        int width = screenWidth > screenH ? screenWidth * 2 / 5 : screenWidth * 3 / 4;
        applyWindowParams(width, Gravity.CENTER);
    }

    public static class Builder {
        private BottomDialog dialog;
        /**
         * Shared by all callers. It is volatile so that the double-checked locking in getInstance
         * publishes a fully built Builder.
         */
        private static volatile Builder instance;

        private Builder(Context context) {
            dialog = new BottomDialog(context);
        }

        /**
         * Only the context of the call that creates the Builder is used; later calls ignore their
         * context and get the same Builder and dialog.
         */
        public static Builder getInstance(Context context) {
            if (instance == null) {
                synchronized (Builder.class) {
                    if (instance == null) {
                        instance = new BottomDialog.Builder(context);
                    }
                }
            }
            return instance;
        }

        public void setCheckBoxVisible(boolean visible) {
            if (dialog != null) {
                dialog.showCheckBox = visible;
            }
        }

        public BottomDialog.Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /**
         * Clears only the static reference. The dialog stays with this Builder object, and the
         * next getInstance creates a new Builder with a new dialog.
         */
        public void reset() {
            if (instance != null) {
                instance = null;
            }
        }

        public void setRightTextColor(int colorResId) {
            if (dialog != null) {
                dialog.rightTextColor = colorResId;
            }
        }

        public BottomDialog.Builder setRightButton(String text, View.OnClickListener onClickListener) {
            this.dialog.rightText = text;
            this.dialog.rightClickListener = onClickListener;
            return this;
        }

        public Builder setMessage(String message) {
            if (dialog != null) {
                this.dialog.message = message;
            }
            return this;
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public void setLeftButtonVisible(boolean visible) {
            if (dialog != null) {
                dialog.showLeftButton = visible;
            }
        }

        public void setLeftTextColor(int colorResId) {
            if (dialog != null) {
                dialog.leftTextColor = colorResId;
            }
        }

        public Builder setLeftButton(String leftText, View.OnClickListener onClickListener) {
            this.dialog.leftText = leftText;
            this.dialog.leftClickListener = onClickListener;
            return this;
        }

        /**
         * Returns the same object as getDialog, not a copy. Settings made later still reach it at
         * the next show or refresh.
         */
        public BottomDialog build() {
            return dialog;
        }

        public BottomDialog getDialog() {
            return dialog;
        }

        /**
         * A positive button is the right-hand button.
         */
        public Builder setPositiveButton(String text, View.OnClickListener onClickListener) {
            return setRightButton(text, onClickListener);
        }

        /**
         * A negative button is the left-hand button.
         */
        public Builder setNegativeButton(String text, View.OnClickListener onClickListener) {
            return setLeftButton(text, onClickListener);
        }

        /**
         * Like the button colours, the value is a colour, not a resource id; 0 keeps the
         * layout's colour.
         */
        public void setMessageColor(int color) {
            if (dialog != null) {
                dialog.messageColor = color;
            }
        }

        /**
         * Gives both buttons the same text colour.
         */
        public void setButtonColor(int color) {
            setLeftTextColor(color);
            setRightTextColor(color);
        }

        /**
         * Takes effect at once on the window, and is stored so that onCreate applies it again.
         */
        public void setCanceledOnTouchOutside(boolean cancel) {
            if (dialog != null) {
                dialog.cancelOnTouchOutside = cancel;
                dialog.setCanceledOnTouchOutside(cancel);
            }
        }

        /**
         * Unchecks the "don't remind again" box and applies the current settings again to a
         * dialog whose layout exists.
         */
        public void refresh() {
            if (dialog == null) {
                return;
            }
            dialog.setDismissed(false);
            if (dialog.layout != null) {
                dialog.layout.checkBox.setChecked(false);
                dialog.bindState(dialog);
            }
        }
    }

    /**
     * Whether the "don't remind again" box is checked.
     */
    public boolean isChecked() {
        return dismissed;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, which creates the layout, so bindState has
        // to come after it.
        try {
            super.show();
            bindState(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Private, so dialogs are created only through the Builder.
     */
    private BottomDialog(Context context) {
        super(context, StyleIds.CustomBottomDialog);
    }

    /**
     * Reads every setting from the dialog passed in. A null or empty message or button text leaves
     * whatever text the view already shows.
     */
    private void bindState(BottomDialog dialog) {
        if (!TextUtils.isEmpty(dialog.message)) {
            dialog.layout.messageText.setText(dialog.message);
        }
        if (dialog.messageColor != 0) {
            dialog.layout.messageText.setTextColor(dialog.messageColor);
        }

        // The listener is attached only while the row is visible. Hiding the row later does not
        // remove a listener attached earlier.
        if (dialog.showCheckBox) {
            dialog.layout.checkBoxRow.setVisibility(View.VISIBLE);
            dialog.layout.checkBox.setOnCheckedChangeListener(dialog.checkListener);
        } else {
            dialog.layout.checkBoxRow.setVisibility(View.GONE);
        }

        if (dialog.showLeftButton) {
            dialog.layout.leftButton.setVisibility(View.VISIBLE);
            dialog.layout.verticalDivider.setVisibility(View.VISIBLE);
            dialog.layout.leftButton.setOnClickListener(dialog.leftClickListener);
            if (!TextUtils.isEmpty(dialog.leftText)) {
                dialog.layout.leftButton.setText(dialog.leftText);
            }
            // The value is passed straight to setTextColor as a colour, not resolved as a
            // resource; 0 keeps the layout's colour.
            if (dialog.leftTextColor != 0) {
                dialog.layout.leftButton.setTextColor(dialog.leftTextColor);
            }
            // New weighted params replace any that the single-button branch set, which also drops
            // its side margins.
            LinearLayout.LayoutParams h2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            dialog.layout.rightButton.setLayoutParams(h2);
        } else {
            dialog.layout.leftButton.setVisibility(View.GONE);
            dialog.layout.verticalDivider.setVisibility(View.GONE);
            // With only one button, the right button is inset by 150 raw pixels on each side, not
            // dp. The margins stay until the two-button branch replaces the params.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog.layout.rightButton.getLayoutParams();
            lp.setMargins(150, lp.topMargin, 150, lp.bottomMargin);
            dialog.layout.rightButton.setLayoutParams(lp);
        }
        dialog.layout.rightButton.setOnClickListener(dialog.rightClickListener);
        if (!TextUtils.isEmpty(dialog.rightText)) {
            dialog.layout.rightButton.setText(dialog.rightText);
        }
        if (dialog.rightTextColor != 0) {
            dialog.layout.rightButton.setTextColor(dialog.rightTextColor);
        }
    }

    protected void applyWindowParams(int width, int gravity) {
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = width;
        lp.gravity = gravity;
        // An alpha of 1 keeps the window opaque, and a dim amount of 0.5 darkens what lies behind
        // it by half.
        lp.alpha = 1f;  // transparency
        lp.dimAmount = 0.5f;
        w.setAttributes(lp);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
