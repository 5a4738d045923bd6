/*
 * Advanced settings screen. findViews binds the rows and seeds the checkboxes and logger flags
 * from AppPreferences, and setListeners routes most row clicks to onClick, which dispatches by
 * view ID. A patch check starts from the rl_clear_cache row: it shows a loading dialog, arms
 * countdownTimer and queries HotfixManager. The result comes back over EventBus to
 * sophixPatchStatus, which stops the countdown and shows a tip dialog. File uploads go through
 * DLUpload, and results are delivered on the main thread to SettingMoreObserver. initData
 * registers with EventBus and onDestroy unregisters it and tears down the stream, timer and
 * dialogs.
 */
package com.obdera.accmobile.personal.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.SophixStubApplication;
import com.obdera.accmobile.app.common.AppFlags;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.analytics.HotfixManager;
import com.obdera.accmobile.course.widget.MessageUtil;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.dluploadfile.DLUpload;
import com.obdera.framework.PreferenceHelper;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import lib.core.base.common.log.CommonLogger;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.SdCardUtils;
import com.obdera.accmobile.ebook.util.ToastHelper;
import app.download.model.DownloadSettings;
import app.settings.ReaderSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *
 * @describe:设置
 */
public class SettingMoreActivity extends BaseModelActivity implements
        View.OnClickListener {
    /**
     * Uptimes of the last six unlockHiddenFeatures calls, oldest at index 0. The array starts all
     * zero, so the first five calls can never trigger.
     */
    long[] clickTimes = new long[6];
    private RelativeLayout rlNetwork, rlDeviceInfo, rlFileView, rlPermission, rlClearCache, rlPermissionSettings;
    private CheckBox cbOption1, cbOption2, cbDebugMode;
    private TextView tvVersion;

    // 导出
    TextView tvBackupDb;

    // 上传日志
    RelativeLayout rlUploadLog;
    // 上传播放器记录日志
    RelativeLayout rlUploadPlayer;

    // loading的遮盖层
    com.obdera.accmobile.common.widget.LoadingDialog loadingDialog;
    ExitDialog exitDialog;
    Disposable subscription;


    /**
     * Requested together when the rl_permission row is clicked.
     */
    private final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    Runnable clearTask = new SettingMoreClearRunnable(this);

    /**
     * Its messages are handled by SettingMoreHandlerCallback. A patch check queues message 10
     * after 1000 ms and message -10 after 60000 ms.
     */
    com.obdera.framework.util.WeakHandler countdownTimer = new com.obdera.framework.util.WeakHandler(new SettingMoreHandlerCallback(this));

    /**
     * Sends -10 at once and drops queued 10 messages, so stopping runs the same -10 handling that
     * the 60-second timeout would.
     */
    private void stopCountdown() {        //中止倒计时
        com.obdera.framework.util.WeakHandler timer = countdownTimer;
        if (timer != null) {
            timer.sendEmptyMessage(-10);
            countdownTimer.removeMessages(10);
        }
    }

    /**
     * 删除数据库私有目录及内容
     */
    final void clearAppData() {
        // Deletes the whole /data/data/<package> tree. Errors are only logged at debug level, so a
        // failure is invisible to the user.
        try {
            String dataPath = "/data/data/" + getPackageName();
            com.obdera.framework.util.FileUtils.deleteFile(dataPath);
            com.obdera.framework.log.Logger.info(TAG, "删除私有目录数据库");
        } catch (Exception e) {
            com.obdera.framework.log.Logger.debug(TAG, e.getMessage());
        }
    }

    /**
     * Falls back to the plain "upload" string when hasEnoughSpace(sdcardPath, 50) fails;
     * restoreDatabase treats that value as "no player record". With root /storage/emulated/0 and
     * package com.obdera.accmobile the result is
     * /storage/emulated/0/com.obdera.accmobile/briderix.txt.
     */
    private String getUploadPath() {
        String uploadPath = "upload";
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (SdCardUtils.hasEnoughSpace(sdcardPath, 50)) {
            String path = sdcardPath + File.separator
                    + PackageInfoUtil.getPackageInfo(this).packageName;
            if (!TextUtils.isEmpty(path)) {
                // The result is the external root, then the package name, then /briderix.txt.
                uploadPath = path + "/briderix.txt";
            }
        }
        return uploadPath;
    }

    /**
     * 重启应用
     */
    final void restartApp() {
        // FLAG_ACTIVITY_CLEAR_TOP is added only when the package manager returns a launch intent.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(com.obdera.framework.util.AppInfoUtils.getPackageName(context));
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
    }

    /**
     * 备份数据库
     */
    private void copyDatabase() {
        // Copies acc_course.db to <external root>/<dbpath config property>/copy.db. On success it
        // shows a FileActionDialog whose confirm goes to UploadConfirmListener with that path.
        // Without an SD card nothing happens and no message appears.
        if (com.obdera.framework.util.StorageUtils.isSdCardAvailable()) {
            ConfigManager config = ConfigManager.getInstance();
            String dbPath = getDatabasePath("acc_course.db").getPath();
            String copyPath = Environment.getExternalStorageDirectory()
                    + File.separator + config.getConfig().getProperty("dbpath")
                    + File.separator + "copy.db";
            boolean result = copyFile(dbPath, copyPath);
            // copyFile has already logged the failure, so this returns without any message.
            if (!result) {
                // 备份失败
                return;
            }
            com.obdera.accmobile.personal.view.FileActionDialog dialog = new com.obdera.accmobile.personal.view.FileActionDialog(context);
            dialog.show();
            dialog.setMessage(copyPath);
            dialog.setFilePath(copyPath);
            dialog.setOnConfirmListener(new UploadConfirmListener(this, dialog, copyPath));
        }
    }


    /**
     * 上传日志
     */
    final void uploadLog() {
        // Uploads <external root>/<package>.txt, for example
        // /storage/emulated/0/com.obdera.accmobile.txt. This is a different file from the player
        // record built by getUploadPath.
        if (com.obdera.framework.util.StorageUtils.isSdCardAvailable()) {
            if (loadingView != null) {
                loadingView.setLoadingText("正在上传");
            }
            final String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + com.obdera.framework.util.PackageInfoUtil.getPackageInfo(context).packageName
                    + ".txt";
            // The loading view is shown only after the upload stream has been subscribed.
            uploadFile(path);
            showLoadingView();
        }
    }

    /**
     * 清除应用数据
     */
    final void showClearDataDialog() {
        // A new ExitDialog is built on each call, separate from the exitDialog field, so onDestroy
        // does not cancel this one. Confirmation is handled by ExitDialogListener.
        ExitDialog clearDataDialog = new ExitDialog(context);
        clearDataDialog.show();
        ExitDialog.ExitView view = clearDataDialog
                .getExitView();
        Spanned str = Html
                .fromHtml("<font color='#FF0000'>！！！警告！！！</font><br>此操作将永久删除该应用的所有本地数据，包括登录历史，缓存数据等，慎用此功能！按确定删除。");
        view.messageText.setText(str);
        view.confirmButton.setText("确定");
        view.confirmButton.setOnClickListener(new ExitDialogListener(this, clearDataDialog));
    }

    /**
     * 上传播放器记录
     */
    final void uploadPlayerRecord() {
        if (com.obdera.framework.util.StorageUtils.isSdCardAvailable()) {
            if (loadingView != null) {
                loadingView.setLoadingText("正在上传");
            }
            // Whatever getUploadPath returns is uploaded, including its "upload" fallback.
            String uploadPath = getUploadPath();
            uploadFile(uploadPath);
            showLoadingView();
        }
    }

    /**
     * 启动Activity
     */
    void startTargetActivity(final Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }

    /**
     * 显示信息弹出框
     */
    private void showTipDialog(String message, boolean isShowBtn) {
        // One ExitDialog is reused. If it is already showing it is cancelled before being shown
        // again, so only one tip is visible. The cancel button is hidden, and isShowBtn is passed
        // to SettingMoreToggleListener.
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this);
        } else if (exitDialog.isShowing()) {
            exitDialog.cancel();
        }
        exitDialog.show();
        ExitDialog.ExitView viewHolder = exitDialog.getExitView();
        viewHolder.messageText.setText(message);
        viewHolder.cancelButton.setVisibility(View.GONE);
        viewHolder.confirmButton.setText(getString(R.string.str_sure));
        viewHolder.confirmButton.setOnClickListener(new SettingMoreToggleListener(this, isShowBtn));
    }

    /**
     * 复制数据库文件(拷贝文件)
     */
    private boolean copyFile(String oldPath, String newPath) {
        // Returns false for an empty source path, identical paths or a missing source file. A null
        // newPath throws inside the try, is caught and also gives false.
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            if (StringUtils.isNotEmpty(oldPath) && !newPath.equals(oldPath)) {
                File oldFile = new File(oldPath);
                if (oldFile.exists()) {
                    inStream = new FileInputStream(oldPath);
                    outStream = new FileOutputStream(newPath);
                    // Copies in 7168-byte chunks until read reports no more bytes.
                    byte[] bytes = new byte[7 * 1024];
                    int length;
                    while ((length = inStream.read(bytes)) > 0) {
                        outStream.write(bytes, 0, length);
                    }
                    // The streams are closed again in finally; closing a file stream twice has no
                    // further effect.
                    outStream.close();
                    inStream.close();
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            com.obdera.framework.log.Logger.error(TAG, "备份数据库失败!");
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception was caught and logged.
        return false;
    }


    /**
     * 弹出文件操作对话框
     */
    private void restoreDatabase(String copyPath, String backUpPath) {
        // Shows a FileActionDialog for a file path. An empty copyPath falls back to the same
        // <package>.txt path that uploadLog uses. The "upload" value from getUploadPath stops here
        // with a toast. backUpPath goes to AccountActionListener.
        if (com.obdera.framework.util.StorageUtils.isSdCardAvailable()) {
            if (TextUtils.isEmpty(copyPath)) {
                copyPath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + com.obdera.framework.util.PackageInfoUtil.getPackageInfo(context).packageName
                        + ".txt";
            } else {
                if (copyPath.equals("upload")) {
                    ToastHelper.show(this, "暂未有播放器记录,请勿上传");
                    return;
                }
            }

            com.obdera.accmobile.personal.view.FileActionDialog dialog = new com.obdera.accmobile.personal.view.FileActionDialog(context);
            dialog.show();
            dialog.setMessage(copyPath);
            dialog.setFilePath(copyPath);
            dialog.setOnConfirmListener(new AccountActionListener(this, backUpPath));
        }
    }


    /**
     * 上传操作
     *
     * @param dbPath 文件路径
     */
    final void uploadFile(String dbPath) {
        // The file is uploaded with a ".txt" type and each result is flat-mapped through
        // SettingMoreFetcher. Results are then observed on the Android main thread so that
        // SettingMoreObserver can touch views.
        new DLUpload().uploadResultForUrl(".txt", new File(dbPath)).flatMap(new SettingMoreFetcher(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingMoreObserver(this));
    }

    /**
     * Receives the patch status posted under this EventBus tag; it works only while the activity
     * is registered in initData. Mode 9 is ignored and leaves the countdown running. Modes 12 and
     * 100 show msg_patch_fail with isShowBtn true, and unknown modes show msg_patch_error.
     */
    @Subscriber(tag = "sophix_patch_event")
    final void sophixPatchStatus(int mode) {
        switch (mode) {
            case 1:
                stopCountdown();
                showTipDialog(getString(R.string.msg_patch_success), false);
                // After mode 1 the version label shows the current
                // SophixStubApplication.statusCode.
                tvVersion.setText(getString(R.string.msg_patch_current_version) + SophixStubApplication.statusCode);
                break;
            case 6:
                stopCountdown();
                showTipDialog(getString(R.string.msg_not_version_update), false);
                break;
            case 9:
                break;
            case 12:
            case 100:
                stopCountdown();
                showTipDialog(getString(R.string.msg_patch_fail), true);
                break;
            default:
                stopCountdown();
                showTipDialog(getString(R.string.msg_patch_error), false);
                break;
        }

    }

    /**
     * 开启隐藏功能
     */
    public void unlockHiddenFeatures() {
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        // 实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于一定范围内，即连续触发
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // The check passes when six calls fall within one second. For calls at t, t+150, t+300,
        // t+450, t+600 and t+900, the sixth sees 900 ≤ 1000 and triggers; each further call inside
        // the window triggers again.
        if (SystemClock.uptimeMillis() - clickTimes[0] <= 1000) {
            MessageUtil.show(
                    SettingMoreActivity.this,
                    MessageUtil.MessageType.SUCC, "已开启隐藏功能-"
                            + AppFlags.buildType);
            new DownloadSettings().setIsNew(false);
            ReaderSettings readerSettings = new ReaderSettings();
            readerSettings.setProxyPlay(false);
        }

    }

    /**
     * 清除 缓存
     */
    public void clearCache() {

        try {
            // Any exception from init or clear shows the failure toast instead of the success
            // toast.
            NetworkCacheChecker.init(this);
            NetworkCacheChecker.clearCache();
            ToastUtils.showResToast(this, R.string.app_clear_cache);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showResToast(this, R.string.app_clear_cache_fail);
        }

    }

    /**
     * 打开网络设置页面
     */
    public void openNetworkPage() {
        // NetWorkActivity opens only when a network is available; otherwise a short toast asks the
        // user to connect.
        if (NetworkUtil.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, NetWorkActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, "请先连接网络", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.rl_setting_network:
                // Stored cookies are cleared before the network check, so they are reset even when
                // the page does not open.
                PreferenceHelper.getInstance().setUserCookies("");
                openNetworkPage();
                break;
            case R.id.rl_clear_cache:
                // The dialog is created once with the patch-checking message and reused on later
                // clicks.
                if (loadingDialog == null) {
                    loadingDialog = new com.obdera.accmobile.common.widget.LoadingDialog(this);
                    loadingDialog.setMessage(getString(R.string.msg_patch_checking));
                }
                loadingDialog.showIfAlive();
                if (countdownTimer != null) {
                    // Removing the pending -10 first makes a repeat click restart the 60-second
                    // timeout rather than keep the old one.
                    countdownTimer.removeMessages(-10);
                    countdownTimer.sendEmptyMessageDelayed(-10, 60000L);
                    countdownTimer.sendEmptyMessageDelayed(10, 1000L);
                }
                // The answer arrives later through sophixPatchStatus.
                HotfixManager.queryPatch(true);
                break;
            case R.id.rl_device_info:
                startTargetActivity(com.obdera.accmobile.personal.activity.DeviceInfoActivity.class);
                break;
            case R.id.rl_file_view:
                startTargetActivity(com.obdera.accmobile.personal.activity.FileViewActivity.class);
                break;
            case R.id.rl_backup_db:
                copyDatabase();
                break;
            case R.id.rl_permission_settings:
                try {
                    // Any exception from opening the system settings is only printed.
                    PermissionRequester.openPermissionSettings(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_permission:
                // SettingMorePermissionCallback receives the result, and permission_info is the
                // explanation text shown with the request.
                PermissionRequester.requestPermissions(this, new SettingMorePermissionCallback(this), getString(R.string.permission_info), storagePermissions);
                break;
            case R.id.rl_recover:
                // Empty paths select the default <package>.txt file in restoreDatabase.
                restoreDatabase("", "");
                break;
            case R.id.rl_recover_player:
                // For the player record, the dialog shows the path from getUploadPath, and
                // "accmobile_briderix" is passed on to SettingMoreFileConfirmListener.
                restoreDatabase(getUploadPath(), "accmobile_briderix");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SettingMoreObserver adds each stream to subscription, so this dispose cancels any
        // that is still running.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }


        // 中止定时器
        if (null != countdownTimer) {
            // Passing null removes every queued 10 and -10 message, so SettingMoreHandlerCallback
            // does not run after the screen is gone.
            countdownTimer.removeCallbacksAndMessages(null);
        }
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);

        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        if (null != exitDialog && exitDialog.isShowing()) {
            exitDialog.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("更多高级设置");
        // The right title button is visible only when AppFlags.analyticsEnabled is set; its
        // long-click is wired in setListeners.
        if (AppFlags.analyticsEnabled) {
            titleBar.getRight_button().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRight_button().setVisibility(View.GONE);
        }
        rlNetwork = findViewById(R.id.rl_setting_network);
        // rlUploadLog is bound to rl_recover, so its clicks reach the rl_recover case of onClick.
        rlUploadLog = findViewById(R.id.rl_recover);
        cbDebugMode = findViewById(R.id.cb_debug_mode);
        rlDeviceInfo = findViewById(R.id.rl_device_info);
        rlFileView = findViewById(R.id.rl_file_view);
        rlPermission = findViewById(R.id.rl_permission);
        rlClearCache = findViewById(R.id.rl_clear_cache);
        rlPermissionSettings = findViewById(R.id.rl_permission_settings);
        cbOption1 = findViewById(R.id.cb_option1);
        cbOption2 = findViewById(R.id.cb_option2);
        tvBackupDb = findViewById(R.id.rl_backup_db);
        tvVersion = findViewById(R.id.tv_version);
        rlUploadPlayer = findViewById(R.id.rl_recover_player);
        if (AppPreferences.getInstance().getHttps()) {
            cbOption1.setChecked(true);
        } else {
            cbOption1.setChecked(false);
        }

        // 是否打印日志
        if (AppPreferences.getInstance().isRecordlog()) {
            cbOption2.setChecked(true);
            tvBackupDb.setVisibility(View.VISIBLE);
        } else {
            cbOption2.setChecked(false);
            tvBackupDb.setVisibility(View.GONE);
        }
        // Opening this screen applies the saved debug setting to both global logger flags and
        // shows or hides both upload rows.
        if (AppPreferences.getInstance().isDebuggable()) {
            com.obdera.framework.log.Logger.enabled = true;
            CommonLogger.enabled = true;
            com.obdera.framework.log.Logger.debug(">>>>日志输出模式", "isDebug = " + com.obdera.framework.log.Logger.enabled);
            cbDebugMode.setChecked(true);
            rlUploadLog.setVisibility(View.VISIBLE);
            rlUploadPlayer.setVisibility(View.VISIBLE);
        } else {
            com.obdera.framework.log.Logger.enabled = false;
            CommonLogger.enabled = false;
            cbDebugMode.setChecked(false);
            rlUploadLog.setVisibility(View.GONE);
            rlUploadPlayer.setVisibility(View.GONE);
        }
        int statusCode = SophixStubApplication.statusCode;
        // The version label is set only for a positive status code; otherwise the layout's own
        // text stays.
        if (statusCode > 0) {
            tvVersion.setText(getString(R.string.msg_patch_current_version)
                    + statusCode);
        }
    }


    @Override
    protected void initData() {
        // EventBus registration here is what lets sophixPatchStatus receive patch events.
        context = this;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_setting_more);

    }

    @Override
    protected void setListeners() {
        // Every listener here uses a view bound in findViews, so findViews must run first. When it
        // does, the setChecked calls made there have already happened and fire none of the
        // checkbox listeners below.
        titleBar.getLeft_button().setOnClickListener(new SettingMoreBackClickListener(this));
        titleBar.getTitle_text().setClickable(true);
        titleBar.getTitle_text().setOnClickListener(new SettingMoreClickListener(this));
        titleBar.getRight_button().setOnLongClickListener(new SettingMoreLongClickListener(this));
        rlNetwork.setOnClickListener(this);
        rlUploadLog.setOnClickListener(this);
        rlDeviceInfo.setOnClickListener(this);
        rlFileView.setOnClickListener(this);
        rlPermission.setOnClickListener(this);
        tvBackupDb.setOnClickListener(this);
        rlClearCache.setOnClickListener(this);
        rlPermissionSettings.setOnClickListener(this);
        rlUploadPlayer.setOnClickListener(this);
        cbDebugMode.setOnCheckedChangeListener(new DebugModeCheckListener(this));
        cbOption2.setOnCheckedChangeListener(new SettingMoreSwitchListener(this));
        cbOption1.setOnCheckedChangeListener(new PreferenceCheckListener(this));
    }
}
