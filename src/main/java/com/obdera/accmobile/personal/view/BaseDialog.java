/*
 * Builds a bottom-anchored dialog whose content is a DatePickerView. onCreate creates the picker,
 * shows its view and wires the header label to dismiss. setSelectCallback then wires the footer
 * label to a listener that dismisses the dialog and hands the picker's DateResult to the callback,
 * so it must run after onCreate has created contentView. SuccessCallback is a LoadCallback with
 * empty onStart and onError, for callers that only handle success.
 */
package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.accmobile.personal.view.picker.DatePickerView;
import com.obdera.baseui.widget.CommonDialog;

public class BaseDialog extends CommonDialog
{
    public static class SuccessCallback<T>
        implements LoadCallback<T>
    {

        public void onStart()
        {
        }

        public void onError(String s)
        {
        }

        public void onSuccess(T t)
        {
            // Must be overridden; the base implementation throws.
            throw null;
        }

        public SuccessCallback()
        {
        }
    }


    /**
     * Null until onCreate runs; SingleSelectConfirmClickListener reads it when the footer is
     * clicked.
     */
    DatePickerView contentView;

    public BaseDialog(Context context)
    {
        super(context);
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        contentView = new DatePickerView(getContext());
        setContentView(contentView.getContentView());
        contentView.getHeaderLabel().setOnClickListener(new SingleSelectDismissClickListener(this));
        // Bottom of the screen, at the full display width.
        setWidthAndGravity(getWindow().getWindowManager().getDefaultDisplay().getWidth(), Gravity.BOTTOM);
    }

    /**
     * Each call replaces the earlier footer listener. A null callback still dismisses the dialog
     * on click but delivers no result.
     */
    public void setSelectCallback(SuccessCallback<DatePickerView.DateResult> successcallback)
    {
        contentView.getFooterLabel().setOnClickListener(new SingleSelectConfirmClickListener(this, successcallback));
    }
}
