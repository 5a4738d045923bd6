package com.obdera.accmobile.shopping.conants;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.framework.util.ConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Records the customer-service chat's voice messages (AMR) and uploads chat files (voice clips and
 * pictures) to the chat server; the server's answer goes back to the page through a Handler
 * message whose data holds "json" (the response) and "name" (the file).
 */
public class ChatVoiceRecorder {

    private static final String TAG = "ChatVoiceRecorder";

    private static final String BOUNDARY = "----ChatUploadBoundary";

    private final ChatWebActivity activity;
    private MediaRecorder recorder;
    private String recordPath;

    public ChatVoiceRecorder(ChatWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts recording into a new file in the cache folder; a recording already running is
     * stopped first.
     */
    public void startRecording() {
        release();
        File file = new File(activity.getCacheDir(), "chat_voice_" + System.currentTimeMillis() + ".amr");
        recordPath = file.getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.w(TAG, "cannot start recording", e);
            release();
        }
    }

    /**
     * Stops recording and returns the clip's path ("" when nothing was recorded).
     */
    public String stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                Log.w(TAG, "cannot stop recording", e);
            }
        }
        return recordPath == null ? "" : recordPath;
    }

    public void release() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception e) {
                Log.w(TAG, "cannot release recorder", e);
            }
            recorder = null;
        }
    }

    /**
     * Uploads a short clip at once, on its own thread; the answer is handed to the page through
     * ChatWebActivity.callJs.
     */
    public void sendRecording(final String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        String action = ConfigManager.getInstance().getProperty("WEB_CHAT_AMR");
        final String url = ShoppingUrls.getBaseUrl() + (action == null ? "" : action);
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                activity.callJs(data.getString("json"), data.getString("name"));
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("duration", "1");
                uploadFile(path, params, path, handler, url);
            }
        }).start();
    }

    /**
     * The file path behind a picked image: a file URI's path, or the DATA column of a content URI.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot resolve " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Posts the file and the form fields to url as multipart/form-data (the file under "file"),
     * then sends handler a message with the response as "json" and name as "name". Runs on the
     * caller's thread: call it off the main thread. A failed upload sends no message.
     */
    public static void uploadFile(String filePath, Map<String, String> params, String name, Handler handler, String url) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
                            + entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.flush();
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            InputStream response = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = response.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            } finally {
                response.close();
            }
            if (handler != null) {
                Message message = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("json", body.toString("UTF-8"));
                data.putString("name", name);
                message.setData(data);
                handler.sendMessage(message);
            }
        } catch (IOException e) {
            Log.w(TAG, "upload failed: " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
