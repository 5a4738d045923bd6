/*
 * Shows a dialog for choosing between taking a photo and picking from the album. On the camera
 * path it launches the capture intent with a timestamp-named JPEG in the public DCIM directory as
 * the output. showPicker must run first, because the listeners it attaches use the dialog field it
 * sets. The target path is kept in the static imagePath so callers can read it back through
 * getImagePath.
 */
package photo.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.ask.widget.PhotoChoiceDialog;

import edu.qa.module.ThemeStyles;
import app.answer.upload.DialogUtil;

import java.io.File;
import java.util.ArrayList;

public class ImagePicker {
    private final String authoritySuffix = ".fileprovider";
    /**
     * Static, so every instance shares it and it holds the path from the most recent openCamera
     * call; null until then.
     */
    public static String imagePath;
    /**
     * Read by PickOptionListener as the album picker's selection limit.
     */
    public static int maxCount = 5;
    PhotoChoiceDialog dialog;
    Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    private String getDcimDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    private String createFileName() {
        String name = String.valueOf(System.currentTimeMillis());
        name += ".jpg";
        return name;
    }

    public void showPicker(ArrayList<String> list) {
        if (activity == null) {
            return;
        }

        DialogUtil.prepare(activity);
        dialog = new PhotoChoiceDialog(activity, ThemeStyles.MyDialogStyle);
        dialog.show();
        // Both buttons share one PickOptionListener, which tells them apart by view id; list
        // carries the paths already selected.
        dialog.setCameraAndFileButtons(new PickOptionListener(this, list), "拍照", "从相册选择");
        dialog.setCancelButton(new CancelListener(this), "取消");
    }


    public void openCamera() {
        if (!android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            ToastUtils.show(activity, "SD卡不可用", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            String fileName = createFileName();
            // The file name is built once and reused for both the stored path and the URI, so both
            // name the same file, e.g. DCIM/<millis>.jpg.
            imagePath = getDcimDirectory() + File.separator + fileName;
            // From Android 7 on, file:// URIs can't be shared, so a content URI is used
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + authoritySuffix, new File(getDcimDirectory(), fileName));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                Uri imageUri = Uri.fromFile(new File(getDcimDirectory(), fileName));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            // Request code 1 marks this capture in the activity's onActivityResult; any exception
            // here, such as FileProvider rejecting the path, is only logged.
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getImagePath() {
        return imagePath;
    }
}
