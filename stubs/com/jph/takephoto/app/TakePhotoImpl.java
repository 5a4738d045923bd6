/* Stand-in for TakePhoto (com.jph.takephoto): picks images with the system gallery and camera. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * TakePhoto on the system gallery (ACTION_GET_CONTENT) and camera (ACTION_IMAGE_CAPTURE).
 * Images come back as files: gallery content is copied into the cache directory; when the camera
 * could not be given the capture file, the picture it returns is written to that file. Cropping and
 * compression are not done: the compressed path is the image's own path.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK_MULTIPLE = 1001;
    private static final int RC_CAPTURE = 1002;
    private static final String KEY_CAPTURE_URI = "takephoto_capture_uri";

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri captureUri;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private PermissionManager.TPermissionType permissionType;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_CAPTURE_URI, captureUri);
    }

    @Override
    public void permissionNotify(PermissionManager.TPermissionType type) {
        permissionType = type;
    }

    private boolean waitingForPermission() {
        return PermissionManager.TPermissionType.WAIT.equals(permissionType);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        if (waitingForPermission()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, RC_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        if (waitingForPermission()) {
            return;
        }
        captureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        try {
            startForResult(intent, RC_CAPTURE);
        } catch (RuntimeException e) {
            // A file uri may not leave the app (FileUriExposedException): the camera then returns
            // its picture in the result, which is written to the file.
            intent.removeExtra(MediaStore.EXTRA_OUTPUT);
            start(intent, RC_CAPTURE);
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            startForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(null, "无法打开相机或相册");
        }
    }

    private void startForResult(Intent intent, int requestCode) {
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().startActivityForResult(intent, requestCode);
        } else {
            contextWrap.getActivity().startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_MULTIPLE && requestCode != RC_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<TImage>();
        if (requestCode == RC_CAPTURE) {
            saveReturnedPicture(data);
            String path = toFilePath(captureUri);
            if (path != null && new File(path).length() > 0) {
                images.add(TImage.of(path, TImage.FromType.CAMERA));
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    String path = toFilePath(clip.getItemAt(i).getUri());
                    if (path != null) {
                        images.add(TImage.of(path, TImage.FromType.OTHER));
                    }
                }
            } else {
                String path = toFilePath(data.getData());
                if (path != null) {
                    images.add(TImage.of(path, TImage.FromType.OTHER));
                }
            }
        }
        TResult result = TResult.of(images);
        if (images.isEmpty()) {
            listener.takeFail(result, "没有获取到图片");
        } else {
            listener.takeSuccess(result);
        }
    }

    /** Writes a picture the camera returned in the result to the capture file, if not there. */
    private void saveReturnedPicture(Intent data) {
        if (data == null || captureUri == null || !"file".equals(captureUri.getScheme())) {
            return;
        }
        File file = new File(captureUri.getPath());
        Object picture = data.getExtras() == null ? null : data.getExtras().get("data");
        if (file.length() > 0 || !(picture instanceof Bitmap)) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // the file stays empty
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
                // nothing more to do
            }
        }
    }

    /** The file of a file uri; other content is copied into the cache directory. */
    private String toFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = contextWrap.getActivity();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
                // nothing more to do
            }
        }
    }
}
