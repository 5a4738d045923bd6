/*
 * Builds a confirmation dialog whose body is a CourseView: a vertical stack of title, divider,
 * message, divider and a row of confirm and cancel buttons. The view is made in onCreate, so
 * getCourseView returns null and the view fields cannot be reached until the dialog has been
 * created. setMessage stores its resource id so that a message given before creation is applied in
 * onCreate, while one given afterwards goes straight to the view. The cancel button gets a
 * CancelClickListener here; the confirm button gets no listener, so callers attach their own
 * through the exposed fields.
 */
package com.obdera.accmobile.course.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.startup.ui.BaseDialog;
import com.obdera.startup.ui.BaseLinearLayout;
import e.e.theme.ThemeColor;

/**
 * 课程的弹窗
 */
public class CourseDialog extends BaseDialog {

    /**
     * Null until onCreate runs; every access through it has to wait for dialog creation.
     */
    private CourseView courseView;

    /** The message set before the view exists; 0 when none. */
    private int messageResId;

    public CourseDialog(Context context) {
        super(context);
    }

    public CourseView getCourseView() {
        return courseView;
    }

    /**
     * The message shown in the dialog body; it is applied when the view is built, or at once when
     * the dialog has been shown already.
     */
    public void setMessage(int resId) {
        // Stored even when the view exists, so the latest id is the one onCreate applies if it
        // builds the view again.
        messageResId = resId;
        // Before onCreate there is no view yet; the id waits in messageResId.
        if (courseView != null) {
            courseView.messageView.setText(resId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here rather than in the constructor, so the view is built with the dialog and not
        // with the object.
        courseView = new CourseView(getContext());
        setContentView(courseView);
        Window window = this.getWindow();
        int windowWidth = window.getWindowManager().getDefaultDisplay().getWidth();
        // Four fifths of the display width, multiplying before dividing so integer division keeps
        // precision: a 1080 px display gives 1080 * 4 = 4320, then 4320 / 5 = 864 px.
        int width = windowWidth * 4 / 5;
        setWindowWidthAndGravity(width, Gravity.CENTER);
        courseView.cancelView.setOnClickListener(new CancelClickListener(this));
        // Zero is never a valid Android resource id, so it marks that no message was set and the
        // default message text from addMessageView stays.
        if (messageResId != 0) {
            courseView.messageView.setText(messageResId);
        }
    }

    /**
     * Inner view of the dialog; initView adds its children top to bottom in call order, and each
     * alias field refers to the same TextView as its main field.
     */
    public class CourseView extends BaseLinearLayout {
        public TextView titleView;
        public TextView messageView;
        public TextView confirmView;
        public TextView cancelView;
        /** Other names of confirmView, used by some callers. */
        public TextView confirmButton, positiveButton;
        /** Another name of messageView. */
        public TextView messageText;
        /** The confirm button where the dialog asks to delete. */
        public TextView deleteButton;
        /** Other names of cancelView, used by some callers. */
        public TextView cancelButton, negativeButton;

        public CourseView(Context context) {
            super(context);
        }

        @Override
        protected void initView(Context context) {
            super.initView(context);
            setOrientation(VERTICAL);
            // 设置背景
            setBackgroundResource(R.drawable.dialog_bg);
            addTitleView(context);
            addDivider(context);
            addMessageView(context);
            addDivider(context);
            setContext(context);
        }

        /**
         * Despite its name, this builds the bottom button row: confirm, a separator line, then
         * cancel, added to this layout after the last divider.
         */
        protected void setContext(Context context) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            // 确认
            confirmView = new TextView(context);
            confirmView.setGravity(Gravity.CENTER);
            confirmView.setTextColor(ThemeColor.themeColor);
            confirmView.setText("确认删除");
            confirmView.setPadding(0, scaleDp(12), 0, scaleDp(12));
            // Both buttons use MATCH_PARENT with weight 1, so they end up with equal widths on
            // either side of the separator.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 1);
            confirmView.setLayoutParams(layoutParams);
            // 取消
            cancelView = new TextView(context);
            cancelView.setGravity(Gravity.CENTER);
            cancelView.setTextColor(Color.parseColor("#000000"));
            cancelView.setText("取消");
            cancelView.setPadding(0, scaleDp(12), 0, scaleDp(12));
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 1);
            cancelView.setLayoutParams(layoutParams);

            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#DEDEDE"));
            // The separator is 1 px wide and 50 dp tall, so it spans the padded height of the
            // buttons.
            layoutParams = new LayoutParams(1, scaleDp(50));
            line.setLayoutParams(layoutParams);

            ll.addView(confirmView);
            ll.addView(line);
            ll.addView(cancelView);
            addView(ll);
            // Aliases are assigned only after the views exist; they share the same objects, so a
            // listener set through confirmButton replaces one set through confirmView.
            confirmButton = confirmView;
            deleteButton = confirmView;
            positiveButton = confirmView;
            cancelButton = cancelView;
            negativeButton = cancelView;
        }

        private void addTitleView(Context context) {
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.BLACK);
            titleView.setText("提示");
            titleView.setPadding(0, scaleDp(15), 0, scaleDp(15));
            LayoutParams layoutParams
                    = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The 25 dp side margins keep the title text clear of the dialog edges; the message
            // view uses the same values.
            layoutParams.leftMargin = scaleDp(25);
            layoutParams.rightMargin = scaleDp(25);
            titleView.setLayoutParams(layoutParams);
            addView(titleView);
        }

        private void addMessageView(Context context) {
            messageView = new TextView(context);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextColor(Color.BLACK);
            messageView.setText("请确认是否删除？");
            messageView.setPadding(0, scaleDp(45), 0, scaleDp(45));
            LayoutParams layoutParams
                    = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = scaleDp(25);
            layoutParams.rightMargin = scaleDp(25);
            messageView.setLayoutParams(layoutParams);
            addView(messageView);
            // Assigned after messageView is built, so both names point at the same view.
            messageText = messageView;
        }

        private void addDivider(Context context) {
            View view = new View(context);
            view.setBackgroundColor(Color.parseColor("#C8C8C8"));
            LayoutParams layoutParams
                    = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(layoutParams);
            addView(view);
        }
    }
}
