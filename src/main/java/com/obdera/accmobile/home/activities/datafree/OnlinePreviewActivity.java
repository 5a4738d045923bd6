/*
 * Lists a course's downloadable materials and lets the user download or open one. initData reads
 * the course id and name and requests the list. OnlinePreviewDataCallback stores the result and
 * posts a message to OnlinePreviewMessageHandler, which fills the expandable list. A child click
 * writes the chosen file's path, name, size, extension and folder into this activity's fields and
 * opens the bottom dialog. The dialog leads either to PreviewActivity or to checkAndDownload, then
 * DownloadPermissionCallback, then startDownload. Download progress arrives over EventBus and
 * updates the dialog.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.question.request.CourseInfoRequest;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;
import com.obdera.accmobile.download.FileDownloader;
import com.obdera.framework.util.FileUtils;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.accmobile.adapter3.DatumExpandableAdapter;
import com.obdera.baseui.widget.EListView;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 资料包在线预览
 */
public class OnlinePreviewActivity extends BaseModelActivity {
    /**
     * Written by OnlinePreviewDataCallback and read by the message handler and child click
     * listener. Groups are indexed by group position, and their items by child position.
     */
    List<DatumOnlineListResponse.DatumOnlineListBean> datumList;
    EListView listView;
    private FileDownloader downloadTask;

    /**
     * Rebuilt by every showBottomDialog call, and can be null. The back listener, error callback,
     * rename listener and onDestroy all dismiss it.
     */
    BottomDialog bottomDialog;

    ExpandableListView.OnChildClickListener childClickListener = new OnlinePreviewChildClickListener(this);

    Handler messageHandler = new OnlinePreviewMessageHandler(this);

    /**
     * These fields describe the currently selected file. The child click listener writes them, and
     * the rename result also overwrites fileName.
     */
    String filePath;
    String fileName;
    String folderName;
    String fileExtension;
    String fileSize;
    String courseEduName;
    private int courseEduId;
    DatumExpandableAdapter expandAdapter;

    /**
     * 弹出下载弹框
     */
    final void showBottomDialog() {

        // The dialog is built from the selection fields at call time. After returning from the
        // rename screen, it therefore shows the new name.
        bottomDialog = new BottomDialog(context, 1);
        bottomDialog.setFileItem(this.fileName, this.fileSize, this.fileExtension, 0, new OnlinePreviewRenameClickListener(this));
        bottomDialog.setOrientation(1);
        bottomDialog.setMenu(R.menu.data_preview_bottom_menu, new OnlinePreviewDialogItemListener(this));
        bottomDialog.setCancelable2(true);
        bottomDialog.show();
    }

    /**
     * 检查网络和权限后下载
     */
    final void checkAndDownload(final String filePath, final String folderName, final String fileName) {
        // With no network, no permission prompt appears and nothing is downloaded.
        if (!DownloadManager.sharedInstance.checkNetwork(this)) {
            return;
        }

        PermissionRequester.request(this, new DownloadPermissionCallback(this, filePath, folderName, fileName), getString(R.string.string_permison_summary), DownloadConstants.PERMISSIONS);
    }

    /**
     * 开始下载文件
     */
    final void startDownload(final String filePath, final String folderName, final String fileName) {
        String downloadDir = getDownloadDir(folderName);
        AppLogger2.log(">>>>>存储文件路径-->>" + downloadDir);
        // The task is kept so that onDestroy can release it. A second download replaces this
        // reference.
        downloadTask = new FileDownloader(this, filePath, getDownloadDir(folderName), fileName);
        // The error callback and complete listener get the same folder and file name as the
        // downloader. The error path uses them to delete the partial file.
        downloadTask.setErrorListener(new DownloadErrorCallback(this, folderName, fileName));
        downloadTask.setCompleteListener(new OnlinePreviewDownloadListener(this, folderName, fileName, filePath));
        downloadTask.start2();
    }

