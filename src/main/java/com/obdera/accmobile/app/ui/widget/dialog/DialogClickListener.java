package com.obdera.accmobile.app.ui.widget.dialog;

import android.view.View;

import com.obdera.webcast.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

/**
 * Routes clicks on the MessageDialog's left, right and single buttons and its icon to the owner's
 * matching listener, or dismisses the dialog when that listener is null. The owner's fields are
 * read at click time, so a listener set after build still takes effect.
 */
class DialogClickListener implements OnViewClickListener {

    final MessageDialog owner;

    DialogClickListener(MessageDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onViewClick(BindViewHolder holder, View view, TDialog dialog) {
        // Any other view id is ignored.
        switch (view.getId()) {
            case R.id.tv_left:
                // A supplied listener replaces the default dismissal, so it must close the dialog
                // itself if that is wanted.
                if (owner.leftListener != null) owner.leftListener.onClick(view);
                else dialog.dismiss();
                break;
            case R.id.tv_right:
                if (owner.rightListener != null) owner.rightListener.onClick(view);
                else dialog.dismiss();
                break;
            case R.id.tv_single:
                if (owner.singleListener != null) owner.singleListener.onClick(view);
                else dialog.dismiss();
                break;
            case R.id.iv_icon:
                if (owner.iconListener != null) owner.iconListener.onClick(view);
                else dialog.dismiss();
                break;
        }
    }

}
