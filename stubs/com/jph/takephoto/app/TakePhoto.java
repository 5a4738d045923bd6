/* Stand-in for TakePhoto (com.jph.takephoto): picks images from the gallery or the camera. */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.PermissionManager;

/**
 * Starts a pick and reports its images to a {@link TakeResultListener}. The host passes its
 * lifecycle and activity results on.
 */
public interface TakePhoto {

    /** Picks up to limit images from the gallery (cropping is not done by the stand-in). */
    void onPickMultipleWithCrop(int limit, CropOptions options);

    /** Takes a photo into outPutUri (cropping is not done by the stand-in). */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Tells the TakePhoto whether the permissions of the coming call are there. */
    void permissionNotify(PermissionManager.TPermissionType type);

    /** The outcome of a pick. */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
