package com.obdera.baseui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the spinner dialogs of the download and order screens, as {@link LoadingDialogFactory}
 * does.
 */
public class DialogFactory extends LoadingDialogFactory {

    public static ProgressDialog createLoadingDialog(Context context, String message) {
        return create(context, message);
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        return create(context, message);
    }
}
