/*
 * Shows a non-cancelable message dialog with a positive and a negative button. showNotifyDialog
 * stores the message and positive listener before showing, and onCreateDialog reads them when the
 * framework builds the dialog. A failure to show is logged rather than thrown.
 */
package com.obdera.accmobile.timchat.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.obdera.webcast.R;

public class NotifyDialog extends DialogFragment {
    String tag ="notifyDialog";

    private String message;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public void showNotifyDialog(String message, FragmentManager fm, DialogInterface.OnClickListener listener) {
        this.message = message;
        positiveListener = listener;

        // Back presses and outside touches cannot close it, so only a button click ends the
        // dialog.
        setCancelable(false);

        try {
            show(fm, tag);
        } catch (Exception e) {
            Log.e(tag, "show notify dialog error, activity has been destroyed");
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // With no negativeListener set, the negative button falls back to DismissClickListener,
        // which only dismisses.
        builder.setMessage(message)
                .setPositiveButton(R.string.update_now,
                        positiveListener)
                .setNegativeButton(R.string.cancel,
                        null == negativeListener ? new DismissClickListener(this) : negativeListener);
        return builder.create();
    }
}
