/*
 * Handles taps in the download-history list, reading activity.files and the adapter items at the
 * same position. A regular file opens LocalFilePreviewActivity with its path, name and type,
 * unless that type is null, directory, rar or zip. A folder with contents becomes currentDir and
 * replaces files, and its name becomes the title before showFiles redraws the list.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.content.Intent;
import android.widget.Toast;

import com.obdera.accmobile.adapter3.FileHistoryAdapter;
import com.obdera.accmobile.home.entity.DataFreeHistoryBean;
import com.obdera.framework.util.ToastUtils;

import java.io.File;

/**
 * 下载历史子项点击监听器
 */
class HistoryItemClickListener implements FileHistoryAdapter.OnItemClickListener {
    final DataFreeDownLoadHistoryActivity activity;

    HistoryItemClickListener(DataFreeDownLoadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        // 文件
        if (activity.files[pos].isFile()) {
            // A null type also skips the preview, so tapping a file of any of those types does
            // nothing.
            String fileType = ((DataFreeHistoryBean) activity.adapter.getItems().get(pos)).getFileType();
            // 不是文件夹或压缩包类型才跳转
            if (fileType != null && !fileType.equals("directory") && !fileType.equals("rar") && !fileType.equals("zip")) {
                String filePath = ((DataFreeHistoryBean) activity.adapter.getItems().get(pos)).getFilePath();
                String fileName = ((DataFreeHistoryBean) activity.adapter.getItems().get(pos)).getFileName();
                Intent intent = new Intent(activity, LocalFilePreviewActivity.class);
                intent.putExtra("data_free_file_path", filePath);
                intent.putExtra("data_free_fileName", fileName);
                intent.putExtra("data_free_file_type", fileType);
                activity.startActivity(intent);
            }
        } else {
            // listFiles gives null when the entry cannot be listed. A null result or an empty
            // folder stops with a toast and leaves the current view as it is.
            File[] files = activity.files[pos].listFiles();
            if (files == null || files.length == 0) {
                ToastUtils.show(activity, "该文件夹下没有文件", Toast.LENGTH_SHORT);
                return;
            }
            activity.currentDir = activity.files[pos];
            // 记录父目录
            activity.files = files;
            activity.titleBar.getTitle_text().setText(activity.currentDir.getName());
            activity.showFiles(activity.files);
        }
    }
}
