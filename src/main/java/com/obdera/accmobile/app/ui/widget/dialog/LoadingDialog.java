package com.obdera.accmobile.app.ui.widget.dialog;

import android.widget.ImageView;

import com.obdera.accmobile.analytics.AnimationHelper;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.webcast.R;

import com.timmy.tdialog.TDialog;

/**
 * Loading dialog built from dialog_loading. IconViewBinder hands it the ImageView, showIfNeeded
 * starts the loading animation on that view, and dismiss clears it.
 */
public class LoadingDialog extends BaseDialog {

    /**
     * Null until IconViewBinder runs, hence the checks before each use.
     */
    ImageView loadingView;

    /**
     * Only a tag is taken, so setFragmentManager must be called before showing.
     */
    public LoadingDialog(String tag) {
        super(tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
    }

    @Override
    public void showIfNeeded() {
        super.showIfNeeded();
        // If the view has not been bound by this point, no animation starts on this call.
        if (loadingView != null) {
            AnimationHelper.startLoadingAnimation(ModelApplication.getAppContext(), loadingView);
        }
    }

    @Override
    protected void build() {
        TDialog.Builder builder = new TDialog.Builder(fragmentManager);
        builder.b(R.layout.dialog_loading);
        builder.a(300);
        builder.c(300);
        builder.a(tag);
        builder.a(new IconViewBinder(this));
        dialog = builder.a();
    }

}
