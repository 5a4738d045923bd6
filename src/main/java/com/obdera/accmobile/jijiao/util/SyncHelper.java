/*
 * Shows sync feedback on an activity that is held only weakly: a loading dialog while syncing, and
 * a toast for failure, nothing to sync, or success. Each show method first checks that the
 * activity still exists and is not finishing, and returns silently if not. The dialog built by
 * showSyncDialog is kept in a field so that dismissDialog can close it later. Until showSyncDialog
 * has built one, dismissDialog does nothing.
 */
package com.obdera.accmobile.jijiao.util;

import android.app.Activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.view.LoadingDialog;
import com.obdera.accmobile.jijiao.view.SyncToast;

import java.lang.ref.WeakReference;

public class SyncHelper {

    private LoadingDialog dialog;
    /**
     * Weak so this helper does not keep a finished activity alive; every use has to allow get()
     * returning null.
     */
    private WeakReference<Activity> activityRef;

    public SyncHelper(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public void dismissDialog() {
        if (dialog != null) {
            try {
                // Errors while dismissing are printed and swallowed, so closing never throws to
                // the caller.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showSyncDialog() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        // createInstance returns null for a finishing activity, and the check above returns before
        // that can happen here.
        dialog = LoadingDialog.createInstance(activityRef.get());
        dialog.setMessage("同步中...");
        // With inProgress true, the resource id 0 is ignored and the animated progress view is
        // shown instead of an icon.
        dialog.setProgressState(0, true);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSyncFailed() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        SyncToast toast = new SyncToast(activityRef.get());
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text and icon are set on the toast's view after show() is called, and this runs even
        // if show threw.
        SyncToast.ToastView toastView = toast.getToastView();
        toastView.messageView.setText("同步失败");
        toastView.iconView.setBackgroundResource(R.drawable.ic_sync_failed);
    }

    public void showNoSyncAvailable() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        SyncToast toast = new SyncToast(activityRef.get());
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SyncToast.ToastView toastView = toast.getToastView();
        toastView.messageView.setText("没有可同步学时哦");
        toastView.iconView.setBackgroundResource(R.drawable.ic_sync_nothing);
    }

    public void showSyncSuccess() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        SyncToast toast = new SyncToast(activityRef.get());
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SyncToast.ToastView toastView = toast.getToastView();
        toastView.messageView.setText("同步成功");
        toastView.iconView.setBackgroundResource(R.drawable.ic_sync_success);
    }
}
