/*
 * Builds the confirm dialog's view tree in code. The root is a vertical LinearLayout holding a
 * title, a thin divider, a centered message, another divider, and a row with cancel and exit
 * buttons split by a vertical divider. The constructor creates the root and calls buildLayout,
 * whose call order fixes the top-to-bottom order of the children. The text views are public fields
 * so ConfirmDialog can set text and listeners after construction.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;

import e.e.theme.ThemeColor;

/**
 * 对话内容
 */
public class DialogLayout {
    /**
     * Horizontal title padding in raw pixels, not converted from dp. Field initializers run before
     * the constructor body, so addTitle sees 10; changing the value afterward does not affect the
     * title already built.
     */
    public int textPadding = 10;
    private LinearLayout root;

    public TextView cancelButton;
    public TextView exitButton;
    public TextView messageView;
    public TextView titleView;

    public DialogLayout(Context context) {
        this.root = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.root.setOrientation(LinearLayout.VERTICAL);
        this.root.setBackgroundResource(R.drawable.dialog_bg3);
        this.root.setLayoutParams(lp);
        buildLayout(context);
    }

    private void addMessage(Context context) {
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.BLACK);
        messageView.setText("");
        // The message padding is converted with dip2px, while the buttons scale by UiUtil.scaleX
        // through dpToPx.
        int padding = UiUtil.dip2px(10);
        messageView.setPadding(padding, padding, padding, padding);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(lp);
        root.addView(messageView);
    }

    private void addDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#C8C8C8"));
        // A height of 1 is one raw pixel, so the divider stays a hairline at every density.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(lp);
        root.addView(divider);
    }

    private void addTitle(Context context) {
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setText("");
        titleView.setTextSize(16);
        titleView.setPadding(textPadding, UiUtil.dip2px(10), textPadding, UiUtil.dip2px(10));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(lp);
        root.addView(titleView);
    }

    /**
     * Multiplies by UiUtil.scaleX and truncates toward zero. For example, with a factor of 1.5, 12
     * gives 18 and 5 gives 7.
     */
    public int dpToPx(int dp) {
        return (int) (UiUtil.scaleX * dp);
    }

    public View getView() {
        return root;
    }

    protected void addButtons(Context context) {
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 取消
        cancelButton = new TextView(context);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(ThemeColor.themeColor);
        cancelButton.setText("取消");
        cancelButton.setPadding(0, dpToPx(12), 0, dpToPx(12));
        // Both buttons use MATCH_PARENT with weight 1, so LinearLayout shares the negative
        // leftover space equally and each button ends up with half the width that remains after
        // the 1 px divider.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        cancelButton.setLayoutParams(lp);
        //退出
        exitButton = new TextView(context);
        exitButton.setGravity(Gravity.CENTER);
        exitButton.setTextColor(ThemeColor.themeColor);
        exitButton.setText("退出");
        exitButton.setPadding(0, dpToPx(12), 0, dpToPx(12));
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        exitButton.setLayoutParams(lp2);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DEDEDE"));
        // The separator is 1 px wide and a fixed dpToPx(50) tall; it does not follow the buttons'
        // measured height.
        LayoutParams lp3 = new LayoutParams(1, dpToPx(50));
        divider.setLayoutParams(lp3);

        buttonLayout.addView(cancelButton);
        buttonLayout.addView(divider);
        buttonLayout.addView(exitButton);

        root.addView(buttonLayout);
    }

    /**
     * Each call appends to root, so reordering these lines reorders the dialog. The public view
     * fields are non-null only after this has run.
     */
    public void buildLayout(Context context) {
        addTitle(context);
        addDivider(context);
        addMessage(context);
        addDivider(context);
        addButtons(context);
    }
}
