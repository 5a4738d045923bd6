/*
 * Lets the user pick an import folder, starting from a list of storage roots and moving into
 * subfolders that are both readable and writable. currentPath and depth hold the navigation state.
 * Item clicks go to PathItemClickListener with this activity, refreshPathList lists the current
 * folder, and onKeyDown walks back up, returning to the root list from depth 1. selectPath saves
 * the joined path to AppPreferences, sets result code 200 and finishes.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.adapter4.PathAdapter;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StorageHelper;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择导入路径
 */
public class PathActivity extends BaseModelActivity {

    /**
     * One list serves both the storage roots and the subfolder names. It is created in init and
     * cleared before each listing, so each listing replaces its contents.
     */
    List<String> folderList;
    private TextView pathView;
    private ListView listView;
    private String[] storagePaths;
    String currentPath = "";
    /**
     * In this class only onKeyDown changes it, and only downward.
     */
    int depth = 0; /*默认根目录*/

    private AdapterView.OnItemClickListener itemClickListener = new PathItemClickListener(this);
    private View.OnClickListener backClickListener = new PathFinishListener(this);

    @Override
    protected void updateUI() {
    }

    @Override
    protected void findViews() {
        pathView = (TextView) findViewById(R.id.lbl_path);
        listView = (ListView) findViewById(R.id.list_path);
        titleBar.getTitle_text().setText(R.string.path_import);
        titleBar.getRight_button().setVisibility(View.GONE);
        pathView.setText("/");
        loadStoragePaths();
    }

    @Override
    protected void init() {
        folderList = new ArrayList<>();
    }

    @Override
    protected void release() {

    }

    /**
     * 列出当前目录下的第一级子目录
     */
    private List<String> listSubdirectories() {
        if (!folderList.isEmpty()) {
            folderList.clear();
        }
        // Dot-containing names and folders that are not both readable and writable are left out,
        // so a folder such as ".cache" never appears.
        File[] files = new File(currentPath).listFiles();
        for (File f : files) {
            // 排除名称中含有“.”的目录
            if (f.isDirectory() && !f.getName().contains(".")) {
                if (f.canRead() && f.canWrite()) {
                    folderList.add(f.getName());
                }
            }
        }
        return folderList;
    }

    /**
     * 列出根目录装置
     */
    private void loadStoragePaths() {
        // Roots come from StorageHelper once and are cached. StorageUtils is the fallback when
        // StorageHelper gives null or no entries.
        if (storagePaths == null) {
            storagePaths = StorageHelper.getInstance(context).getStoragePaths();
        }
        String path;
        if (storagePaths == null || storagePaths.length < 1) {
            storagePaths = StorageUtils.getStoragePaths();
        }
        if (folderList != null) {
            folderList.clear();
        }
        for (String item : storagePaths) {
            if (StringUtils.isNotEmpty(item)) {
                path = item;
                // From KitKat on, when a probe at root + "/test" is not writable, the app's
                // files/zip folder on that root is used instead, created on demand. If it still
                // does not exist, the bare root is kept. For root /storage/sdcard1 and package p,
                // the entry becomes /storage/sdcard1/Android/data/p/files/zip.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (!StorageHelper.canWrite(item + "/test")) {
                        path = item + "/Android/data/" + context.getPackageName() + "/files/zip";
                        FileUtils.createDirectory(path);
                        if (!new File(path).exists()) {
                            path = item;
                        }
                    }
                }
                // Empty root entries are skipped, so the list can be shorter than storagePaths.
                folderList.add(path);
            }
        }
        if (folderList == null) {
            return;
        }
        listView.setAdapter(new PathAdapter(this, folderList));
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_path_list);
    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(itemClickListener);
        titleBar.getLeft_button().setOnClickListener(backClickListener);
    }


    /**
     * 刷新当前目录列表
     */
    void refreshPathList() {
        pathView.setText(currentPath);
        listView.setAdapter(new PathAdapter(PathActivity.this, listSubdirectories()));
    }


    /**
     * 选择路径
     */
    public void selectPath(String path) {
        String temp;
        try {
            // A name starting with a slash is appended as is; otherwise a separator is put between
            // them, so "/a" and "a" under /sd both give /sd/a.
            if (StringUtils.isNotEmpty(path) && path.charAt(0) == '/') {
                temp = currentPath + path;
            } else {
                temp = currentPath + File.separator + path;
            }
            // Saving sits inside the try, so any failure is printed and the activity still returns
            // its result.
            AppPreferences.getInstance().setImportPath(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // Result code 200 with an empty intent; the chosen path is carried only in AppPreferences.
        setResult(200, intent);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back at depth 0 closes the screen; at depth 1 it returns to the root list; deeper,
            // it trims the last path segment.
            if (depth <= 0) {
                finish();
            } else if (depth == 1) {
                depth--;
                currentPath = "";
                pathView.setText("/");
                loadStoragePaths();
                listView.setAdapter(new PathAdapter(PathActivity.this, folderList));
            } else if (currentPath.contains("/")) {
                int index = currentPath.lastIndexOf("/");
                if (index > 0) {
                    try {
                        // Trimming needs a slash past index 0 and a path longer than 8 characters;
                        // otherwise back does nothing but is still consumed. For /sd/a/bcd, index
                        // is 5, the path becomes /sd/a and depth drops by one.
                        if (currentPath.length() > 8) {
                            depth--;
                            currentPath = currentPath.substring(0, index);
                            refreshPathList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Back is consumed at every depth, so the base handler never receives it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
