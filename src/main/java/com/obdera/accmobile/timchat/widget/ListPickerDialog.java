/*
 * Shows a plain list dialog: showListPicker stores the items and click listener, then shows the
 * fragment, and onCreateDialog later builds an AlertDialog from those stored fields, so they must
 * be set before show runs.
 */
package com.obdera.accmobile.timchat.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ListPickerDialog extends DialogFragment {
    String tag = "listPicker";
    String[] items;
    DialogInterface.OnClickListener listener;

    public void showListPicker(String[] items, FragmentManager fm, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.listener = listener;
        show(fm, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, listener);
        return builder.create();
    }
}