    /**
     * 加载下载列表
     */
    private void loadDatumList(int cwareID) {
        // Both a signed-in session and a connection are required. Otherwise the list is never
        // requested and a network error shows with no retry.
        if (SessionFacade.isSignedIn() && NetworkUtil.isConnected(OnlinePreviewActivity.this)) {
            CourseInfoRequest downloadRequest = CourseInfoRequest.getInstance();
            downloadRequest.request(cwareID + "", new OnlinePreviewDataCallback(this));
            return;
        }

        this.showErrorView();
        this.errorView.setErrorText("网络异常");
        this.errorView.showRetryButton(false);
    }

    /**
     * Deletes only a regular file. Directories and missing paths are left alone, and any exception
     * is printed and swallowed.
     */
    public static void deleteLocalFile(String filePath) {
        try {
            File file = new File(filePath);
            //校验路径名所代表的文件是否存在，且是否为一个文件
            if (file.isFile()) {
                //删除此文件
                file.delete();
                Logger.error("delFile", "file delete 文件已删除");
            }
            //判断此抽象路径名所表示的文件或文件夹是否存在
            file.exists();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 文件资料保存路径

    final String getDownloadDir(String folderName) {
        // If the "downloadpath" property is P and folderName is "C/N", the result is <external
        // storage>/P/DataFree/C/N/. The trailing slash lets callers append a file name directly.
        // Returns null when no SD card is available.
        if (StorageUtils.isSdCardAvailable()) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            String downloadDir = root + ConfigManager.getInstance().getConfig().getProperty("downloadpath");
            return downloadDir + "/DataFree/" + folderName + "/";
        } else {
            return null;
        }
    }

    /**
     * Appends the extension taken from fileName to the existing file at path. Nothing happens if
     * that file is missing, and only a debug log is written if the extended name already exists.
     */
    public void renameWithExtension(String fileName, String path) {

        String extension = FileUtils.getFileExtension(fileName);
        File bf = new File(path);
        File af = new File(path + "." + extension);
        if (!bf.exists()) {
            return;
        }

        if (af.exists()) {
            Logger.debug(TAG, path + "." + extension + "已经存在！");
        } else {
            bf.renameTo(af);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no intent data is ignored, even when the result code is OK.
        if (data == null) {
            return;
        }
        // Request code 100 is the one used by OnlinePreviewRenameClickListener. The new name
        // replaces fileName, and the dialog is rebuilt to show it.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            fileName = data.getStringExtra("data_free_fileName");
            showBottomDialog();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.bottomDialog != null) {
            this.bottomDialog.dismiss();
        }
        super.onDestroy();
        // The download task is only released if one was ever started.
        if (this.downloadTask != null) {
            this.downloadTask.release();
        }
        // Pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findViews() {
        this.titleBar.getTitle_text().setText("资料包在线预览");
        this.listView = findViewById(R.id.exlistview);
        this.listView.setPullLoadEnable(false);
        this.listView.setPullRefreshEnable(false);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        // A missing extra gives course id 0, which is still sent as "0" in the list request.
        this.courseEduId = getIntent().getIntExtra("data_free_courseeduid", 0);
        this.courseEduName = getIntent().getStringExtra("data_free_course_eduName");

        loadDatumList(this.courseEduId);
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "download_progress")
    public void upDate(Bundle progress) {
        // The progress arrives as a string. A non-empty value that is not an integer makes
        // Integer.valueOf throw here.
        String progressStr = progress.getString("progress");
        if (!TextUtils.isEmpty(progressStr)) {
            int progressIntValue = Integer.valueOf(progressStr);
            AppLogger2.log(">>>>>已下载进度 " + progressIntValue);
            if (bottomDialog != null) {
                // Progress is dropped if no dialog has been created yet.
                bottomDialog.setProgress(progressIntValue);
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.data_free_data_preview_activity);
    }

    @Override
    protected void addListeners() {
        this.titleBar.getLeft_button().setOnClickListener(new OnlinePreviewBackListener(this));
    }

}
