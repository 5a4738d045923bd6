package com.obdera.baseui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框: a title, a message and two buttons, confirm (left) and cancel (right). A button
 * with no listener of its own dismisses the dialog. The views are built with the dialog, so they
 * can be read and filled through getViews() before or after show().
 */
public class ConfirmDialog extends Dialog {

    /**
     * The dialog's views. The names are aliases: every title name is the title view, every
     * message name the message view, every confirm name the confirm button and every cancel name
     * the cancel button.
     */
    public static class ConfirmDialogViews {
        public TextView titleView;
        public TextView titleText;
        public TextView messageView;
        public TextView messageText;
        public TextView contentText;
        public TextView message;
        public TextView confirmView;
        public TextView confirmButton;
        public TextView confirmText;
        public TextView sureText;
        public TextView okButton;
        public TextView leftButton;
        public TextView continueButton;
        public TextView confirm;
        public TextView cancelView;
        public TextView cancelButton;
        public TextView cancelText;
        public TextView rightButton;
        public TextView cancel;

        void bind(TextView title, TextView body, TextView ok, TextView no) {
            titleView = titleText = title;
            messageView = messageText = contentText = message = body;
            confirmView = confirmButton = confirmText = sureText = okButton = leftButton = continueButton = confirm = ok;
            cancelView = cancelButton = cancelText = rightButton = cancel = no;
        }
    }

    /** The same views under the holder name some callers use. */
    public static class ViewHolder extends ConfirmDialogViews {
    }

    private final ViewHolder views = new ViewHolder();
    private final View contentView;
    private boolean titleShown = true;
    /** A red line under the message, hidden until an error is shown. */
    private TextView errorView;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = buildContent(context);
        setContentView(contentView);
        setConfirmListener(null);
        setCancelListener(null);
    }

    private int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private View buildContent(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        title.setPadding(dp(context, 16), dp(context, 16), dp(context, 16), 0);
        title.setText("提示");
        root.addView(title);

        TextView body = new TextView(context);
        body.setGravity(Gravity.CENTER);
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        body.setTextColor(Color.DKGRAY);
        body.setPadding(dp(context, 20), dp(context, 16), dp(context, 20), dp(context, 16));
        root.addView(body);

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(View.GONE);
        root.addView(errorView);

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView ok = makeButton(context, "确定", Color.rgb(0x2a, 0x8c, 0xf0));
        TextView no = makeButton(context, "取消", Color.GRAY);
        buttons.addView(ok, new LinearLayout.LayoutParams(0, dp(context, 46), 1));
        buttons.addView(no, new LinearLayout.LayoutParams(0, dp(context, 46), 1));
        root.addView(buttons);

        views.bind(title, body, ok, no);
        return root;
    }

    private TextView makeButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setText(text);
        return button;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setAttributes(params);
        }
    }

    public ViewHolder getViews() {
        return views;
    }

    public ViewHolder getHolder() {
        return views;
    }

    public ViewHolder getViewHolder() {
        return views;
    }

    public ViewHolder getDialogView() {
        return views;
    }

    /** Applies the texts set on the views: an empty title is hidden. */
    public void refresh() {
        views.titleView.setVisibility(titleShown && !TextUtils.isEmpty(views.titleView.getText())
                ? View.VISIBLE : View.GONE);
    }

    public void setupDialog() {
        refresh();
    }

    public void init() {
        refresh();
    }

    public void initButtons() {
        refresh();
    }

    public void showTitle() {
        showTitle(true);
    }

    public void showTitle(boolean show) {
        titleShown = show;
        refresh();
    }

    public void setTitleText(CharSequence title) {
        views.titleView.setText(title);
        refresh();
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitleText(title);
    }

    public void setMessage(CharSequence text) {
        views.messageView.setText(text);
    }

    public void setContentText(CharSequence text) {
        setMessage(text);
    }

    public void setContent(CharSequence text) {
        setMessage(text);
    }

    public void setConfirmText(CharSequence text) {
        views.confirmButton.setText(text);
    }

    public void setCancelText(CharSequence text) {
        views.cancelButton.setText(text);
    }

    public void setConfirmTextColor(int color) {
        views.confirmButton.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        views.cancelButton.setTextColor(color);
    }

    public void setConfirmColor(int color) {
        setConfirmTextColor(color);
    }

    public void setCancelColor(int color) {
        setCancelTextColor(color);
    }

    public void showErrorView(CharSequence text) {
        errorView.setText(text);
        errorView.setVisibility(View.VISIBLE);
    }

    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /** Hides the cancel button, leaving one button. */
    public void hideCancel() {
        views.cancelButton.setVisibility(View.GONE);
    }

    /** The click on confirm; null dismisses. */
    public void setConfirmListener(View.OnClickListener listener) {
        views.confirmButton.setOnClickListener(listener != null ? listener : dismissListener());
    }

    /** The click on cancel; null dismisses. */
    public void setCancelListener(View.OnClickListener listener) {
        views.cancelButton.setOnClickListener(listener != null ? listener : dismissListener());
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        setConfirmText(text);
        setConfirmListener(listener);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        setCancelText(text);
        setCancelListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    private View.OnClickListener dismissListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }
}
