/*
 * Uploads one picture file from the chat screen when run, passing fixed form params, the given
 * field name and URL, and the activity's handler to ChatVoiceRecorder.uploadFile.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.shopping.conants.ChatVoiceRecorder;

import java.util.HashMap;
import java.util.Map;

class PictureUploadTask implements Runnable {
    final ChatWebActivity activity;
    final String filePath;
    final String fieldName;
    final String uploadUrl;

    PictureUploadTask(ChatWebActivity activity, String filePath, String fieldName, String uploadUrl) {
        this.activity = activity;
        this.filePath = filePath;
        this.fieldName = fieldName;
        this.uploadUrl = uploadUrl;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        // The only extra form parameter is img set to jpg, whatever the file's actual format.
        params.put("img", "jpg");
        ChatVoiceRecorder.uploadFile(filePath, params, fieldName,
                activity.handler, uploadUrl);
    }
}
