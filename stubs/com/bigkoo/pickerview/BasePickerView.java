/* Stand-in for Android-PickerView (com.bigkoo.pickerview): the dialog a picker shows in. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * A bottom dialog holding the picker's custom layout. The stand-in draws no wheels: confirming
 * reports the selection the picker was set up with.
 */
public abstract class BasePickerView {
    protected final Context context;
    private final int layoutRes;
    private final CustomListener customListener;
    private Dialog dialog;
    protected View contentView;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.customListener = customListener;
    }

    private Dialog dialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            contentView = layoutRes != 0 ? LayoutInflater.from(context).inflate(layoutRes, null) : new View(context);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (customListener != null) {
                customListener.customLayout(contentView);
            }
        }
        return dialog;
    }

    public void show() {
        dialog().show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Reports the current selection to the picker's select listener. */
    public abstract void returnData();
}
