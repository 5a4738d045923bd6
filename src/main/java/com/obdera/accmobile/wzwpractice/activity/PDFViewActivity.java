/*
 * Shows a document from a URL, downloading it when no local copy exists. initIntentExtras reads
 * the extras and registers on EventBus, and initData picks the shown title and suffix. loadPdf
 * then opens the cached file or starts a download, asking first on mobile data. The FileDownloader
 * reports progress through the download_progress event, success through DownloadFinishListener and
 * failure through DownloadErrorListener; these listeners read the package-private title, suffix
 * and loadingView fields.
 */
package com.obdera.accmobile.wzwpractice.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.download.FileDownloader;
import com.obdera.accmobile.wzwpractice.widget.TBSFileView;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PDFViewActivity extends BaseModelActivity {
    /**
     * File name stem for the cached copy, and also the shown title unless from is
     * WareListActivity.
     */
    String title;
    /**
     * Extension with its dot, such as .pdf; it is set in initData before loadPdf runs.
     */
    String suffix;
    private String from;
    private String url;

    private FileDownloader downloader;

    // 下载用
    private ProgressBar progressBar;

    // 读取用
    private TBSFileView fileView;
    View loadingView;
    private TextView titleView;

    // 外部存储不可用时返回null
    final String getDownloadDirectory() {
        // The path is the external storage root plus the configured downloadpath property.
        if (StorageUtils.isExternalStorageReady()) {
            String basePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/";
            basePath = basePath
                    + ConfigManager.getInstance().getConfig()
                    .getProperty("downloadpath");
            return basePath;
        }
        return null;
    }

    /**
     * An empty URL or no storage ends on the error view without retry. An existing title+suffix
     * file opens at once. Otherwise Wi-Fi downloads, mobile data asks first, and no network only
     * shows a toast. Any exception shows a generic failure.
     */
    final void loadPdf() {
        try {
            if (!StringUtils.isNotNull(url)) {
                loadingView.setVisibility(View.GONE);
                errorView.setRetryVisible(false);
                errorView.setErrorText("PDF地址为空，加载失败！");
                showErrorView();
                return;
            }

            /**
             * 1.判断是否有SD卡
             * 2.查询本地文件是否存在
             * 3.文件存在直接读取
             * 4.不存在下载后读取
             */
            String basePath = getDownloadDirectory();
            // TextUtils.isEmpty is true for null, so unavailable external storage takes the else
            // branch.
            if (!TextUtils.isEmpty(basePath)) {
                basePath = basePath + File.separator + title;
                File file = new File(basePath + suffix);
                // Shown before branching, so it stays up even when only the no-network toast
                // appears.
                showContentView();
                if (file.exists()) {
                    openLocalFile();
                } else {
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        if (NetworkUtil.isWifiConnected(context)) {
                            startDownload();
                        } else {
                            // 弹出对话框
                            showMobileDataDialog();
                        }
                    } else {
                        // 提示请连接网络
                        ToastUtils.show((Context) context, (CharSequence) "请连接网络");
                    }
                }
            } else {
                loadingView.setVisibility(View.GONE);
                errorView.setRetryVisible(false);
                errorView.setErrorText("内存空间不足");
                showErrorView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("PDFVIEW", e.toString());
            loadingView.setVisibility(View.GONE);
            errorView.setRetryVisible(false);
            errorView.setErrorText("文件加载失败了");
            showErrorView();
        }
    }

    /**
     * Also called by handleDownloadedFile after a download, so the file's existence is checked
     * again here.
     */
    private void openLocalFile() {
        try {
            loadingView.setVisibility(View.GONE);
            String localPath = getDownloadDirectory() + File.separator + title + suffix;
            File file = new File(localPath);
            if (file.exists()) {
                showContentView();
                fileView.displayFile(file);
            } else {
                errorView.setErrorText("文件读取错误");
                showErrorView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only with no local file and a non-Wi-Fi network; cancel finishes the activity, and
     * confirm calls startDownload.
     */
    private void showMobileDataDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setTitle("提示");
        dialog.showTitle();
        dialog.setMessage("当前为非WIFI网络，将使用流量下载");
        dialog.getViews().cancelButton.setText("取消下载");
        dialog.getViews().confirmButton.setText("继续下载");
        dialog.setCancelListener(new DialogCancelListener(this, dialog));
        dialog.setConfirmListener(new DialogDownloadListener(this, dialog));
    }

    /**
     * Gives the downloader the same directory and title that DownloadFinishListener later joins
     * into the downloaded path.
     */
    final void startDownload() {
        downloader = new FileDownloader(this, url, getDownloadDirectory(), title);
        downloader.setErrorListener(new DownloadErrorListener(this));
        downloader.setCompleteListener(new DownloadFinishListener(this));
        downloader.start2();
    }

    private String getFileSuffix(String pdfUrl) {
        String pattern = "\\.([a-zA-z]+)(\\?|$)";
        String defaultStr = ".pdf";
        Pattern pattern1 = Pattern.compile(pattern);
        Matcher matcher = pattern1.matcher(pdfUrl);
        if (matcher.find()) {
            String outString = matcher.group(0);
            if (outString.length() > 0) {
                if (outString.contains("?")) {
                    return outString.substring(0, outString.indexOf("?"));
                } else {
                    return outString;
                }
            } else {
                return defaultStr;
            }
        } else {
            System.out.println("文件路径格式错误!");
        }
        return defaultStr;
    }

    /**
     * Renames the suffix-less downloaded file to directory+suffix; if that name already exists,
     * the old file is kept and opened. A missing source returns early and leaves the loading view
     * as it is.
     */
    public void handleDownloadedFile(String directory) {
        File source = new File(directory);
        File destination = new File(directory + suffix);
        if (!source.exists()) {
            return;
        }

        if (destination.exists()) {
            Logger.debug(tag, directory + ".pdf已经存在！");
        } else {
            // 下载后改名回来
            source.renameTo(destination);
        }
        loadingView.setVisibility(View.GONE);
        openLocalFile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no download started, for example when the local file already existed.
        if (downloader != null) {
            downloader.release();
        }
        // 释放文件预览控件
        fileView.release();

        // Logout Eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setIndeterminate(true);
        fileView = (TBSFileView) findViewById(R.id.fileView);
        loadingView = findViewById(R.id.pb_layout);
        titleView = (TextView) findViewById(R.id.title);
        // The right button, labelled 刷新, deletes the cached file through ClearCacheClickListener.
        titleBar.getRight_button().setText("刷新");
        titleBar.getRight_button().setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // When from is WareListActivity, the shown title is the text before the first cdel, so
        // Ch1cdel42 shows Ch1, and the suffix comes from the URL. Other callers show the full
        // title and use .pdf.
        if (!StringUtils.isNull(from) && "WareListActivity".equals(from)) {
            titleBar.getTitle_text().setText(title.substring(0, title.indexOf("cdel")));
            suffix = getFileSuffix(url);
        } else {
            titleBar.getTitle_text().setText(title);
            suffix = ".pdf";
        }
        loadPdf();
    }

    @Override
    protected void initIntentExtras() {
        // The EventBus registration below pairs with the unregister in onDestroy and lets upDate
        // receive download progress.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        // Login Eventbus
        EventBus.getDefault().register(this);
    }

    /**
     * progress is a whole-number percent string: 42 sets the bar to 42 and the title text to
     * 已下载42%. An empty or missing value is ignored; non-numeric text throws NumberFormatException.
     */
    @Subscriber(tag = "download_progress")
    public void upDate(Bundle bundle) {
        String progress = bundle.getString("progress");
        if (!TextUtils.isEmpty(progress)) {
            int i = Integer.valueOf(progress);
            progressBar.setProgress(i);
            titleView.setText("已下载" + i + "%");
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_onlinevideo);
    }

    @Override
    protected void bindListeners() {
        // Retry reruns loadPdf; the left button closes the page, and the right one clears the
        // cache and closes.
        errorView.setRetryListener(new ReloadClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new FinishClickListener(this));
        titleBar.getRight_button().setOnClickListener(new ClearCacheClickListener(this));
    }

}
