/*
 * Shows one free course file, looked up by the course id in the launching intent, and lets the
 * user download it or have it sent by email. initData registers with EventBus and requests the
 * file info through CourseInfoRequest with a ZipInfoCallback. The start button opens a bottom
 * dialog with the file's name, size and progress. The email button opens one shared options
 * dialog. Downloads pass a storage check and a permission request, then startFileDownload points a
 * FileDownloader at a directory under external storage; bundles tagged download_progress update
 * the dialog. When DbInitEvent arrives with download checking off, a download flagged in
 * pendingDownload starts.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.question.request.CourseInfoRequest;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.event.db.DbInitEvent;
import com.obdera.accmobile.download.FileDownloader;
import com.obdera.accmobile.home.activities.datafree.unrar.UnrarManager;
import com.obdera.framework.util.FileUtils;
import com.obdera.accmobile.jijiao.view.LoadingDialog;
import com.obdera.accmobile.home.widget.OptionsDialog;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StorageUtils;
import app.download.model.DownloadSettings;

import java.io.File;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 领取流量免费文件页
 */
public class AcceptActivity extends BaseModelActivity implements View.OnClickListener {

    /**
     * Read from the intent extra data_free_courseeduid, defaulting to 0 when it is absent, and
     * sent to requestFileInfo as a decimal string.
     */
    int courseEduId;
    String downloadUrl;
    String fileName;
    String fileKey;
    String fileType;
    String fileSizeLabel;
    /**
     * Handed to the bottom dialog as a decimal string, next to the readable fileSizeLabel.
     */
    int fileSizeBytes;
    String savePath;
    /**
     * isValidEmail requires the whole string to match. The local part starts with a letter or
     * digit, has at least two characters, and may contain single '-', '|' or '.' separators. Then
     * come one or more dotted domain labels and a letters-only ending of at least two characters.
     */
    private static String emailPattern = "^[a-z0-9A-Z](?:[-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    /**
     * onEventMainThread starts a download only while this is true, then clears it.
     */
    boolean pendingDownload = false;
    BottomDialog progressDialog;
    LoadingDialog loadingDialog;
    OptionsDialog emailDialog;
    private FileDownloader fileDownloader;
    TextView nameView;
    TextView sizeView;
    ImageView fileIconView;
    Button startButton;
    Button emailButton;
    Handler uiHandler = new AcceptHandler(this);
    String courseEduName;

    /**
     * Called after DbInitEvent handling so that a later event does not repeat the same download.
     */
    final void resetPendingDownload() {
        pendingDownload = false;
    }

    /**
     * Builds a new BottomDialog on every call and replaces the previous reference; upDate writes
     * progress into whichever instance is current and does nothing while this is null.
     */
    private void showProgressDialog() {
        progressDialog = new BottomDialog(this, 1);
        // Progress starts at 0, and the byte count goes over as a string.
        progressDialog.setFileItem(fileName, "" + fileSizeBytes, fileSizeLabel, 0, new AcceptRenameClickListener(this));
        progressDialog.setOrientation(1);
        progressDialog.setMenu(R.menu.data_bottom_menu, new AcceptBottomItemListener(this));
        progressDialog.setCancelable2(true);
        progressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A null intent returns before the request code is checked, so results that carry no data
        // are ignored.
        if (data == null) {
            return;
        }
        // Only request 100 with RESULT_OK takes the returned name from data_free_fileName, the
        // extra RenameConfirmListener fills, and reopens the dialog to show that name.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            fileName = data.getStringExtra("data_free_fileName");
            showProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.startButton:
                // While fileName is still null the button does nothing.
                if (fileName != null) {
                    showProgressDialog();
                }
                break;
            case R.id.emailButton:
                // Listeners are reattached on every click to the one dialog created in initViews,
                // so initViews must run before any click.
                emailDialog.setCancelListener(new AcceptDialogDismissListener(this));
                emailDialog.setConfirmListener(new AcceptSendMailClickListener(this));
                emailDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy. Afterwards the most recent downloader is
        // released and the EventBus registration made in initData is undone.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if (fileDownloader != null) {
            fileDownloader.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听Db初始化状态
     */
    @Subscriber
    public void onEventMainThread(DbInitEvent event) {
        // Acts only while download checking is off; while it is on, pendingDownload keeps its
        // value for a later event.
        if (!DownloadSettings.getInstance().isDownloadCheck()) {
            if (pendingDownload) {
                // Uses the url, path and name currently held in the fields.
                checkPermissionAndDownload(downloadUrl, savePath, fileName);
            }
            resetPendingDownload();
        }
    }

    final void submitEmail(String fileKey, String fileName, String email, String courseid) {
        AppLogger2.log(">>>>>email=" + email);
        // Null or empty input stops here with a toast. A non-empty address must then fully match
        // emailPattern before the request goes out with a SendMailResponseCallback.
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(this, "输入邮箱为空");
            return;
        }
        if (!TextUtils.isEmpty(email)) {
            if (!isValidEmail(email)) {
                ToastUtil.showToast(this, "邮箱格式不合法");
                return;
            }
        }
        CourseInfoRequest.getInstance().sendFileToEmail(fileKey, fileName, email, courseid, new SendMailResponseCallback(this));
    }

