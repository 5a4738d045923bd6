/*
 * Title-less activity that offers an update through a confirm dialog shown from onCreate, and
 * registers itself with the application's activity manager for its lifetime. The positive button
 * (UpdateCancelListener) dismisses the dialog and runs checkUpdate; the negative button finishes
 * the activity. checkUpdate finishes at once when offline and otherwise waits for
 * UpdateCheckListener, which finishes only when no update is needed. Each finish also calls
 * JpushAction.start unless jpushDisabled is true.
 */
package com.obdera.accmobile.app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.obdera.accmobile.jpush.JpushAction;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.startup.update.UpdateChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;

public class UpdateActivity extends FragmentActivity {
    ConfirmDialog updateDialog;
    private boolean jpushDisabled = false;

    private void showUpdateDialog() {
        if (this.updateDialog == null) {
            this.updateDialog = new ConfirmDialog(this);
        }
        // The dialog is shown before its texts are filled in, and listeners are set again on every
        // call. Repeated calls reuse the same dialog instance.
        this.updateDialog.show();
        ConfirmDialog.ConfirmDialogViews views = this.updateDialog.getViews();
        String sureString = getResources().getString(R.string.update_sure);
        views.contentText.setText(getResources().getString(R.string.update_content));
        views.titleText.setText(getResources().getString(R.string.update_now));
        views.cancelText.setText(getResources().getString(R.string.cancel));
        views.sureText.setText(sureString);
        this.updateDialog.initButtons();
        this.updateDialog.setPositiveListener(new UpdateCancelListener(this));
        this.updateDialog.setNegativeListener(new UpdateExitListener(this));
    }

    final void checkUpdate() {
        UpdateChecker updateChecker = new UpdateChecker(this, "splash");
        if (NetworkUtil.isNetworkAvailable(this)) {
            updateChecker.check(new UpdateCheckListener(this));
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!this.jpushDisabled) {
            JpushAction.start(this, true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before any content is set, so it stays ahead of
        // showUpdateDialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((BaseApplication) getApplication()).getActivityManager().addActivity(this);
        showUpdateDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BaseApplication) getApplication()).getActivityManager().removeActivity(this);
    }
}
