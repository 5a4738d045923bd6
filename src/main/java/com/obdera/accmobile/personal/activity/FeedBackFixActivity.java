/*
 * Feedback form screen. init2 inflates the layout, then setListeners finds the content, contact
 * and submit views, focuses the content box and asks for the soft keyboard. updateUI then attaches
 * FeedBackSubmitListener to the submit button. The listeners in this package read and write
 * contentEdit, contactEdit, contentText and contactText directly.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;

public class FeedBackFixActivity extends BaseModelActivity {

    EditText contentEdit;

    EditText contactEdit;

    /**
     * Trimmed copies of the two inputs, filled in by FeedBackSubmitListener on each submit press.
     */
    String contentText;

    String contactText;
    private Button submitButton;
    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setListeners() {
        titleBar.getTitle_text().setText("意见反馈");
        contentEdit = (EditText) this.findViewById(R.id.feed_edit_content);
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(contentEdit, 0);
        submitButton = (Button) this.findViewById(R.id.feed_btn_submit);
        cancelButton = (Button) this.findViewById(R.id.feed_btn_cancel);
        submitButton.setText("保存");
        contactEdit = (EditText) this.findViewById(R.id.feed_edit_phone);
        titleBar.getLeft_button().setOnClickListener(new FeedBackCloseListener(this));
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init2() {
        this.setContentView(R.layout.personal_feedback);
        // setListeners must run before updateUI, since updateUI uses submitButton, which is only
        // assigned in setListeners.
        setListeners();
        updateUI();
    }

    @Override
    protected void updateUI() {
        submitButton.setOnClickListener(new FeedBackSubmitListener(this));
    }
}