    /**
     * Each call replaces fileDownloader with a new instance. The error listener and the success
     * listener get the same path and name, and the success listener also gets the url.
     */
    final void startFileDownload(String url, String path, String fileName) {
        // getDownloadDirectory is evaluated for the log and again for the downloader; without an
        // SD card it yields null.
        AppLogger2.log(">>>>>存储文件路径-->>" + getDownloadDirectory(path));
        fileDownloader = new FileDownloader(this, url, getDownloadDirectory(path), fileName);
        fileDownloader.setErrorListener(new AcceptDownloadErrorListener(this, path, fileName));
        fileDownloader.setCompleteListener(new AcceptDownloadSuccessListener(this, path, fileName, url));
        fileDownloader.start2();
    }

    @Override
    protected void initViews() {
        titleBar.getTitle_text().setText("立即领取");
        fileIconView = (ImageView) findViewById(R.id.file_item_icon);
        nameView = (TextView) findViewById(R.id.file_txt);
        sizeView = (TextView) findViewById(R.id.file_size);
        startButton = (Button) findViewById(R.id.startButton);
        emailButton = (Button) findViewById(R.id.emailButton);
        // Both dialogs are created once here and reused for the life of the activity.
        emailDialog = OptionsDialog.create(this);
        loadingDialog = LoadingDialog.create(this);
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Missing extras give an id of 0 and a null name.
        courseEduId = getIntent().getIntExtra("data_free_courseeduid", 0);
        courseEduName = getIntent().getStringExtra("data_free_course_eduName");
        fetchFileInfo(courseEduId);
        errorView.setRetryListener(new AcceptSubmitClickListener(this));
    }

    /**
     * 获取文件信息
     */
    void fetchFileInfo(int courseid) {
        // Shows the loading view and hides any earlier error before the request; the id goes as a
        // string, for example "0" when the intent had none.
        showLoadingView();
        hideErrorView();
        CourseInfoRequest.getInstance().requestFileInfo(courseid + "", new ZipInfoCallback(this));
    }

    /**
     * 权限检测回调，然后下载
     *
     * @param url      下载地址
     * @param savePath 存储地址
     */
    final void checkPermissionAndDownload(final String url, final String savePath, final String fileName) {
        // When DownloadCleaner refuses, the method returns without asking for permissions or
        // downloading.
        boolean b = DownloadManager.DownloadCleaner.canDownload(this);
        if (!b) {
            return;
        }
        // The callback carries url, path and name for the download, and the error-tip string is
        // passed along with DownloadConstants.PERMISSIONS.
        PermissionRequester.requestPermissions(this, new AcceptPermissionDownloadCallback(this, url, savePath, fileName), getString(R.string.download_permission_error_tip), DownloadConstants.PERMISSIONS);
    }

