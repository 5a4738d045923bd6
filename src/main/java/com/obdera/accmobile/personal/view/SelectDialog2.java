/*
 * Bottom dialog that replaces the inherited date picker content with an AreaPicker. onCreate first
 * runs BaseDialog.onCreate, which builds and shows a DatePickerView. It then sets the AreaPicker
 * view as the content in its place and wires the picker's header to dismiss. setAreaSelectCallback
 * wires the picker's footer to confirm.
 */
package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.os.Bundle;

import com.obdera.accmobile.personal.view.picker.AreaPicker;

public class SelectDialog2 extends BaseDialog {

    AreaPicker areaPicker;

    public SelectDialog2(Context context) {
        super(context);
    }

    /**
     * Call only after onCreate, because areaPicker is created there.
     */
    public void setAreaSelectCallback(BaseDialog.SuccessCallback<AreaPicker.Selection2> successcallback) {
        areaPicker.getFooterLabel().setOnClickListener(new SelectConfirmClickListener2(this, successcallback));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs first because the base call sets the window width and gravity; the content set
        // below then replaces the base content.
        super.onCreate(bundle);
        areaPicker = new AreaPicker(getContext());
        setContentView(areaPicker.getContentView());
        areaPicker.getHeaderLabel().setOnClickListener(new DialogDismissClickListener(this));
    }
}
