/*
 * Lets an activity collect photos for a question. requestPhotos asks for camera and storage
 * permissions, and the granted callback shows a dialog offering camera or album; that dialog is
 * kept in pickerDialog so the button listeners can cancel it. takePhoto starts the camera with an
 * output file in the public DCIM directory, named by a millisecond timestamp, and keeps that path
 * in a static field that getCapturePath returns once the activity gets its result. maxCount limits
 * how many photos the album selector allows.
 */
package com.obdera.accmobile.faq.ask;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cn.jpush.client.android.R;

import com.obdera.accmobile.faq.ui.widget.FaqConfirmDialog;
import com.obdera.accmobile.faq.ui.widget.FaqStatusLayout;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class PhotoPicker {

    /**
     * Appended to the package name to form the FileProvider authority; getUriForFile needs a
     * provider registered under exactly that authority.
     */
    private final String authoritySuffix = ".fileprovider";
    private final String[] cameraPermissions = new String[] { Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
    FaqConfirmDialog pickerDialog;
    private FaqStatusLayout callback;
    /**
     * Static, so all pickers share the last capture path; it is set before the camera starts,
     * whether or not a photo is then taken.
     */
    private static String capturePath;
    /**
     * Passed to the album selector as its selection limit.
     */
    int maxCount = 3;
    Activity activity;
    /**
     * The request code the camera capture is started with; 1 unless set.
     */
    private int requestType = 1;

    public PhotoPicker(Activity act, FaqStatusLayout faqStatusLayout) {
        this.activity = act;
        this.callback = faqStatusLayout;
    }

    private String getPhotoDirectory() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return file.getAbsolutePath();
    }

    private String newFileName() {
        return System.currentTimeMillis() + ".jpg";
    }

    public String getCapturePath() {
        return capturePath;
    }

    public void setRequestType(int type) {
        this.requestType = type;
    }

    public void setMaxCount(int num) {
        this.maxCount = num;
    }

    public void requestPhotos(ArrayList<String> list) {
        // Without an activity nothing is requested and the permission callback never runs.
        if (this.activity == null){
            return;
        }
        PermissionRequester.request(this.activity, new ImagePickPermissionCallback(this, list)
                , this.activity.getString(R.string.faq_request_camera_permission_rationale), this.cameraPermissions);
    }

    public void takePhoto() {
        String storageState = Environment.getExternalStorageState();
        // The camera needs mounted external storage; otherwise a toast is shown and no capture is
        // started.
        if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
            ToastUtils.showToast(this.activity, "SD卡不可用", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            String photoPath = newFileName();
            File file = null;
            int i = Build.VERSION.SDK_INT;
            capturePath = getPhotoDirectory() + File.separator + photoPath;
            // From API 24 on, a file URI in an intent is refused, so a content URI from
            // FileProvider is passed instead; older versions get the plain file URI.
            if (i >= 24){
                intent.putExtra("output", FileProvider.getUriForFile(
                        this.activity, this.activity.getPackageName() + authoritySuffix,
                        new File(getPhotoDirectory(), photoPath)
                ));
            } else {
                file = new File(getPhotoDirectory(), photoPath);
                intent.putExtra("output", Uri.fromFile(file));
            }
            // The activity's result handling sees request code requestType (1 unless set) for this
            // capture.
            this.activity.startActivityForResult(intent, requestType);

        } catch (Exception e) {
            // Failures such as a missing camera app or an authority without a provider are only
            // logged.
            e.printStackTrace();
        }
    }
}
