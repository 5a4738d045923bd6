/*
 * Lets the user replace a face photo by tapping the avatar. A bottom sheet offers camera or
 * gallery through the TakePhoto library, and the compressed result is decoded and stored through
 * ImageCacheManager under the org name. The image is then uploaded with LegacyUploadTask, whose
 * outcome goes to FaceUploadCallback. The flow runs showPhotoDialog, then takeSuccess, then
 * uploadImage. The cache is the hand-off between saving and uploading, because uploadImage reads
 * the URI back from ImageCacheManager rather than using the picked path.
 */
package com.obdera.accmobile.school.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.face.upload.LegacyUploadTask;
import com.obdera.accmobile.face.upload.UploadCallback;
import com.obdera.accmobile.personal.widget.ActionSheetDialog;
import com.obdera.baseui.cache.image.ImageCacheManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.Dialogs;

/**
 * 人脸照片上传
 */
public class FaceUploadImageActivity extends TakePhotoFragmentActivity implements View.OnClickListener {

    /**
     * Appended to the package name to form the FileProvider authority used on Android N and later.
     */
    private final String fileProviderSuffix = ".fileprovider";

    private Button backButton;//返回按钮

    private TextView titleText;//标题文字

    ImageView avatarImage;//头像

    /**
     * This single callback instance is attached to every upload started from this activity.
     */
    private UploadCallback<String> uploadCallback = new FaceUploadCallback(this);

    final CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Equal 160 by 160 aspect values give a 1:1 crop ratio, so crops come out square.
        builder.setAspectX(160).setAspectY(160);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    private void showPhotoDialog() {

        //图片输出路径
        final File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        //如果file的父文件夹不存在，创建父文件夹
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri;
        //创建自定义拍照输出uri

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(FaceUploadImageActivity.this, getPackageName() + fileProviderSuffix, file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        final TakePhoto takePhoto = getTakePhoto();
        // The max size 3145728 equals 3 × 1024 × 1024. Quality compression is on, pixel
        // compression is off, and the raw file is kept.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(3145728).enableQualityCompress(true).enablePixelCompress(false).enableReserveRaw(true).create(), false);
        final ActionSheetDialog bottomSheetDialog = new ActionSheetDialog(this);
        TakePhotoOptions.Builder builder_takephoto = new TakePhotoOptions.Builder();
        //是否使用自带相册
        builder_takephoto.setWithOwnGallery(true);
        //是否纠正图片
        builder_takephoto.setCorrectImage(true);
        // Compression and options are set on this TakePhoto instance before the sheet appears, so
        // both sheet items share the same settings.
        takePhoto.setTakePhotoOptions(builder_takephoto.create());

        bottomSheetDialog.builder();
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        // Only the camera item receives imageUri, the output target prepared above; the gallery
        // item gets just the TakePhoto instance.
        bottomSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new TakePhotoClickListener(this, takePhoto, imageUri));
        bottomSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Black, new PickPhotoClickListener(this, takePhoto));
        bottomSheetDialog.show();

    }


    /**
     * 上传照片
     */
    private void uploadImage() {
        try {
            // Without a network a long toast is shown and nothing is uploaded.
            if (NetworkUtil.isConnected(FaceUploadImageActivity.this)) {

                Dialogs.showLoading(FaceUploadImageActivity.this, getString(R.string.setting_upload_loading));
                // The URI is looked up by the org name, the same key takeSuccess saves under, so
                // saveImage must have run before this call.
                Uri imageUri = ImageCacheManager.getInstance().getImageUri(SessionFacade.getOrgName(), FaceUploadImageActivity.this);

                String pathUri = imageUri.toString();
                List<String> imagePathList = new ArrayList<>();
                imagePathList.add(pathUri);
                // The upload list holds a single URI string, and the second constructor argument
                // is null.
                LegacyUploadTask uploadTask = new LegacyUploadTask(imagePathList, null, this);
                uploadTask.setCallback(uploadCallback);
                uploadTask.startUpload();
            } else {
                ToastUtils.show(getApplicationContext(), R.string.no_connection_button, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            // Any exception during setup is only logged at debug level; the user sees no message.
            Logger.debug("FaceUploadImageActivity", e.toString());
        }
    }


    private void initView() {
        backButton = (Button) findViewById(R.id.left_button);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.upload_picture_look);

        avatarImage = (ImageView) findViewById(R.id.user_avatar);

    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.user_avatar:
                showPhotoDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=LayoutInflater.from(this).inflate(R.layout.activity_upload_image,null);
        setContentView(view);
        // initView must run before setListeners, which uses the views it finds.
        initView();
        setListeners();

    }

    @Override
    public void takeCancel() {
        // Cancel and failure only defer to the base class; no message is shown here.
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first result is used, and its compressed path exists because compression was
        // enabled in showPhotoDialog.
        String imageUrl = result.getImages().get(0).getCompressPath();
        AppLogger.info(">>>>takeSuccess imageUrl = " + imageUrl);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(imageUrl));
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            // The decoded bitmap goes into the image cache under the org name, and uploadImage
            // later reads that cached copy rather than the compressed file.
            ImageCacheManager.getInstance().saveImage(SessionFacade.getOrgName(), bitmap, FaceUploadImageActivity.this);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The return still runs the finally block, where fis is null and nothing is closed.
            return;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The upload is attempted only after the file was opened.
        uploadImage();
    }
}
