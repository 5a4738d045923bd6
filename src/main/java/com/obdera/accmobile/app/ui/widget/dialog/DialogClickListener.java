package com.obdera.accmobile.app.ui.widget.dialog;

import android.view.View;

import com.obdera.webcast.R;
import com.timmy.tdialog.base.c_2;

/**
 * Routes clicks on the four registered views. If no listener is set for a view, the click just
 * dismisses the dialog.
 */
class DialogClickListener implements e.p.a.a.b_2 {

    final MessageDialog owner;

    DialogClickListener(MessageDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void a(c_2 holder, View view, e.p.a.b_2 dialog) {
        switch (view.getId()) {
            case R.id.tv_left:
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
