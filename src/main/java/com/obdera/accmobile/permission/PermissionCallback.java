/*
 * Receives the outcome of a permission request and opens the music bottom tab with the stored type
 * in either case. A denial first shows a toast built from a string resource, and a null context
 * makes both callbacks do nothing.
 */
package com.obdera.accmobile.permission;

import android.content.Context;

import com.obdera.webcast.R;
import com.obdera.framework.util.ToastUtil;
import com.obdera.dlpermison.permison.callback.PermissionListener;

final class PermissionCallback implements PermissionListener {
    final int type;
    final Context context;

    PermissionCallback(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onDenied() {
        if(context != null){
            ToastUtil.show(context, context.getString(R.string.permision_player));
            PlayerLauncher.openMusicBottomTab(context, type);
        }
    }

    @Override
    public void onGranted() {
        if(context !=null){
            PlayerLauncher.openMusicBottomTab(context, type);
        }
    }
}
