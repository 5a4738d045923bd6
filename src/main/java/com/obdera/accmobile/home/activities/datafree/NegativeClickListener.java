/*
 * Handles a click on the download history screen by moving the activity's currentDir one folder up
 * and listing it, or by finishing the activity when it cannot go higher. It replaces the
 * activity's currentDir and files fields directly, so the activity sees the new folder once
 * onClick returns.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import java.io.IOException;

class NegativeClickListener implements View.OnClickListener {
    final  DataFreeDownLoadHistoryActivity activity;

    NegativeClickListener(DataFreeDownLoadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        try {
            String rootPath = activity.getDownloadDir();
            // Without a root path (no SD card) there is nothing to climb, so the screen closes.
            if (rootPath == null) {
                activity.finish();
                return;
            }
            // A null currentDir falls through to the finish call at the end.
            if (activity.currentDir != null) {
                String currentDir = activity.currentDir.getCanonicalPath();
                // At the root itself the click does nothing and the screen stays open.
                if (currentDir != null && !rootPath.equals(currentDir)) {
                    activity.currentDir = activity.currentDir.getParentFile();
                    activity.files = activity.currentDir.listFiles();
                    if (activity.files != null) {
                        // Reaching the download folder, or any folder named download, closes the
                        // screen instead; a folder named DataFree shows the fixed history title
                        // rather than its own name.
                        if (!activity.currentDir.getAbsolutePath().equals(String.valueOf(activity.getDownloadDir())) && !activity.currentDir.getName().equals("download")) {
                            if (!activity.currentDir.getName().equals("DataFree")) {
                                activity.titleBar.getTitle_text().setText(activity.currentDir.getName());
                            } else {
                                activity.titleBar.getTitle_text().setText("下载历史");
                            }
                            activity.showFiles(activity.files);
                            return;
                        }
                        activity.finish();
                        return;
                    }
                    activity.finish();
                    return;
                }
                return;
            }
            activity.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
