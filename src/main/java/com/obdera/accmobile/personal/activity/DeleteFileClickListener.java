/*
 * Confirm handler for the file-delete dialog. It deletes the given path, closes the dialog and
 * refreshes the list for FileViewActivity.currentPath.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.bean.CdelFiles;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.framework.util.FileUtils;

import java.util.ArrayList;

class DeleteFileClickListener implements View.OnClickListener {
    final String path;
    final FileViewActivity activity;
    final ExitDialog dialog;
    DeleteFileClickListener(FileViewActivity activity, String path, ExitDialog dialog) {
        this.activity = activity;
        this.path = path;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        FileUtils.deleteFile(path);
        dialog.dismiss();
        // The long-press handler set currentPath to the deleted item's parent, so this reloads the
        // folder that held it. loadFiles replaces fileList with a new list, which is why the
        // adapter is handed the list again.
        activity.loadFiles(activity.currentPath);// 重新加载当前目录下的文件信息
        activity.fileAdapter.setFiles((ArrayList<CdelFiles>) activity.fileList);// 并重新设置适配器
        activity.fileAdapter.notifyDataSetChanged();
    }
}