    /**
     * Deletes only a regular file and leaves directories and missing paths as they are; any
     * exception is printed, not thrown.
     */
    public static void deleteDownloadedFile(String delFile) {
        try {
            File fi = new File(delFile);
            if (fi.isFile()) {
                fi.delete();
                Logger.error("delFile", "file delete 文件已删除");
            }
            fi.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compiles emailPattern and uses matches(), so the whole string must fit, not just a part of
     * it.
     */
    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile(emailPattern);
        return pattern.matcher(email).matches();
    }

    /**
     * Takes bundles posted under the download_progress tag and parses the progress string to an
     * int; an empty value, or no dialog yet, leaves the display unchanged.
     */
    @Subscriber(tag = "download_progress")
    public void upDate(Bundle data) {
        String progress = data.getString("progress");
        if (!TextUtils.isEmpty(progress)) {
            int i = Integer.valueOf(progress);
            AppLogger2.log(">>>>>已下载进度 " + i);
            if (progressDialog == null) {
                return;
            }
            progressDialog.setProgress(i);
        }
    }

    /**
     * Joins the external root, "/", the configured downloadpath, "/DataFree/", path and "/". For
     * example, path "abc" with downloadpath "dl" gives <root>/dl/DataFree/abc/. Returns null when
     * StorageUtils reports no SD card.
     */
    final String getDownloadDirectory(String path) {
        String directoryPath;
        if (StorageUtils.isSdCardAvailable()) {
            // 获取SD卡根目录
            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            String downloadPath = ConfigManager.getInstance().getProperties().getProperty("downloadpath"); // 从配置中获取文件下载存储的根目录
            String directory = sdPath + downloadPath;
            directoryPath = directory + "/DataFree/" + path + "/";
            return directoryPath;
        }
        return null;
    }

    /**
     * 解压文件
     *
     * @param filetype 文件类型 zip rar
     * @param savePath 文件存储路径
     */
    public void extractArchive(String filetype, String savePath) {
        // The archive at savePath is renamed to savePath plus the mapped extension, so savePath
        // itself can take the extracted contents. For example, with the extension rar, savePath a
        // becomes a.rar and is extracted into a.
        String unrartype = FileUtils.getUnrarType(filetype);
        File srcfile = new File(savePath);
        File destFile = new File(savePath + "." + unrartype);
        // A missing source returns before any rename or extraction.
        if (!srcfile.exists()) {
            return;
        }
        // If the renamed archive already exists, the rename is skipped and that existing file is
        // extracted.
        if (destFile.exists()) {
            Logger.debug(TAG, savePath + "." + unrartype + "已经存在！");
        } else {
            srcfile.renameTo(destFile);
        }
        AppLogger2.log(">>>>解压文件路径srcfile = " + savePath + "." + unrartype);
        AppLogger2.log(">>>>解压到文件指定路径unrarPath =" + savePath);
        try {
            // Progress goes to ArchiverProgressListener with the path and extension; a failure is
            // printed and hides the loading view.
            UnrarManager.getInstance().extract(savePath + "." + unrartype, savePath, "", new ArchiverProgressListener(this, savePath, unrartype));
        } catch (Exception e) {
            e.printStackTrace();
            loadingView.hideView();
        }
    }

    /**
     * 设置文件类型对应的icon
     *
     * @param fileType 文件类型
     */
    public void setFileIcon(String fileType) {
        // doc and docx share one icon, as do xls and xlsx, and rar and zip. Matching is
        // case-sensitive, so any other spelling or type gets the unknown icon.
        switch (fileType) {
            case "directory":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_folder));
                break;
            case "doc":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_doc));
                break;
            case "docx":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_doc));
                break;
            case "xlsx":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_excel));
                break;
            case "xls":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_excel));
                break;
            case "pdf":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_pdf));
                break;
            case "rar":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_rar));
                break;
            case "zip":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_rar));
                break;
            case "avi":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_avi));
                break;
            case "ppt":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_ppt));
                break;
            case "txt":
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_txt));
                break;
            default:
                fileIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.datafree_unknown));
                break;
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_accept);
    }

    @Override
    protected void bindListeners() {
        // The back button has its own listener, while both action buttons go to onClick above.
        titleBar.getLeft_button().setOnClickListener(new AcceptBackClickListener(this));
        startButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
    }
}
