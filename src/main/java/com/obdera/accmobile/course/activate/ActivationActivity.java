/*
 * Imports course zip files found in one folder, one at a time, and lists each file's progress.
 * scanZipFiles collects the .zip names and starts importNext. importNext adds a TaskConfig row per
 * file, checks the file and free space, parses it and, when online, sends a check request. That
 * request's listeners either mark the file with a status or start ImportRunnable on a new thread.
 * Every path ends in setStatusAndContinue or the handler's message 10, both of which call
 * importNext again, so files are handled strictly in sequence until the result dialog appears. The
 * listener classes work through this activity's package-private fields.
 */
package com.obdera.accmobile.course.activate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.course.widget.MessageUtil;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;
import app.download.config.CwareConfig;
import app.download.config.ConfigParser;
import app.download.config.TaskConfig;
import app.media.DownloadPathResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivationActivity extends BaseModelActivity {
    private ListView listView;
    AlertDialog confirmDialog;
    private TextView actionButton;
    private ProgressBar progressBar;
    /**
     * Set by initHandler to an ImportHandler; ImportRunnable posts message 10 to it from its
     * worker thread, so the next file starts on the handler's thread.
     */
    Handler handler;

    private String zipDirectory;
    /**
     * Download root; checkStorage measures free space here and ImportRunnable builds each course
     * folder under it.
     */
    String storagePath;
    /**
     * One TaskConfig per file reached so far, in import order. setPath holds the row's name and
     * setThreadCount its status code.
     */
    private List<TaskConfig> progressItems;
    private ActivateCourseAdapter adapter;

    private String currentFileName;
    /**
     * Full path of the zip in progress, zipDirectory plus its name; read by checkStorage and
     * ImportRunnable.
     */
    String currentFilePath;
    TaskConfig currentProgress;
    CwareConfig currentCourse;
    private List<String> zipNames;

    /**
     * Starts at -1 so the first importNext moves it to 0. With zipCount 3 it takes 0, 1 and 2, and
     * the fourth call sees 3 and finishes.
     */
    private int currentIndex = -1;
    private int zipCount;
    /**
     * Raised only by ImportRunnable on success; the result dialog reports zipCount minus this as
     * failures.
     */
    int importedCount = 0;
    /**
     * True from the first file that passes checkStorage until the run ends. Back press and the
     * title button then ask before leaving.
     */
    boolean importing;

    /**
     * Set by ExitConfirmListener; importNext returns at once when it is true, so callbacks
     * arriving after exit stop the chain.
     */
    boolean cancelled = false;

    /**
     * One instance serves every file; it reads currentCourse and currentFilePath when it runs, and
     * these only change in the next importNext, after the worker has posted its message.
     */
    Runnable importTask = new ImportRunnable(this);
    private DialogInterface.OnClickListener okListener = new ExitConfirmListener(this);
    private DialogInterface.OnClickListener cancelListener = new DismissDialogListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads zipDirectory and zipNames, which initData sets, and starts the import at once if
        // any zip is found.
        scanZipFiles();
    }

    @Override
    protected void findViews() {
        progressBar = findViewById(R.id.progress_bar);
        listView = findViewById(R.id.list_view);
        actionButton = findViewById(R.id.title_finish);
        findViewById(R.id.pay_button).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text_view)).setText("导入");
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initHandler() {
        this.handler = new ImportHandler(this);
    }

    @Override
    protected void initData() {
        progressItems = new ArrayList<>();
        zipNames = new ArrayList<>();
        // Stays empty without an SD card; finish() only schedules closing, so the lines below
        // still run with this empty root.
        String rootDir = "";
        if (StorageUtils.isSdcardAvailable()) {
            String defaultPath = ConfigManager.getInstance().getProperties().getProperty("zippath");
            rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator
                    + defaultPath;
        } else {
            ToastUtils.show(context, R.string.global_please_insert_sdcard);
            finish();
        }
        zipDirectory = AppPreferences.getInstance().getImportPath(rootDir);
        storagePath = DownloadPathResolver.getDownloadPath();
    }

	@Override
	protected void release() {
		// Cancels both request tags, including tag + "1", which fetchCourseInfo queues under.
		BaseVolleyApplication.getInstance().cancelPendingRequests(tag);
		BaseVolleyApplication.getInstance().cancelPendingRequests(tag + "1");
	}
    @Override
    public void onBackPressed() {
        // While importing, leaving asks for confirmation first, the same rule BackClickListener
        // applies to the title button.
        if (importing) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.common_list_with_progress);
    }

    @Override
    protected void setListeners() {
        actionButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Moves to the next zip and either ends the run or starts checking that file. Failures found
     * at once recurse through setStatusAndContinue, so each rejected file adds a stack frame. An
     * online file returns here and continues from ImportResponseListener or ImportErrorListener.
     */
    final void importNext() {
        if (cancelled) {
            return;
        }
        currentIndex++;
        if (currentIndex >= zipCount) {
            importing = false;
            refreshList();
            progressBar.setVisibility(View.INVISIBLE);
            showResultDialog();
            return;
        }
        // The row is added before any check, so every file gets a line even if it fails at once;
        // its label starts as the zip name.
        currentProgress = new TaskConfig();
        String zipFileName = zipNames.get(currentIndex);
        currentProgress.setPath(zipFileName);
        currentFilePath = zipDirectory + File.separator + zipFileName;
        progressItems.add(currentProgress);
        refreshList();
        if (!checkStorage()) {
            // status 10: path missing or not enough storage
            currentProgress.setThreadCount(10);
            refreshList();
            importNext();
            return;
        }
        importing = true;
        int status = 0;
        List<CwareConfig> courseItems = ConfigParser.parseZip(currentFilePath);
        if (courseItems.size() > 0) {
            // Only the first parsed entry names the row; the whole list goes to the check request.
            currentProgress.setPath(courseItems.get(0).getCwareName() + courseItems.get(0).getVideoName());
            refreshList();
            if (NetworkUtil.isConnected(this)) {
                fetchCourseInfo(courseItems);
                return;
            }
            // status 6: no network
            status = 6;
        } else {
            // status 8: nothing could be parsed from the zip
            status = 8;
        }
        // Reached only for offline (6) or unparsable (8) files: records the code and moves on.
        setStatusAndContinue(status);
    }

    /**
     * Returns true only if the path is set, the file exists and the available size under
     * storagePath exceeds the file size. Otherwise it shows a warning, logs the reason and returns
     * false.
     */
    private boolean checkStorage() {
        String prefix = "";
        if (!StringUtils.isNotEmpty(currentFilePath)) {
            MessageUtil.show(this, MessageUtil.MessageType.WARNING, "导入路径错误");
            prefix = "导入路径为空";
        } else {
            File zipFile = new File(currentFilePath);
            if (!zipFile.exists()) {
                MessageUtil.show(this, MessageUtil.MessageType.WARNING, currentFilePath + "不存在");
                prefix = currentFilePath + "导入路径不存在";
            } else {
                // Whole megabytes by integer division: 5,767,168 bytes gives 5, and any file under
                // 1 MB gives 0. The compare below uses getAvailableSize as returned.
                long fileSize = zipFile.length() / 1024 / 1024;
                if (StorageUtils.getAvailableSize(storagePath) > fileSize) {
                    return true;
                }
                MessageUtil.show(this, MessageUtil.MessageType.WARNING, "默认下载路径所在SD卡存储空间不足");
                prefix = storagePath + "存储空间不足";
            }
        }
        Logger.error(tag, prefix);
        return false;
    }

    /**
     * Keeps the entries of zipDirectory that the ".zip" suffix filter accepts and starts
     * importNext. If the folder holds none, a warning names the folder; a missing folder shows
     * nothing.
     */
    private void scanZipFiles() {
        String errorMessage = "";
        if (FileUtils.exists(zipDirectory)) {
            File[] files = new File(zipDirectory).listFiles(FileUtils.suffixFilter(".zip"));
            if(files != null && files.length > 0) {
                zipNames.clear();
				for (File zipFile : files) {
					zipNames.add(zipFile.getName());
				}
                zipCount = zipNames.size();
                if (zipCount > 0) {
                    importNext();
                    return;
                }
            }
            errorMessage = String.format(getString(R.string.import_no_file), zipDirectory);
            MessageUtil.show(this, MessageUtil.MessageType.WARNING, errorMessage);
        }
    }

    private void showResultDialog() {
        if (context == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // With 5 zips and 3 imported, the format receives "3" and "2".
        String title = String.format(getString(R.string.import_result), String.valueOf(importedCount), String.valueOf(zipCount - importedCount));
        title += "，注：如果导入失败，请尝试先进入相应的章节页面，加载完章节列表数据，再进行导入！";
        dialog.setTitle(title);
        dialog.setButton("确定", new CancelDialogListener(this));
        dialog.show();
    }

    /**
     * Builds the confirm dialog once and reuses it. Its listeners dismiss it through the
     * confirmDialog field, which is set here before the dialog is ever shown.
     */
    final void showExitDialog() {
        if (context == null) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog.Builder(this).create();
            confirmDialog.setTitle("导入文件提示");
            confirmDialog.setMessage(getString(R.string.import_exit_message));
            confirmDialog.setButton("确认", okListener);
            confirmDialog.setButton2(getString(R.string.cancel), cancelListener);
        }
        confirmDialog.show();
    }

    final void refreshList() {
        // The first call creates the adapter over progressItems; later calls only notify, so rows
        // added to that list appear on the next call.
        adapter = (ActivateCourseAdapter) listView.getAdapter();
        if (adapter == null) {
            adapter = new ActivateCourseAdapter(context, progressItems);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void fetchCourseInfo(List<CwareConfig> courseItems) {
        // Queues the check under tag + "1" so release can cancel it. The answer comes back in
        // ImportResponseListener, which receives the same course list, or in ImportErrorListener.
        Map<String, String> params = CheckBuyRequest.buildParams(this, courseItems, SessionFacade.getOrgName());
        CheckBuyRequest buyRequest = new CheckBuyRequest(params, new ImportErrorListener(this),
                new ImportResponseListener(this, courseItems));
        BaseVolleyApplication.getInstance().addToRequestQueue(buyRequest, tag + "1");
    }

    /**
     * Compares the response body as a course id against each parsed entry; the first equal cwId
     * becomes currentCourse. The caller only passes a non-empty response.
     */
    final boolean matchCourse(List<CwareConfig> courseItems, String currentCourseId) {
        for (CwareConfig courseConfig : courseItems) {
            if (currentCourseId.equals(courseConfig.getCwId())) {
                currentFileName = courseConfig.getCwId();
                currentCourse = courseConfig;
                return true;
            }
        }
        return false;
    }

    /**
     * Every failure path goes through here: it stamps the code on the current row, redraws the
     * list, then goes on with the next file.
     */
    final void setStatusAndContinue(int status) {
        currentProgress.setThreadCount(status);
        refreshList();
        importNext();
    }

    /**
     * Clears the course folder and its download record before a new import; currentCourse must
     * already have been set by matchCourse.
     */
    final void cleanupFolder(String folderPath) {
        deleteRecursively(new File(folderPath));
        CacheDao.deleteDownload(currentCourse.getCwId(), currentCourse.getVideoId(), "" + currentCourse.getType());
    }

    final void reportImported(String folderPath) {
        try {
            File videoFile = new File(folderPath + File.separator + "videofile.mp4");
            // Both size arguments are the length of videofile.mp4 in folderPath, which is 0 if
            // that file is missing. Any exception is printed and dropped, so the caller still
            // counts the file as imported.
            CacheDao.saveDownload(currentCourse.getCwId(), currentCourse.getVideoId(),
                    currentCourse.getType(), SessionFacade.getOrgName(), 1, folderPath, videoFile.length(),
                    videoFile.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除SD卡文件夹及文件内容
     */
    public void deleteRecursively(File file) {
        // 删除整个文件夹路径及内容
        File oldFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
        // Renaming first moves the tree to a timestamped sibling, freeing the original path before
        // the slower deletion; the rest works on oldFile.
        file.renameTo(oldFile);
        // Only a directory is emptied; if the rename failed, oldFile does not exist and nothing is
        // deleted.
        if (oldFile.isDirectory()) {
            String[] filePath = oldFile.list();
            for (int i = 0; i < filePath.length; i++) {
                File entry = new File(oldFile, filePath[i]);
                if (entry.isDirectory()) {
                    // 递归调用
                    deleteRecursively(entry);
                } else {
                    // 删除指定文件
                    boolean result = entry.delete();
                    if (!result) {
                        Logger.info(tag, "deleteSDCardFolder-DELETE FAIL");
                    }
                }
            }
            // 删除空文件夹，以及包含的内容
            oldFile.delete();
        }
    }

    @Override
    public TitleBar createTitleBar() {
        // No title bar; findViews uses the title views from the layout instead.
        return null;
    }
}
