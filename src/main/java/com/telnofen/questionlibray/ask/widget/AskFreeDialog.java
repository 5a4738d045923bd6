/*
 * Non-cancelable dialog whose content is an ExitView built in code: a centered message, a divider
 * and a row of text buttons. onCreate creates that view, sizes the window to three quarters of the
 * screen width, centers it and wires cancelText to DismissClickListener. Callers reach the buttons
 * through getExitView to attach their own handling.
 */
package com.telnofen.questionlibray.ask.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.startup.ui.BaseDialog;
import com.obdera.startup.ui.BaseLinearLayout;

import com.obdera.baseui.DrawableRes;
import e.e.theme.ThemeColor;

/**
 * 免费提问弹出层
 */
public class AskFreeDialog extends BaseDialog {

    private ExitView exitView;

    public AskFreeDialog(Context context) {
        super(context);
    }

    /**
     * Null until onCreate has run, which Dialog does when it is first created or shown.
     */
    public ExitView getExitView() {
        return exitView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitView = new ExitView(getContext());
        setContentView(exitView);

        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        // For example, a 1080 px wide display gives an 810 px wide dialog; the integer division
        // rounds down.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        applyWindowParams(screenWidth * 3 / 4, Gravity.CENTER);

        // The back key and outside touches do not close the dialog, so it has to be dismissed in
        // code, for example through DismissClickListener.
        setCancelable(false);

        exitView.cancelText.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * A non-static inner class, so each instance is created with an enclosing AskFreeDialog.
     */
    public class ExitView extends BaseLinearLayout {

        public TextView contentText, cancelText, exitText;
        /** The message (contentText) and the confirm button (exitText), under the names callers use. */
        public TextView messageText, messageView, confirmButton, confirmView;

        public ExitView(Context context) {
            super(context);
        }

        @Override
        protected void initView(Context context) {
            // Children are added in this order, which stacks the message, the divider and the
            // button row from top to bottom.
            super.initView(context);
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundResource(DrawableRes.ask_free_dialog_bg);
            addContentText(context);
            addDivider(context);
            setContext(context);
            // The aliases are set after addContentText and setContext, which create these
            // TextViews; assigned earlier, they would be null.
            messageText = contentText;
            messageView = contentText;
            confirmButton = exitText;
            confirmView = exitText;
        }

        private void addDivider(Context context) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#C8C8C8"));
            // A full-width line, 1 px high, between the message and the buttons.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            divider.setLayoutParams(params);
            addView(divider);
        }

        private void addContentText(Context context) {
            contentText = new TextView(context);
            contentText.setGravity(Gravity.CENTER);
            contentText.setTextColor(Color.BLACK);
            contentText.setText("您的下载课程和学习记录必须在登录状态下使用,是否继续退出?");
            // Vertical padding of 15 and side margins of 25, both scaled by scaleDp.
            contentText.setPadding(0, scaleDp(15), 0, scaleDp(15));
            LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            contentParams.leftMargin = scaleDp(25);
            contentParams.rightMargin = scaleDp(25);
            contentText.setLayoutParams(contentParams);
            addView(contentText);
        }

        /**
         * 设置控件
         */
        protected void setContext(Context context) {
            // Horizontal row for the buttons; each button gets weight 1 in its layout params.
            LinearLayout l = new LinearLayout(context);
            l.setOrientation(LinearLayout.HORIZONTAL);

            cancelText = new TextView(context);
            cancelText.setGravity(Gravity.CENTER);
            cancelText.setTextColor(ThemeColor.themeColor);
            cancelText.setText("取消");
            cancelText.setPadding(0, scaleDp(12), 0, scaleDp(12));
            LayoutParams scoreParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            cancelText.setLayoutParams(scoreParams);

            exitText = new TextView(context);
            exitText.setGravity(Gravity.CENTER);
            exitText.setTextColor(ThemeColor.themeColor);
            exitText.setText("退出");
            exitText.setPadding(0, scaleDp(12), 0, scaleDp(12));
            LayoutParams exitParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            exitText.setLayoutParams(exitParams);

            View horDivider = new View(context);
            horDivider.setBackgroundColor(Color.parseColor("#DEDEDE"));
            LayoutParams horDividerParams = new LayoutParams(1, scaleDp(50));
            horDivider.setLayoutParams(horDividerParams);
            l.addView(exitText);
            addView(l);
        }
    }
}
