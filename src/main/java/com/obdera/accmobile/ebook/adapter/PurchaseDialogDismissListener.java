/*
 * Clears the adapter's purchase helper whenever the purchase dialog closes, so each dialog gets a
 * fresh helper from openReader.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.DialogInterface;

class PurchaseDialogDismissListener implements DialogInterface.OnDismissListener {
    final VolumeAdapter adapter;

    PurchaseDialogDismissListener(VolumeAdapter volumeAdapter) {
        adapter = volumeAdapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        adapter.purchaseHelper = null;
    }
}
