/*
 * Countdown notice dialog that tells the user the exam length in minutes and reports the confirm
 * tap through a ConfirmCallback. Callers set the minutes and the listener before showing it. The
 * fragment lifecycle sets the order: onAttach stores the context, onCreateDialog inflates the
 * layout into contentView, and onActivityCreated looks up the views, fills in the text and wires
 * ConfirmClickListener.
 */
package com.obdera.accmobile.newexam.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;

public class ExamCountdownDialog extends DialogFragment {
    private View contentView;
    private Context context;
    /**
     * Package-private so ConfirmClickListener can call it directly.
     */
    ConfirmCallback listener;
    private int minutes;
    private TextView confirmButton;
    private TextView timeText;

    public interface ConfirmCallback {
        void onConfirm();
    }

    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // contentView is set only in onCreateDialog, which the fragment runs before
        // onActivityCreated; these lookups depend on that order.
        this.timeText = (TextView) contentView.findViewById(R.id.title_text);
        this.confirmButton = (TextView) contentView.findViewById(R.id.confirm_btn);
        // minutes is read only here, so a later setMinutes does not change the text; if it was
        // never set, the text shows 0.
        this.timeText.setText("考试时长" + this.minutes + "分钟，请抓紧作答");
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created; 0 is DialogFragment.STYLE_NORMAL.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.contentView = View.inflate(this.context, R.layout.dialog_countdowm, null);
        Dialog dialog = new Dialog(this.context, R.style.ExamDialog);
        dialog.setContentView(this.contentView);
        // Touches outside the dialog do not close it, so the confirm button is the on-screen way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
