/*
 * Base activity that keeps one reusable loading dialog and a shared foreground flag, and removes
 * itself from the application's activity manager when it is destroyed. The template hooks
 * inherited from the parent class are left empty here.
 */
package com.obdera.accmobile.scan.ui;

import android.os.Bundle;

import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.scan.view.dialog.ScanLoadingDialog;
import com.obdera.baseui.activity.BaseApplication;

public class AppBaseActivity extends BaseModelActivity {

    /**
     * Static, so every instance shares it: true between onResume and onPause of whichever activity
     * of this type ran them last.
     */
    public static boolean isForeground;

    protected ScanLoadingDialog loadingDialog;

    private int loadingMessage;

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(int message) {
        // A new dialog is built only when none exists or the message resource differs, and the old
        // one is dismissed first; for example showLoading(a) then showLoading(b) swaps dialogs,
        // while calling twice with the same ID reuses the existing one.
        if (loadingDialog == null || loadingMessage != message) {
            dismissLoading();
            loadingDialog = new ScanLoadingDialog(this, message,
                    android.R.style.Theme_Translucent_NoTitleBar);
            loadingMessage = message;
        }
        // Not shown once the activity is finishing, and not shown a second time while it is
        // already visible.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void init2() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void release() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BaseApplication) getApplication()).getActivityManager()
                .removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }
}
