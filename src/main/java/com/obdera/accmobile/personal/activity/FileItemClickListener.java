/*
 * Handles taps in the file browser. Tapping a folder descends into it, while tapping a file only
 * shows a toast.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.bean.CdelFiles;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

/**
 * 文件浏览器点击事件
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileViewActivity activity;
    FileItemClickListener(FileViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // position indexes fileList, the same list the adapter shows.
        CdelFiles files = activity.fileList.get(position);// 获得被点击的Item项
        if (files.getIsFolder()) {// 是文件夹返回true
            activity.currentFile = files;
            // Entering a folder pushes it onto parentList and raises depth together, so
            // parentList.get(depth - 1) in goBack is the folder just entered.
            activity.depth++;
            activity.parentList.add(files);
            activity.currentPath = files.getFilePath();// 获得子文件夹路径

            // loadFiles swaps in a new fileList, so the adapter must receive the new list before
            // notifyDataSetChanged.
            activity.loadFiles(activity.currentPath);// 加载子目录下的文件信息
            activity.fileAdapter.setFiles((ArrayList<CdelFiles>) activity.fileList);// 并重新设置适配器
            activity.fileAdapter.notifyDataSetChanged();
        } else {
            // 不是文件夹
            ToastUtils.showText(activity.context, "没有更多文件了！");
        }
    }
}
