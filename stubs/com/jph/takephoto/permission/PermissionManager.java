/* Stand-in for TakePhoto (com.jph.takephoto): camera and storage permissions of a pick. */
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks and asks for the permissions the pick methods of TakePhoto need (storage, and the
 * camera for a capture), and makes a held-back call once they are granted.
 */
public class PermissionManager {

    /** Request code of the permission request. */
    public static final int PERMISSION_REQUEST_TAKE_PHOTO = 2000;

    /** The state of the permissions of a call. */
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    private static final String[] PICK_METHODS = {
        "onPickMultiple", "onPickMultipleWithCrop", "onPickFromDocuments", "onPickFromDocumentsWithCrop",
        "onPickFromGallery", "onPickFromGalleryWithCrop", "onPickFromCapture", "onPickFromCaptureWithCrop"
    };

    /**
     * GRANTED when the method's permissions are there; WAIT after asking for the missing ones;
     * NOT_NEED for a method that needs none.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        boolean pick = false;
        for (String pickMethod : PICK_METHODS) {
            if (pickMethod.equals(name)) {
                pick = true;
                break;
            }
        }
        if (!pick) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        boolean storage = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean camera = !name.startsWith("onPickFromCapture") || ContextCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (storage && camera) {
            return TPermissionType.GRANTED;
        }
        List<String> missing = new ArrayList<String>();
        if (!storage) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!camera) {
            missing.add(Manifest.permission.CAMERA);
        }
        String[] permissions = missing.toArray(new String[missing.size()]);
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(permissions, PERMISSION_REQUEST_TAKE_PHOTO);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_TAKE_PHOTO);
        }
        return TPermissionType.WAIT;
    }

    /** The state the answer to the permission request leaves; WAIT for another request. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions,
                                                            int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_TAKE_PHOTO) {
            return TPermissionType.WAIT;
        }
        boolean camera = true;
        boolean storage = true;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (Manifest.permission.CAMERA.equals(permissions[i])) {
                camera = granted;
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                storage = granted;
            }
        }
        if (camera && storage) {
            return TPermissionType.GRANTED;
        }
        if (storage) {
            return TPermissionType.ONLY_CAMERA_DENIED;
        }
        return camera ? TPermissionType.ONLY_STORAGE_DENIED : TPermissionType.DENIED;
    }

    /**
     * Makes the held-back call when granted; when denied, tells the listener the pick failed and
     * shows why.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type,
                                               InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        String tip = null;
        switch (type) {
            case DENIED:
                tip = "没有相机和存储权限";
                break;
            case ONLY_CAMERA_DENIED:
                tip = "没有相机权限";
                break;
            case ONLY_STORAGE_DENIED:
                tip = "没有存储权限";
                break;
            case GRANTED:
                if (invokeParam != null) {
                    try {
                        invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                    } catch (Exception e) {
                        tip = "没有相机权限";
                    }
                }
                break;
            default:
                break;
        }
        if (tip != null) {
            listener.takeFail(null, tip);
            if (activity != null) {
                Toast.makeText(activity.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
