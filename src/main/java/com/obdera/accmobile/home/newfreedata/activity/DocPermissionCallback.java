/*
 * Runs after the file permission request started by NewDataFreeDocListActivity.openFile. Denial
 * shows a rationale toast. On grant, the file's suffix picks the viewer: the in-app image screen
 * for jpg or png, PreviewActivity for everything else.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.activities.datafree.PreviewActivity;
import com.obdera.framework.util.FileUtils;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class DocPermissionCallback implements PermissionCallback {
    final NewDataFreeDocListActivity activity;
    final String filePath;
    final String fileName;

    DocPermissionCallback(NewDataFreeDocListActivity newDataFreeDocListActivity, String path, String name) {
        activity = newDataFreeDocListActivity;
        filePath = path;
        fileName = name;
    }

    @Override
    public void onDenied() {
        ToastUtils.showToast(activity.getBaseContext(), R.string.permission_rationale_file);
    }

    @Override
    public void onGranted() {
        // The match is exact and case-sensitive, so "JPG", "jpeg" or a null suffix all fall
        // through to PreviewActivity.
        String suffix = FileUtils.getFileSuffix(filePath);
        if (TextUtils.equals(suffix, "jpg") || TextUtils.equals(suffix, "png")) {
            NewDataFreeShowImageFileActivity.start(activity, filePath, fileName);
        } else {
            Intent preViewIntent = new Intent(activity, PreviewActivity.class);
            preViewIntent.putExtra("data_free_file_path", filePath);
            preViewIntent.putExtra("data_free_fileName", fileName);
            // The folder name is passed as an empty string, and the from-type string tells
            // PreviewActivity where the request came from. The key names must match what
            // PreviewActivity reads.
            preViewIntent.putExtra("data_free_folder_name", "");
            preViewIntent.putExtra("data_free_from_type", "OnlinePreviewActivity");
            activity.startActivity(preViewIntent);
        }
    }
}
