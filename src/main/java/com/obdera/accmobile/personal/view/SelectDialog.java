/*
 * Dialog whose layout comes from a SelectDialogView built in onCreate. Cancel dismisses it, and
 * setOnConfirmListener routes confirm through SelectConfirmClickListener.
 */
package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.os.Bundle;

import com.obdera.accmobile.personal.view.picker.SelectDialogView;

/**
 * 自定义dialog
 */
public class SelectDialog extends BaseDialog {
    SelectDialogView contentView;

    /**
     * 自定义带有选择布局
     */
    public SelectDialog(Context context) {
        super(context);
    }


    public void setOnConfirmListener(BaseDialog.SuccessCallback<SelectDialogView.SelectItem> callback) {
        // contentView is created in onCreate, which Dialog runs on first show, so call this after
        // show().
        contentView.getConfirmView().setOnClickListener(new SelectConfirmClickListener(this,callback));
    }

    /**
     * 设置布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new SelectDialogView(getContext());
        setContentView(contentView.getContentView());
        contentView.getCancelView().setOnClickListener(new DismissClickListener(this));
    }

}
