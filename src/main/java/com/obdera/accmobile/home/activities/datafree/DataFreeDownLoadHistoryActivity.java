/*
 * Lists the contents of the free-materials download folder on external storage and lets the back
 * key walk up the folder tree. setListeners builds the list and shows either the files or an empty
 * message. showFiles turns File entries into history beans for the adapter and attaches item and
 * delete listeners. currentDir holds the folder on screen, and onKeyDown moves it to its parent
 * until the download root is reached.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.adapter3.FileHistoryAdapter;
import com.obdera.accmobile.home.entity.DataFreeHistoryBean;
import com.obdera.framework.util.FileUtils;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StorageUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataFreeDownLoadHistoryActivity extends BaseModelActivity implements View.OnClickListener {

    private LRecyclerView recyclerView;
    /**
     * The folder currently on screen; it is set to the download root at start and moved to its
     * parent by the back key.
     */
    File currentDir;
    FileHistoryAdapter adapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    ArrayList<String> pathList = new ArrayList<>();
    /**
     * Scratch fields overwritten for each entry in showFiles; after a call they hold the last
     * file's values.
     */
    String fileType;
    File[] files;
    String filePath;

    /**
     * Builds <external storage>/<downloadpath property>/DataFree/ with a trailing slash, or
     * returns null when no SD card is available.
     */
    final String getDownloadDir() {
        if (StorageUtils.isSdCardAvailable()) {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            String downloadBase = dir + ConfigManager.getInstance().getConfig().getProperty("downloadpath");
            return downloadBase + "/DataFree/";
        } else {
            return null;
        }
    }

    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        showErrorView();
        errorView.setErrorText("暂无下载历史");
        errorView.setRetryVisible(false);
    }

    private void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        hideErrorView();
    }

    final void showFiles(final File[] files) {
        List<DataFreeHistoryBean> historyBeanList = new ArrayList<>();
        DataFreeHistoryBean bean;
        // A 2048-byte file gets length "2048", and lastModified is stored as milliseconds in
        // decimal text. Directories get type "directory" instead of a lookup by path.
        for (int i = 0; i < files.length; i++) {
            bean = new DataFreeHistoryBean();
            filePath = files[i].getAbsolutePath();
            fileType = files[i].isDirectory() ? "directory" : getFileType(filePath);
            String fileName = files[i].getName();
            String fileLastModified = files[i].lastModified() + "";
            String fileLength = files[i].length() + "";
            bean.setFileLastModified(fileLastModified);
            bean.setFileLength(fileLength);
            bean.setFileName(fileName);
            bean.setFilePath(filePath);
            bean.setFileType(fileType);
            historyBeanList.add(bean);
        }
        // An empty listing shows the empty view but leaves the adapter's earlier items in place.
        if (historyBeanList.size() > 0) {
            adapter.replaceItems(historyBeanList);
        } else {
            showEmptyView();
        }
        // Listeners are set again on every call, whether or not any files were found.
        adapter.setOnItemClickListener(new HistoryItemClickListener(DataFreeDownLoadHistoryActivity.this));
        adapter.setOnActionClickListener(new HistoryDeleteListener(DataFreeDownLoadHistoryActivity.this));
    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     */
    public static void deleteDownloadedFile(String filePath) {
        File file = new File(filePath);
        // Only regular files are deleted, and a directory path is ignored. The log line follows
        // the delete call whatever it returned.
        if (file.isFile()) {
            file.delete();
            Logger.error("delFile", "file delete 文件已删除");
        }
        file.exists();
    }

    public static String getFileType(String path) {
        // Delegates to FileUtils; showFiles calls it only for entries that are not directories.
        return FileUtils.getFileType(path);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_data_free_download_history);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void updateUI() {
        titleBar.getLeft_button().setOnClickListener(new NegativeClickListener(DataFreeDownLoadHistoryActivity.this));
    }

    @Override
    protected void setListeners() {
        titleBar.getTitle_text().setText("下载历史");
        recyclerView = (LRecyclerView) findViewById(R.id.history_recycler_view);
        adapter = new FileHistoryAdapter(DataFreeDownLoadHistoryActivity.this);
        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(DataFreeDownLoadHistoryActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        // The list starts visible; the branches below switch to the empty view when there is
        // nothing to show.
        showRecyclerView();
        // String.valueOf turns a null directory into the text "null", so without an SD card this
        // File names a relative path called null, which then goes through the exists check like
        // any other path.
        File downloadFile = new File(String.valueOf(getDownloadDir()));
        if (downloadFile.exists()) {
            currentDir = downloadFile;
            files = downloadFile.listFiles();
            // listFiles returns null when the path cannot be listed as a directory, and that case
            // also shows the empty view.
            if (files != null) {
                showFiles(files);
            } else {
                showEmptyView();
            }
        } else {
            AppLogger2.error(">>>>>>setNetErrView");
            showEmptyView();
        }
    }

    @Override
    protected void initExtras() {

    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. At the download root, compared by canonical path,
        // the screen closes; otherwise it moves up one folder. For example, on
        // <root>/DataFree/math, back moves to DataFree, which is not named download and whose
        // absolute path lacks the trailing slash, so the title resets and its files are shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                String downloadDirStr = getDownloadDir();
                if (downloadDirStr != null) {
                    if (currentDir != null) {
                        String dataFreeStr = currentDir.getCanonicalPath();
                        if (dataFreeStr == null || new File(downloadDirStr).getCanonicalPath().equals(dataFreeStr)) {
                            finish();
                            return true;
                        }
                        currentDir = currentDir.getParentFile();
                        files = currentDir.listFiles();
                        // Closes when the parent cannot be listed, exactly equals the
                        // getDownloadDir text, or is named download.
                        if (files == null || currentDir.getAbsolutePath().equals(String.valueOf(getDownloadDir())) || currentDir.getName().equals("download")) {
                            finish();
                        } else {
                            // Subfolders show their own name as the title; the DataFree folder
                            // shows the history title.
                            if (!currentDir.getName().equals("DataFree")) {
                                titleBar.getTitle_text().setText(currentDir.getName());
                            } else {
                                titleBar.getTitle_text().setText("下载历史");
                            }
                            showFiles(files);
                        }
                        return true;
                    }
                }
                // With no SD card or no current folder, the screen closes.
                finish();
            } catch (IOException e) {
                // A canonical-path failure is printed, and the key is still consumed without
                // closing.
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
