/*
 * Shows a material file given by URL. It downloads the file into a DataFree subfolder and opens it
 * in the embedded TBSFileView. initData reads the intent extras and computes localPath. loadData
 * starts a permission request, and loadPdf then either opens a finished download or asks for
 * storage permission to fetch it. Download commands arrive on the EventBus tag "0" and are
 * filtered to the task in downloadFile. They move the page to progress, the opened file or an
 * error, and each handler reads the shared downloadFile object.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.download.common.entity.CommonFile;
import com.obdera.accmobile.app.download.file.DownloadFileUtils;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.event.setting.DownloadClosedEvent;
import com.obdera.accmobile.wzwpractice.widget.TBSFileView;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;

import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 资料PDF详情预览页
 */
public class PreviewActivity extends BaseModelActivity {
    String filePath;
    private String localPath; //文件下载到本地路径
    String fileName;
    String fileUrl;
    private String folderName; //文件夹名
    String fromType;
    private ProgressBar progressBar;
    private TextView progressText;
    private TBSFileView fileView;
    private View loadingView;
    /**
     * Dereferenced by loadPdf, openDownloadedFile and the download event handler, so it must be
     * set before any of them runs.
     */
    CommonFile downloadFile;//下载任务对象

    /**
     * 检查权限
     */
    private void checkDownloadPermission() {
        // Offline, the method returns before any permission prompt and no download is requested.
        if (!DownloadManager.sharedInstance.checkNetwork(this)) {
            return;
        }
        PermissionRequester.request(this, new PreviewStoragePermissionCallback(this), getString(R.string.string_permison_summary), DownloadConstants.PERMISSIONS);
    }

    /**
     * 打开已下载的文件
     */
    private void openDownloadedFile() {
        try {
            loadingView.setVisibility(View.GONE);
            // The file is looked up at the task's download directory joined with its target name,
            // not at localPath.
            File file = new File(downloadFile.getDownloadPath(), downloadFile.getTargetName());
            if (file.exists()) {
                showContentView();
                fileView.openFile(file);
            } else {
                errorView.setErrorText("文件读取错误");
                showErrorView();
            }

        } catch (Exception e) {
            e.printStackTrace();
            errorView.setErrorText("文件读取错误");
            showErrorView();
        }
    }

    /**
     * 显示下载失败
     */
    private void showDownloadFailed() {
        loadingView.setVisibility(View.GONE);
        errorView.showRetryButton(false);
        errorView.setErrorText("下载失败，请退出重试");
        showErrorView();
    }

    // 文件资料保存路径
    final String getDownloadDir() {
        // If the resolver returns R and folderName is "Tax/Ch1", the result is R/DataFree/Tax/Ch1
        // with no trailing separator. Without a folder name it is R/DataFree. Returns an empty
        // string when no SD card is available.
        if (StorageUtils.isSdCardAvailable()) {
            String local = "";
            String downloadDir = DownloadPathResolver.getDownloadPath()+"/DataFree";
            if (!TextUtils.isEmpty(folderName)) {
                local = local + downloadDir + File.separator + folderName;
            } else {
                local = local + downloadDir;
            }
            return local;
        } else {
            return "";
        }
    }

