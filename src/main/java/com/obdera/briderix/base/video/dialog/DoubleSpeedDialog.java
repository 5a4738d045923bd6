/*
 * Pops up an inflated layout that this class binds no views or listeners to; show only places it
 * at the top of the given view's window and leaves an already open popup where it is.
 */
package com.obdera.briderix.base.video.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.obdera.briderix.util.PlayerUtil;

import app.player.LayoutRes;
import com.obdera.framework.log.Logger;

public class DoubleSpeedDialog extends BasePlayerDialog {

    public DoubleSpeedDialog(Context context) {
        super(context);
    }

    @Override protected void createRootView() {
        rootView = inflater.inflate(LayoutRes.briderix_dialog_double_dialog, null);
    }

    /**
     * Expects objs[0] to be a View; the popup is placed in that view's window 25dp below the
     * top.
     */
    public void show(Object... objs) {
        if (objs == null) {
            Logger.d("DoubleSpeedDialog","show args is null, return!");
            return ;
        }

        // A first argument that is not a View throws ClassCastException and an empty array throws
        // ArrayIndexOutOfBoundsException, while a null first argument only logs and returns.
        View parent = (View) objs[0];
        if (parent == null) {
            Logger.d("DoubleSpeedDialog","show parent is null, return!");
            return ;
        }

        if (parent != null && !isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, PlayerUtil.dpToPx(getContentView().getContext(), 25));
        }

    }
}
