package com.obdera.accmobile.scan.view.dialog;

import android.content.Context;

/**
 * Hands out the scan dialog of a context ({@link ScanDialog#create(Context)}).
 */
public class ScanDialogFactory {

    public static ScanDialog build(Context context) {
        return ScanDialog.create(context);
    }
}
