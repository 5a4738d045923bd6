/*
 * Folder-list click handler for PathActivity. It builds the full path of the clicked entry and, if
 * that folder has at least one qualifying subfolder, moves the browser into it by updating
 * currentPath and depth and calling refreshPathList. A click on a file, a missing path or a folder
 * with no qualifying subfolder changes nothing.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import java.io.File;

class PathItemClickListener implements AdapterView.OnItemClickListener {
    final PathActivity activity;

    PathItemClickListener(PathActivity pathActivity) {
        this.activity = pathActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        EventTracker.logItemClick(this, adapterView, view, position, id);
        String path;
        // At depth 0 the entries are used as complete paths; deeper levels join them to
        // currentPath, so "/sdcard" and "Download" give "/sdcard/Download".
        if (this.activity.depth == 0) {
            path = this.activity.folderList.get(position);
        } else {
            path = this.activity.currentPath + File.separator + this.activity.folderList.get(position);
        }
        try {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    int length = listFiles.length;
                    int index = 0;
                    while (index < length) {
                        File child = listFiles[index];
                        // A dot anywhere in the name disqualifies a child, so "v1.2" is skipped
                        // just like ".cache"; plain files are skipped too.
                        if (!child.isDirectory() || child.getName().contains(".")) {
                            index++;
                        } else {
                            // Descend only into folders that contain a non-hidden subfolder
                            this.activity.currentPath = path;
                            this.activity.depth = this.activity.depth + 1;
                            this.activity.refreshPathList();
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
