/*
 * A dialog with the given theme and layout that touches outside it do not dismiss.
 */
package com.obdera.dlupdate.view;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId, int resId) {
        super(context, themeResId);
        setContentView(resId);
        setCanceledOnTouchOutside(false);
    }


}
