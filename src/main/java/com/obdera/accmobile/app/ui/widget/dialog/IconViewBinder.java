package com.obdera.accmobile.app.ui.widget.dialog;

import android.widget.ImageView;

import com.timmy.tdialog.base.c_2;

import e.p.a.a.a_2;

/**
 * Captures the loading image view from the built layout, so LoadingDialog can animate it.
 */
class IconViewBinder implements a_2 {

    final LoadingDialog dialog;

    IconViewBinder(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(c_2 holder) {
        dialog.loadingView = (ImageView) holder.d(2131298145);
    }

}
