/*
 * Builds a confirm-or-cancel dialog whose content is a vertical ExitView: a message, a thin
 * divider, then cancel and exit buttons split by a vertical line. onCreate builds that view, sizes
 * the dialog and makes cancel dismiss it. Each listener setter writes straight to a button, so it
 * must run after onCreate. The confirm, buy and exit setters all reach the same button.
 */
package com.telnofen.questionlibray.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.startup.ui.BaseDialog;
import com.obdera.startup.ui.BaseLinearLayout;

import e.e.theme.ThemeColor;
import com.obdera.baseui.DrawableRes;

public class ExitDialog extends BaseDialog {

    private ExitView exitView;

    public ExitDialog(Context context) {
        super(context);
    }

    /** A dialog that closes on Back (and outside taps) only when cancelable is true. */
    public ExitDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitView = new ExitView(getContext());
        setContentView(exitView);
        // The display width is in pixels; for example, 1080 gives 1080 * 3 / 4 = 810 pixels for
        // the dialog.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        setWidthAndGravity(width * 3 / 4, Gravity.CENTER);
        exitView.cancelText.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Sets the exit button's action. Nothing else in this class gives that button a listener, so
     * it does nothing until this or an alias is called. A call before onCreate finds exitView
     * still null.
     */
    public void setExitClickListener(View.OnClickListener onClickListener) {
        exitView.exitText.setOnClickListener(onClickListener);
    }

    /** The confirm button is the exit button under another name. */
    public void setConfirmListener(View.OnClickListener onClickListener) {
        setExitClickListener(onClickListener);
    }

    /**
     * A View keeps only one click listener, so whichever of the exit, confirm or buy setters runs
     * last decides what the button does.
     */
    public void setOnConfirmListener(View.OnClickListener onClickListener) {
        setExitClickListener(onClickListener);
    }

    /**
     * Replaces the cancel button's action (which otherwise only closes the dialog). Must be called
     * after onCreate, like setExitClickListener.
     */
    public void setCancelListener(View.OnClickListener onClickListener) {
        exitView.cancelText.setOnClickListener(onClickListener);
    }

    /** The buy button is the exit button under another name. */
    public void setOnBuyClickListener(View.OnClickListener onClickListener) {
        setExitClickListener(onClickListener);
    }

    /**
     * Non-static inner class, so each instance belongs to an ExitDialog. initView stacks the
     * message, the divider and the button row from top to bottom in this vertical layout.
     */
    public class ExitView extends BaseLinearLayout {
        public TextView cancelText;
        public TextView exitText;
        public TextView messageText;
        /** The same views under the names other screens use. */
        public TextView messageView;
        public TextView contentText;
        public TextView cancelView;
        public TextView cancelButton;
        public TextView confirmView;
        public TextView confirmText;
        public TextView confirmButton;
        public TextView upgradeButton;
        public TextView buyView;

        public ExitView(Context context) {
            super(context);
        }


        @Override
        protected void initView(Context context) {
            super.initView(context);
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundResource(DrawableRes.exit_dialog_bg);
            addMessage(context);
            addDivider(context);
            setContext(context);
        }

        /**
         * Builds the bottom row and fills the alias fields. Aliases are set only here and in
         * addMessage, so they stay null until initView has run.
         */
        protected void setContext(Context context) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            cancelText = new TextView(context);
            cancelText.setGravity(Gravity.CENTER);
            cancelText.setTextColor(ThemeColor.themeColor);
            cancelText.setText("取消");
            cancelText.setPadding(0, scaleDp(12), 0, scaleDp(12));
            // Both buttons get weight 1 with the same width spec, so they split the row evenly on
            // either side of the 1-pixel line.
            LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            cancelText.setLayoutParams(lyp);
            exitText = new TextView(context);
            exitText.setGravity(Gravity.CENTER);
            exitText.setTextColor(ThemeColor.themeColor);
            exitText.setText("退出");
            exitText.setPadding(0, scaleDp(12), 0, scaleDp(12));
            LinearLayout.LayoutParams llyp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            exitText.setLayoutParams(llyp);
            View divert = new View(context);
            divert.setBackgroundColor(Color.parseColor("#DEDEDE"));
            divert.setLayoutParams(new LinearLayout.LayoutParams(1, scaleDp(50)));
            ll.addView(cancelText);
            ll.addView(divert);
            ll.addView(exitText);
            // Each alias holds the same TextView, so styling or a listener set through
            // cancelButton or buyView changes cancelText or exitText itself.
            cancelView = cancelText;
            cancelButton = cancelText;
            confirmView = exitText;
            confirmText = exitText;
            confirmButton = exitText;
            upgradeButton = exitText;
            buyView = exitText;

            addView(ll);
        }

        /**
         * A full-width, 1-pixel-tall line separating the message from the button row.
         */
        private void addDivider(Context context) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#C8C8C8"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            divider.setLayoutParams(lp);
            addView(divider);
        }


        /**
         * The message starts with fixed text, centered, padded scaleDp(15) above and below and
         * inset scaleDp(25) on each side. Callers change it through messageText or its aliases.
         */
        private void addMessage(Context context) {
            messageText = new TextView(context);
            messageText.setGravity(Gravity.CENTER);
            messageText.setTextColor(Color.BLACK);
            messageText.setText("您的下载课程和学习记录必须在登录状态下使用,是否继续退出?");
            messageText.setPadding(0, scaleDp(15), 0, scaleDp(15));
            LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lyp.leftMargin = scaleDp(25);
            lyp.rightMargin = scaleDp(25);
            messageText.setLayoutParams(lyp);
            addView(messageText);
            messageView = messageText;
            contentText = messageText;
        }
    }

    /**
     * Returns null until onCreate has built the view.
     */
    public ExitView getExitView() {
        return exitView;
    }
}
