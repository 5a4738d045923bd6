package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.os.Bundle;

import com.obdera.accmobile.personal.view.picker.AreaPicker;

/**
 * Reuses BaseDialog's window setup but shows an AreaPicker instead of the date picker.
 */
public class SelectDialog2 extends BaseDialog {

    AreaPicker contentView2;

    public SelectDialog2(Context context) {
        super(context);
    }

    /**
     * Call only after onCreate, because contentView2 is created there.
     */
    public void setSelectCallback2(BaseDialog.SuccessCallback<AreaPicker.Selection2> successcallback) {
        contentView2.getFooterLabel().setOnClickListener(new SelectConfirmClickListener2(this, successcallback));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs first so BaseDialog's width and gravity apply; the content view set there is then
        // replaced.
        super.onCreate(bundle);
        contentView2 = new AreaPicker(getContext());
        setContentView(contentView2.getContentView());
        // The header label acts as the cancel control.
        contentView2.getHeaderLabel().setOnClickListener(new DialogDismissClickListener(this));
    }
}
