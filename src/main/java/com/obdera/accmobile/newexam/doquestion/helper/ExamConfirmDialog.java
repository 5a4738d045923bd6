package com.obdera.accmobile.newexam.doquestion.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 做题页的选择弹窗：标题、说明，以及一列按钮（交卷、停止做题、继续做题……），每个按钮调用自己的回调。
 */
public class ExamConfirmDialog extends Dialog {

    /** Called by a button that submits the paper. */
    public interface OnSubmitListener {
        void onSubmit();
    }

    /** Called by a button that only closes the dialog. */
    public interface OnCancelListener {
        void onCancel();
    }

    /** Called by a button that leaves the paper. */
    public interface OnExitListener {
        void onExit();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttonBar;

    public ExamConfirmDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(15);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(messageView);
        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttonBar);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void addButton(String text, final OnSubmitListener listener) {
        addButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubmit();
            }
        });
    }

    public void addButton(String text, final OnCancelListener listener) {
        addButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }

    public void addButton(String text, final OnExitListener listener) {
        addButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onExit();
            }
        });
    }

    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        buttonBar.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
