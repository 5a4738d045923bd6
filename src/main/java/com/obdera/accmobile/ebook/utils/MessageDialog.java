/*
 * Keeps one shared MessageDialog per Context: getInstance returns the cached dialog while the same
 * context is passed, and builds a new one when the context differs or nothing is cached. The
 * constructor inflates the layout and wires the confirm button to a DialogDismissListener;
 * setMessage then fills the title and body before show. When the cached dialog stops, onStop
 * clears both static fields, so the next getInstance creates a fresh dialog.
 */
package com.obdera.accmobile.ebook.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.webcast.R;

/**
 * 带标题、内容和确认按钮的定制对话框
 */
public class MessageDialog extends Dialog implements DialogInterface {

    private View rootView;
    private Button confirmButton;
    private TextView titleView, messageView;
    private static Context sContext;
    private static MessageDialog instance;


    private MessageDialog(Context context, int dialogTheme) {
        super(context, dialogTheme);
        initView(context);
    }

    //单例获得对象
    public static MessageDialog getInstance(Context context) {
        // A context not equal to the cached one replaces the cached dialog, without dismissing it,
        // by a new one built on that context.
        if (instance == null || !sContext.equals(context)) {
            synchronized (MessageDialog.class) {
                if (instance == null || !sContext.equals(context)) {
                    instance = new MessageDialog(context, R.style.message_dialog_style);
                }
            }
        }
        // Recorded on every call so the next call compares against this context.
        MessageDialog.sContext = context;
        return instance;
    }


    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.dialog_message, null);
        confirmButton = rootView.findViewById(R.id.bt_confirm);
        titleView = rootView.findViewById(R.id.title);
        messageView = rootView.findViewById(R.id.msg);
        setContentView(rootView);
        initListeners();
    }

    /**
     * Returns this so that the call can be chained into show().
     */
    public MessageDialog setMessage(String title, Spanned spannedText) {
        titleView.setText(title);
        messageView.setText(spannedText);
        return this;
    }


    public void initListeners() {
        // Touching outside the dialog also closes it.
        setCanceledOnTouchOutside(true);
        confirmButton.setOnClickListener(new DialogDismissListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog.onStop runs on dismiss, so only the currently cached dialog clears the statics;
        // an older, replaced dialog leaves them alone.
        synchronized (MessageDialog.class) {
            if (instance == this) {
                instance = null;
                sContext = null;
            }
        }
    }

}