    final void loadPdf() {
        try {
            // Checks run in order. An empty URL gives an error. An empty localPath, meaning no SD
            // card, gives the storage error. An already downloaded file is opened. Anything else
            // goes to the permission check before downloading.
            if (StringUtils.isNotEmpty(this.filePath)) {
                if (!TextUtils.isEmpty(this.localPath)) {
                    showContentView();
                    if (DownloadFileUtils.isFileDownloaded(downloadFile)) {
                        openDownloadedFile();
                    } else {
                        checkDownloadPermission();
                    }
                } else {
                    this.loadingView.setVisibility(View.GONE);
                    errorView.showRetryButton(false);
                    errorView.setErrorText("内存空间不足");
                    showErrorView();
                    return;
                }
            } else {
                this.loadingView.setVisibility(View.GONE);
                errorView.showRetryButton(false);
                errorView.setErrorText("PDF地址为空，加载失败！");
                showErrorView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("PDFVIEW", e.toString());
            this.loadingView.setVisibility(View.GONE);
            errorView.showRetryButton(false);
            errorView.setErrorText("文件加载失败了");
            showErrorView();
        }


    }

    /**
     * 取消下载任务
     */
    private void cancelDownload() {
        //移除取消的任务
        DownloadFileUtils.clearTask(downloadFile);
        // After a cancel, the page shows the failure message with no retry button.
        showDownloadFailed();
    }

    /**
     * 开始下载
     */
    final void startDownload() {
        DownloadFileUtils.pauseDownload(downloadFile);
    }

    /**
     * 取得文件类型 ex: .pdf
     */
    final String getFileSuffix(String fileUrl) {
        String fileSuffix = ".pdf";
        Pattern pattern = Pattern.compile("\\.([a-zA-z]+)(\\?|$)");
        Matcher matcher = pattern.matcher(fileUrl);
        if (!matcher.find()) {
            System.out.println("文件路径格式错误!");
            return fileSuffix;
        }
        // group(0) includes the dot and any "?", which is trimmed below.
        fileSuffix = matcher.group(0);
        if (fileSuffix.length() <= 0) {
            return ".pdf";
        }
        if (fileSuffix.contains("?")) {
            fileSuffix = fileSuffix.substring(0, fileSuffix.indexOf("?"));
        }
        return fileSuffix;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The file view is released and the event subscription removed after the base teardown,
        // matching the register call in initData.
        this.fileView.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "0")
    public void onEventMainThread(DownloadRequest data) {
        if (data == null) {
            return;
        }

        // Command 0, cancel, is accepted for any task. Every other command must carry a download
        // whose index equals downloadFile's. For example, an event for index "7" is dropped while
        // this page tracks "3".
        if (data.index == 0 || (data.download != null && data.download.getDownloadIndex() != null && downloadFile.getDownloadIndex().equals(data.download.getDownloadIndex()))) {
            Logger.debug(TAG, "DownloadReceiver cmd:" + data.index + " baseFile: " + ((data.download != null) ? data.download.toString() : data.download));
        } else {
            return;
        }
        switch (data.index) {
            case 0:
                cancelDownload();
                return;
            case 8:
                Logger.debug(TAG, "DownloadBroadcastCMDConstants::下载完成");
                // Status 1 marks the task finished before the file is opened. Progress events
                // below set status 2.
                downloadFile.setDownloadStatus(1);
                loadingView.setVisibility(View.GONE);
                openDownloadedFile();
                return;
            case 4:
            // Commands 4 and -1 lead to the same failure screen.
            case -1:
                showDownloadFailed();
                return;
            case 5:
                //更新进度条
                downloadFile.setDownloadStatus(2);
                // The event's size and percent are copied onto downloadFile. A percent of 42 shows
                // as "已下载42%".
                downloadFile.setFileSize(data.download.getFileSize());
                downloadFile.setDownloadSize(data.download.getDownloadSize());
                downloadFile.setPercent(data.download.getPercent());
                this.progressBar.setProgress(data.download.getPercent());
                this.progressText.setText("已下载" + data.download.getPercent() + "%");
                return;
            default:
                return;
        }
    }

    @Subscriber
    public void onEventMainThread(DownloadClosedEvent message) {
        // A closed-download event triggers the network and permission check again, but only when
        // the download-check setting is off.
        if (!DownloadSettings.getInstance().isDownloadCheck()) {
            checkDownloadPermission();
        }
    }

    @Override
    protected void findViews() {
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.progressBar.setIndeterminate(true);
        this.fileView = (TBSFileView) findViewById(R.id.file_view);
        this.loadingView = findViewById(R.id.network_loading_indicator);
        this.progressText = (TextView) findViewById(R.id.consult_has_unanswer);
    }

    @Override
    protected void loadData() {
        // Each load begins with a permission request. What follows is left to
        // PreviewPermissionCallback.
        PermissionRequester.request(this, new PreviewPermissionCallback(this), getString(R.string.string_permison_summary), DownloadConstants.PERMISSIONS);
    }

    @Override
    protected void initData() {
        this.filePath = getIntent().getStringExtra("data_free_file_path");
        this.fileName = getIntent().getStringExtra("data_free_fileName");
        this.folderName = getIntent().getStringExtra("data_free_folder_name");
        this.fromType = getIntent().getStringExtra("data_free_from_type");
        // localPath is derived from folderName, so it must be computed after the folder extra is
        // read.
        this.localPath = getDownloadDir();
        // Registered last, after all fields are read. Events that arrive earlier are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_file_preview_layout);
    }

    @Override
    protected void addListeners() {
        this.errorView.setRetryListener(new PreviewStartClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new PreviewCloseClickListener(this));
        titleBar.getRight_button().setOnClickListener(new PreviewClearHistoryClickListener(this));

    }
}
