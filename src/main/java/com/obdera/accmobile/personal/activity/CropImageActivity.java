/*
 * Square image crop screen. onCreate sets up the crop view and buttons, then loadImage decodes the
 * source from a camera file path or a gallery intent and applies any stored rotation, then the
 * confirm listener is attached. The crop result is produced and returned by
 * CropConfirmClickListener, while sourceBitmap is recycled when the activity is destroyed. The
 * aspect ratio values are kept across instance-state save and restore.
 */
package com.obdera.accmobile.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.course.util.SelectorDrawables;
import com.obdera.accmobile.personal.util.BitmapManager;
import com.obdera.accmobile.personal.view.imagecropper.CropImageView;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.UiUtil;
import com.jph.takephoto.R;

import java.io.FileNotFoundException;

public class CropImageActivity extends Activity {

    /**
     * 10 by 10 gives a square crop frame.
     */
    private int aspectRatioX = 10;
    private int aspectRatioY = 10;

    CropImageView cropImageView;
    Bitmap sourceBitmap;
    ImageView confirmButton, cancelButton;


    /**
     * Reads the "orientation" column of the first row the content resolver returns for the URI.
     * For example, a value of "90" gives 90. A null cursor, an empty or non-numeric value, or any
     * exception gives 0, and the cursor is closed in every case.
     */
    private int getImageOrientation(Uri uri) {
        int rotation = 0;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        try {
            if (cursor != null) {
                // The moveToFirst result is not checked; on an empty cursor getString throws, the
                // outer catch logs it, and the method returns 0.
                cursor.moveToFirst();
                String o = cursor.getString(cursor.getColumnIndex("orientation"));
                if (o != null && !"".equals(o)) {
                    try {
                        rotation = Integer.parseInt(o);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("CropImage", "get orientation error");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rotation;
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new CropConfirmClickListener(this));
    }

    private void loadImage() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        BitmapManager bm = BitmapManager.getInstance();
        // Decoding is bounded by the screen size; the confirm handler later changes the same
        // singleton to 160 by 160.
        bm.setSize(UiUtil.screenWidth, UiUtil.screenHeight);
        int rotation = 0;
        // The "type" extra must be present, because equals is called on it. A type other than
        // "camera" or "gallery" loads no image.
        if (type.equals("camera")) {
            String path = intent.getStringExtra("path");
            AppLogger2.debug(">>>>拍照选择图片路径吧？？=" + path);
            try {
                // The rotation comes from the file's EXIF data and is read before decoding, so it
                // stays set even if decodeFile then throws.
                rotation = BitmapManager.readExifRotation(path);
                sourceBitmap = bm.decodeFile(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (type.equals("gallery")) {
            try {
                // The gallery result arrives as a nested intent in the "intent" extra. A bitmap in
                // its "data" extra is used as is, with rotation 0. Only without that bitmap is the
                // URI decoded, with rotation from the media store.
                Intent i = (Intent) intent.getParcelableExtra("intent");
                Uri uri = i.getData();
                AppLogger2.debug(">>>>相册选择图片路径吧？？=" + uri);
                Bundle extras = i.getExtras();
                if (extras != null) {
                    sourceBitmap = (Bitmap) extras.get("data");
                    if (sourceBitmap == null) {
                        if (uri != null) {
                            rotation = getImageOrientation(uri);
                            sourceBitmap = bm.decodeUri(uri, this);
                        }
                    }
                } else if (uri != null) {
                    rotation = getImageOrientation(uri);
                    sourceBitmap = bm.decodeUri(uri, this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (sourceBitmap != null) {
            cropImageView.setImageBitmap(sourceBitmap);
        }
        // The rotation is applied after the bitmap is set, because rotateImage acts on the image
        // currently held by the crop view.
        if (rotation != 0) {
            cropImageView.rotateImage(rotation);
        }
    }

    private void initViews() {
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
        cropImageView.setGuidelines(0);
        cropImageView.setAspectRatio(10, 10);
        confirmButton = (ImageView) findViewById(R.id.confirm_button);
        cancelButton = (ImageView) findViewById(R.id.btn_cancel);

        confirmButton.setImageDrawable(SelectorDrawables.createDrawableSelector(getResources().getDrawable(R.drawable.crop_confirm_normal), getResources().getDrawable(R.drawable.crop_confirm_pressed)));
        cancelButton.setImageDrawable(SelectorDrawables.createDrawableSelector(getResources().getDrawable(R.drawable.crop_cancel_normal), getResources().getDrawable(R.drawable.crop_cancel_pressed)));

        // Margins depend on the confirm button's measured width, which is only known after layout,
        // so they are set from a layout listener.
        confirmButton.getViewTreeObserver().addOnGlobalLayoutListener(new CropLayoutListener(this));

        cancelButton.setOnClickListener(new CropCancelClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop_image);
        // initViews must run first, because loadImage writes into cropImageView.
        initViews();
        loadImage();
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check prevents recycling twice; the bitmap may be null if loading failed.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        System.gc();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys match those written in onSaveInstanceState.
        aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
        aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ASPECT_RATIO_X", aspectRatioX);
        outState.putInt("ASPECT_RATIO_Y", aspectRatioY);
    }
}
