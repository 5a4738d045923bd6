/*
 * Builds a vertical popup body in code: a title, a 1-pixel divider, a message, another divider,
 * then a row with confirm and exit buttons. The constructor creates the root layout and then calls
 * buildLayout, which adds the parts in that order, so getRootLayout returns a finished view as
 * soon as construction ends. The title, message and button views are public fields that callers
 * fill with text and listeners; no click handling is attached here.
 */
package com.obdera.accmobile.course.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;

import e.e.theme.ThemeColor;

public class CoursePopupContent {
    private LinearLayout rootLayout;
    /**
     * Title padding on every side, applied as raw pixels without toPixels or dpToPx.
     */
    public int basePadding = 35;
    public TextView titleView;
    /**
     * Field initializers run before the constructor body, so this value is already set when
     * buildLayout reads it through getBottomPadding.
     */
    private int bottomPadding = UiUtil.dpToPx(50);
    public TextView messageView;

    /**
     * Scales a design value by UiUtil.scaleX and truncates the result; for example, 15 with a
     * scale of 1.5 gives 22.
     */
    public int toPixels(int value) {
        return (int) (value * UiUtil.scaleX);
    }

    public TextView getTitleView() {
        return titleView;
    }


    public CoursePopupContent(Context context) {
        // 构建根布局
        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundResource(R.drawable.bg_courseware_popup);
        rootLayout.setLayoutParams(params);
        // Runs from the constructor, so a subclass override of buildLayout or initButtonBar
        // executes before that subclass's own field initializers.
        buildLayout(context);
    }


    public TextView getMessageView() {
        return messageView;
    }

    /**
     * Creates both button views anew and appends the row to rootLayout last; confirmButton and
     * exitButton stay null until this method runs.
     */
    protected void initButtonBar(Context context) {
        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        // 退出
        exitButton = new TextView(context);
        exitButton.setGravity(Gravity.CENTER);
        exitButton.setTextColor(ThemeColor.themeColor);
        exitButton.setText("退出");
        exitButton.setTextSize(17);
        exitButton.setPadding(0, toPixels(15), 0, toPixels(15));
        // Equal weights of 1 on both buttons split the row's width evenly between them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        exitButton.setLayoutParams(params);

        // 确定
        confirmButton = new TextView(context);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(ThemeColor.themeColor);
        confirmButton.setText("确定");
        confirmButton.setTextSize(17);
        confirmButton.setPadding(0, toPixels(15), 0, toPixels(15));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        confirmButton.setLayoutParams(params3);

        // 这里是两个按钮中间那个竖着分割线
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#D0D0D0"));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(1, toPixels(50));
        divider.setLayoutParams(dividerParams);
        // The order of addView sets the order on screen: confirm on the left, then the divider,
        // then exit.
        buttonBar.addView(confirmButton);
        buttonBar.addView(divider);
        buttonBar.addView(exitButton);
        rootLayout.addView(buttonBar);
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public TextView confirmButton;
    public TextView exitButton;

    /**
     * Each step appends to rootLayout, so the calls fix the top-to-bottom order; calling this
     * again would append a second copy of every part.
     */
    public void buildLayout(Context context) {
        initTitleView(context);
        addDivider(context);
        initMessageView(context);
        addDivider(context);
        initButtonBar(context);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    private void initTitleView(Context context) {
        // 标题
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        titleView.setPadding(basePadding, basePadding, basePadding, basePadding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(params);
        rootLayout.addView(titleView);
    }

    private void addDivider(Context context) {
        // 分割线
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#C8C8C8"));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(dividerParams);
        rootLayout.addView(divider);
    }

    private void initMessageView(Context context) {
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(16);
        // The sides use 15dp, the top 20dp, and the bottom takes bottomPadding, which is 50dp.
        messageView.setPadding(UiUtil.dpToPx(15), UiUtil.dpToPx(20), UiUtil.dpToPx(15), getBottomPadding());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        messageView.setLayoutParams(params2);
        rootLayout.addView(messageView);
    }
}
