/*
 * Long-pressing an item opens the delete confirmation for that item's full path.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.personal.bean.CdelFiles;

/**
 * 长按删除弹窗
 */
class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FileViewActivity activity;
    FileItemLongClickListener(FileViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CdelFiles tempFiles = activity.fileList.get(position);
        // fileModifytime holds the item's parent directory, as filled in by loadFiles. currentPath
        // therefore becomes the folder that the delete handler reloads afterwards.
        activity.currentPath = tempFiles.getFileModifytime();
        activity.showDeleteDialog(tempFiles.getFilePath());
        return true;
    }
}
