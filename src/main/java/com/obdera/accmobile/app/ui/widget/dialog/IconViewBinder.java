package com.obdera.accmobile.app.ui.widget.dialog;

import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.timmy.tdialog.base.BindViewHolder;

import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * On bind, stores the dialog layout's loading ImageView in the LoadingDialog, which needs it to
 * start and clear its animation.
 */
class IconViewBinder implements OnBindViewListener {

    final LoadingDialog dialog;

    IconViewBinder(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void bindView(BindViewHolder holder) {
        dialog.loadingView = (ImageView) holder.d(R.id.icon_view_loading_view);
    }

}
