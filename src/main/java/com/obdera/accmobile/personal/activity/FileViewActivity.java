/*
 * Browses the cdel folder on external storage as a list, one level at a time. loadFiles turns a
 * directory into CdelFiles entries. The item listeners descend into folders or offer deletion, and
 * goBack climbs back until the root is reached, then closes the screen. currentPath, depth,
 * parentList and fileList are shared with those listeners, which re-feed the adapter after every
 * reload.
 */
package com.obdera.accmobile.personal.activity;

import android.content.SharedPreferences;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.personal.bean.CdelFiles;
import com.obdera.accmobile.personal.util.FileUtils;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.accmobile.adapter4.FileListAdapter;
import com.obdera.framework.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileViewActivity extends BaseModelActivity {

    List<CdelFiles> fileList;// 放置文件浏览框item信息
    List<CdelFiles> parentList;// 放置当前浏览框item的父目录信息
    String currentPath;
    private ListView fileListView;

    private String rootPath;
    FileListAdapter fileAdapter;// 自定义浏览框的适配器

    /**
     * The folder being left is restored here by goBack, and its fileModifytime, the parent path,
     * is where goBack reloads.
     */
    CdelFiles currentFile;// 当前浏览的文件夹实体类
    private final String prefFileName = "GUGLE_FILE";
    private final String listTypeKey = "LIST_TYPE";
    private SharedPreferences preferences = null;
    /**
     * Kept equal to parentList's size, because the item click adds to both and goBack removes from
     * both.
     */
    int depth = 0;// 用来记录当前的目录深度

    private AdapterView.OnItemClickListener itemClickListener = new FileItemClickListener(this);

    /**
     * 长按删除弹窗
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new FileItemLongClickListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false, so even the back key is not reported as consumed after goBack
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    final void goBack() {
        // 判断当前目录是否是根目录
        if (rootPath.equals(currentPath)) {
            finish();
        } else {
            if (depth > 0) {
                currentFile = parentList.get(depth - 1);
                parentList.remove(depth - 1);
                depth = depth - 1;
            }
            // Reload failures are logged instead of thrown, and the adapter keeps its previous
            // list.
            try {
                currentPath = currentFile.getFileModifytime();
                loadFiles(currentPath);// 重新加载
                fileAdapter.setFiles((ArrayList<CdelFiles>) fileList);// 并为适配器重新加入数据
                fileAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Logger.error(TAG, "back: " + e.getMessage());
            }
        }
    }

    /**
     * 初始化Share文件
     */
    private void initListType() {
        // Preferences are opened lazily in private mode (0). loadFiles reads from them, so this
        // must run before the first loadFiles.
        if (preferences == null) {
            preferences = getSharedPreferences(prefFileName, 0);
        }
        // -1 marks a missing key, so the default list type 1 is stored once and later reads find
        // it.
        if (-1 == preferences.getInt(listTypeKey, -1)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(listTypeKey, 1);
            editor.commit();
        }
    }

    /**
     * Only the confirm button gets a listener here; it deletes path, dismisses the dialog and
     * reloads.
     */
    final void showDeleteDialog(String path) {
        ExitDialog dialog = new ExitDialog(this);
        dialog.show();
        ExitDialog.ExitView exitView = dialog.getExitView();
        exitView.messageView.setText("确定删除文件" + path);
        exitView.confirmView.setText("确定");
        exitView.cancelView.setText("取消");
        exitView.confirmView.setOnClickListener(new DeleteFileClickListener(this, path, dialog));
    }

    final void loadFiles(String path) {
        // A fresh ArrayList is built on each call and the old one is dropped, not cleared. Callers
        // must pass the new fileList to the adapter, and their ArrayList casts hold.
        fileList = new ArrayList<CdelFiles>();
        List<File> sorted = FileUtils.listSorted(new File(path), preferences.getInt(listTypeKey, 1), false);
        for (File file : sorted) {
            CdelFiles cdelFiles = new CdelFiles();
            String filename = file.getName();
            int filetype = FileUtils.getFileType(filename);
            cdelFiles.setFileName(filename);// 获得文件名
            cdelFiles.setFilePath(file.getAbsolutePath());// 文件路径
            cdelFiles.setFileModifytime(file.getParent());// 获得文件父路径
            cdelFiles.setIsFolder(file.isDirectory());
            // File type is set only for non-folders; folders keep the CdelFiles default.
            if (!file.isDirectory()) {
                cdelFiles.setFiletype(filetype);
            }
            fileList.add(cdelFiles);
        }
    }

    @Override
    protected void setListeners() {
        fileListView = (ListView) findViewById(R.id.files_list);
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getTitle_text().setText("查看文件");
        // goBack compares currentPath with this exact string to decide when to finish.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cdel";
        currentPath = rootPath;
        // 初始化ShareRrefenrece文件
        initListType();
        // 加载目录下的文件列表
        loadFiles(rootPath);
        fileAdapter = new FileListAdapter(this);
        fileAdapter.setFiles((ArrayList<CdelFiles>) fileList);
        fileAdapter.notifyDataSetChanged();
        // ListView设置适配器
        fileListView.setAdapter(fileAdapter);
        fileListView.setOnItemClickListener(itemClickListener);
        fileListView.setOnItemLongClickListener(itemLongClickListener);
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void findViews() {
        currentFile = new CdelFiles();
        parentList = new ArrayList<CdelFiles>();
    }

    @Override
    protected void init2() {
        this.setContentView(R.layout.activity_fileview);
    }

    @Override
    protected void updateUI() {
        titleBar.getLeft_button().setOnClickListener(new FileViewBackListener(this));
    }
}
