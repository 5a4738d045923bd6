/*
 * Shows a centered confirmation dialog whose content is a CourseView built in code: a title, a
 * message, and a row with a confirm button and a cancel button, separated by thin dividers.
 * onCreate creates that view, sizes the window to four fifths of the display width, and makes the
 * cancel button dismiss the dialog through CourseDialogDismissListener. The confirm button gets no
 * listener here, so callers attach one through getCourseView once the view exists.
 */
package com.obdera.accmobile.course.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.startup.ui.BaseDialog;
import com.obdera.startup.ui.BaseLinearLayout;

import e.e.theme.ThemeColor;

/**
 * 课程相关的dialog
 *
 */
public class CourseDialog extends BaseDialog {
    /**
     * Null until onCreate runs; Android calls onCreate on the first show() or create(), so calling
     * getCourseView before then returns null.
     */
    private CourseView courseView;

    public CourseDialog(Context context) {
        super(context);
    }

    public CourseView getCourseView() {
        return courseView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseView = new CourseView(getContext());
        setContentView(courseView);
        // The integer math multiplies before dividing; for example, a 1080-pixel display gives
        // 4320 / 5 = 864 pixels of dialog width.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        setWidthAndGravity(4 * width / 5, Gravity.CENTER);
        courseView.cancelButton.setOnClickListener(new CourseDialogDismissListener(this));
    }

    /**
     * Inner view that holds the dialog's content; its public text views let callers replace the
     * default title and message and add a confirm action.
     */
    public class CourseView extends BaseLinearLayout {

        public TextView titleView;
        public TextView messageView;
        public TextView cancelButton, confirmButton;

        public CourseView(Context context) {
            super(context);
        }

        @Override
        protected void initView(Context context) {
            super.initView(context);
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundResource(R.drawable.app_plugin_bg);
            // 标题
            initTitle(context);
            addDivider(context);
            // 提示
            initMessage(context);
            addDivider(context);
            // 选项
            setContext(context);
        }

        private void initTitle(Context context) {
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.parseColor("#000000"));
            titleView.setText("提示");
            titleView.setPadding(0, scaleDp(15), 0, scaleDp(15));
            LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The title keeps 25 scaled units of margin on both sides, matching the message below
            // it.
            params2.leftMargin = scaleDp(25);
            params2.rightMargin = scaleDp(25);
            titleView.setLayoutParams(params2);
            addView(titleView);
        }

        private void initMessage(Context context) {
            messageView = new TextView(context);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextColor(Color.parseColor("#000000"));
            messageView.setText("请确认是否删除？");
            messageView.setPadding(0, scaleDp(45), 0, scaleDp(45));
            LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params2.leftMargin = scaleDp(25);
            params2.rightMargin = scaleDp(25);
            messageView.setLayoutParams(params2);
            addView(messageView);
        }

        private void addDivider(Context context) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#C8C8C8"));
            LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            divider.setLayoutParams(dividerParams);
            addView(divider);
        }

        /**
         * Builds the button row: confirm on the left in the theme color, a 1-pixel vertical
         * divider, then cancel in black. Both buttons have weight 1, so they share the row's width
         * evenly.
         */
        protected void setContext(Context context) {
            LinearLayout buttonBar = new LinearLayout(context);
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            // 确认删除
            confirmButton = new TextView(context);
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton.setTextColor(ThemeColor.themeColor);
            confirmButton.setText("确认删除");
            confirmButton.setPadding(0, scaleDp(12), 0, scaleDp(12));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
            confirmButton.setLayoutParams(params);
            // 取消
            cancelButton = new TextView(context);
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setTextColor(Color.parseColor("#000000"));
            cancelButton.setText("取消");
            cancelButton.setPadding(0, scaleDp(12), 0, scaleDp(12));
            LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
            cancelButton.setLayoutParams(params2);
            // 这里是两个按钮中间那个竖着分割线
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#DEDEDE"));
            LayoutParams dividerParams = new LayoutParams(1, scaleDp(50));
            divider.setLayoutParams(dividerParams);
            buttonBar.addView(confirmButton);
            buttonBar.addView(divider);
            buttonBar.addView(cancelButton);
            addView(buttonBar);
        }
    }
}
