/*
 * Handles a tap on a recommended app. handleApp stores the app, logs an analytics event with the
 * app name and asks PackageManager whether the package is installed. An installed app gets a
 * prompt whose yes button launches it; otherwise a prompt whose yes button opens the app's
 * download link in a viewer. Each prompt is built once and reused. The inner listeners read the
 * appInfo field at click time, so a reused dialog acts on the app from the latest handleApp call.
 */
package com.obdera.accmobile.personal.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.personal.bean.MoreAppInfo;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

public class MoreAppDialogHelper {

    /**
     * Holds the app from the latest handleApp or setAppInfo call; both yes-button listeners read
     * it.
     */
    private MoreAppInfo appInfo;
    private Context context;
    private String tag = MoreAppDialogHelper.class.getSimpleName();
    private AlertDialog openDialog;
    private AlertDialog downloadDialog;

    public MoreAppDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * 判断应用是否安装
     */
    private boolean isAppInstalled(String packageName) {
        boolean result = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * 下载提醒
     */
    private void showDownloadDialog() {
        // On the first call, Builder.show() creates and displays the dialog. Later calls reuse it
        // and show it again only if it was closed.
        if (downloadDialog == null) {
            downloadDialog = new AlertDialog.Builder(context).setTitle("提示").setMessage("是否下载此应用 ？")

                    .setPositiveButton("是", new DownloadAppClickListener())

                    .setNegativeButton("否", new AppDownloadDismissListener(this)).show();
        }
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }

    }


    private void showOpenDialog() {
        if (openDialog == null) {
            openDialog = new AlertDialog.Builder(context).setTitle("提示").setMessage("检测到您已安装此应用，是否启动 ？")

                    .setPositiveButton("是", new LaunchAppClickListener())

                    .setNegativeButton("否", new AppInstalledDismissListener(this)).show();

        }
        if (!openDialog.isShowing()) {
            openDialog.show();
        }
    }

    public void handleCurrentApp() {
        handleApp(appInfo);
    }

    /**
     * 根据应用是否安装，来显示不同对话框
     */
    public void handleApp(MoreAppInfo appInfo) {
        // A null app is ignored, so handleCurrentApp before any setAppInfo does nothing.
        if (appInfo == null)
            return;
        setAppInfo(appInfo);
        AnalyticsHelper.onEvent("点击-我的-应用推荐", "应用名称", appInfo.getAppName());
        if (isAppInstalled(appInfo.getPackageName())) {
            showOpenDialog();
        } else {
            showDownloadDialog();
        }
    }

    public void setAppInfo(MoreAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    private class LaunchAppClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            EventTracker.logDialogClick(this,dialog,which);
            try {
                // A missing launch intent or a failed start falls into the catch and is only
                // logged at debug level.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.debug(tag, e.getMessage());
            }
        }
    }



    private class DownloadAppClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            EventTracker.logDialogClick(this,dialog,which);
            // An empty link shows a not-found toast instead of starting a viewer.
            if (!StringUtils.isEmpty(appInfo.getDownloadlink())) {
                Uri uri = Uri.parse(appInfo.getDownloadlink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else {
                ToastUtils.showMessage(context, context.getString(R.string.about_error_not_found_file));
            }
        }
    }
}
