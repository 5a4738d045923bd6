/*
 * Shows a title-less dialog pinned to the bottom of the screen and stretched to full width,
 * holding three action views. Any tap on one of them is tracked and closes the dialog, then goes
 * to the listener if one is set.
 */
package com.obdera.accmobile.message.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

public class BottomActionDialog extends Dialog implements View.OnClickListener {
    
    /**
     * Callbacks for the actions that reach the caller; they are set through setActionListener and
     * may be left unset.
     */
    public static interface OnDialogActionListener {
        void onFirstAction();
        void onSecondAction();
    }
    
    private OnDialogActionListener listener;
    
    public BottomActionDialog(Context context) {
        super(context);
        initView(context);
    }
    
    private void initView(Context context) {
        // Must run before setContentView, since window features cannot be requested once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.bottom_action_dialog_layout, null);
        view.findViewById(R.id.first_action).setOnClickListener(this);
        view.findViewById(R.id.second_action).setOnClickListener(this);
        view.findViewById(R.id.third_action).setOnClickListener(this);
        this.setContentView(view);
        
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Removes the decor view's default inset so the content reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }
    
    public void setActionListener(OnDialogActionListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Dismissal happens before and whether or not a listener exists, so third_action, which
        // matches no case below, only tracks the tap and closes the dialog.
        this.dismiss();
        if (this.listener != null) {
            switch (view.getId()) {
            case R.id.first_action:
                listener.onSecondAction();
                break;
            case R.id.second_action:
                listener.onFirstAction();
                break;
            }
        }
    }
    
}
