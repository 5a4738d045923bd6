/*
 * Screen for joining a class group by QR code. findViews reads the class name, student id and QR
 * image URL from the launching intent and fills the views. The QR button starts ScanLoadRunnable
 * on a background thread while a loading view shows. The copy button puts the shown student id on
 * the clipboard, and the toggle button shows or hides the expanded image. checkPermissionAndSave
 * writes qrBitmap as a PNG under external storage, asking for storage permission first if needed,
 * and then hands the file to a media scanner connection; qrBitmap is not assigned in this file, so
 * it must be set before a save starts.
 */
package com.obdera.accmobile.personal.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 班级群的二维码扫描
 **/

public class ClassGroupingScanActivity extends BaseModelActivity implements View.OnClickListener {

    /**
     * Bound in findViews; listeners are attached afterwards in setListeners.
     */
    TextView classNameView, studentIdView, qrButton, toggleButton, copyButton;
    ImageView qrImageView, expandedImageView;
    String scanCodeUrl;
    /**
     * When className is null, updateViews leaves both the class name and the student id views
     * untouched.
     */
    private String className, studentId, descUrl;
    /**
     * Tracks whether the toggle last made expandedImageView visible; starting false means the
     * first tap shows it.
     */
    private boolean expanded = false;
    Bitmap qrBitmap;
    /**
     * Each scanFile call replaces this with a new connection.
     */
    static MediaScannerConnection mediaScanner;
    Handler handler = new QrCodeHandler(this);

    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so results for
     * other request codes are ignored there.
     */
    public int requestCode = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_class_grouping_scan);
        // The right title button is hidden, so the left button is the only title action.
        titleBar.getLeft_button().setOnClickListener(new ClassGroupingFinishListener(this));
        titleBar.getRight_button().setVisibility(View.GONE);
    }

    @Override
    protected void findViews() {
        // Any of these extras can be null when the intent lacks them; updateViews and onClick
        // check the ones they use.
        className = getIntent().getStringExtra("live_group_class_name");
        studentId = getIntent().getStringExtra("live_group_student_id");
        scanCodeUrl = getIntent().getStringExtra("live_group_scan_code_url");
        descUrl = getIntent().getStringExtra("live_group_desc_url");

        classNameView = (TextView) findViewById(R.id.class_grouping_scan_class_name_view);
        studentIdView = (TextView) findViewById(R.id.student_id_view);
        qrImageView = (ImageView) findViewById(R.id.qr_image_view);
        qrButton = (TextView) findViewById(R.id.qr_button);
        toggleButton = (TextView) findViewById(R.id.toggle_button);
        copyButton = (TextView) findViewById(R.id.copy_button);
        expandedImageView = (ImageView) findViewById(R.id.expanded_image_view);
        titleBar.getTitle_text().setText("使用微信扫描二维码加入班级群");

        // Runs after every view is bound, because it writes into classNameView, studentIdView and
        // qrImageView.
        updateViews();
    }

    private void updateViews() {
        if (null != className) {
            classNameView.setText(className);
            studentIdView.setText(studentId);
        }
        if (null != scanCodeUrl) {
            // Glide loads the image from scanCodeUrl; on failure it shows the default cover
            // drawable instead.
            com.bumptech.glide.DrawableRequestBuilder bitmapTypeRequest = com.bumptech.glide.Glide.with(this).load(scanCodeUrl);
            bitmapTypeRequest.error(R.drawable.ebook_cover_default);
            bitmapTypeRequest.into(qrImageView);
        }
    }

    @Override
    protected void setListeners() {
        qrButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.qr_button:
                // The background load starts only if the device is online and the URL is
                // non-empty; otherwise the user just gets a failure toast.
                if (NetworkUtil.isConnected(context) && !TextUtils.isEmpty(scanCodeUrl)) {
                    showLoadingView();
                    loadingView.setLoadingText("二维码加载中");
                    // The download runs off the UI thread; hiding the loading view is not done
                    // here.
                    new Thread(new ScanLoadRunnable(this)).start();
                } else {
                    ToastUtil.show("二维码获取失败");
                }
                break;
            case R.id.copy_button:
                try {
                    // Copies the text shown in the view, not the studentId field, so the clipboard
                    // gets whatever updateViews displayed, which is empty when className was null.
                    String codes = studentIdView.getText().toString();
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(codes);
                    ToastUtil.show("已复制");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.toggle_button:
                // Each tap flips expanded and swaps the toggle's background between the expand and
                // collapse drawables to match.
                if (expanded) {
                    expandedImageView.setVisibility(View.GONE);
                    toggleButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.class_scan_toggle_expand));
                    expanded = false;
                } else {
                    expandedImageView.setVisibility(View.VISIBLE);
                    toggleButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.class_scan_toggle_collapse));
                    expanded = true;
                }
                break;
        }
    }

    @Override
    protected void release() {

    }

    @Override
    protected void updateUI() {

    }

    /**
     * 保存图片至本地相册
     */
    final void checkPermissionAndSave() {
        // With write permission already granted the save happens at once; otherwise the save waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveBitmap(qrBitmap);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is checked, which is the write permission because it comes first in
        // the request array; if read is granted and write is denied, nothing is saved.
        if (requestCode == this.requestCode && permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveBitmap(qrBitmap);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void saveBitmap(Bitmap bitmap) {
        // Files go into a ClassGroup folder at the root of external storage.
        String storePath = Environment.getExternalStorageDirectory().getPath() + "/ClassGroup/";

        File appDir = new File(storePath);
        // mkdir creates only this last folder, which is enough because the storage root already
        // exists.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds followed by .png.
        String fileName = System.currentTimeMillis() + ".png";
        String absoluteName = storePath + fileName;
        File file = new File(absoluteName);
        if (!file.exists()) {
            try {
                // A failure here is only logged; FileOutputStream in writeBitmapToFile will still
                // try to create the file.
                file.createNewFile();
            } catch (IOException e) {
                Log.d("test", e.getMessage());
            }
        }
        // The file is written before the scan starts, so the media scanner sees the finished
        // image.
        writeBitmapToFile(bitmap, absoluteName);
        ClassGroupingScanActivity.this.scanFile(this, absoluteName);
    }

    /**
     * Compresses the bitmap as PNG, for which the quality value of 100 has no effect because the
     * format is lossless. Errors are only logged, and the stream is closed in finally whether or
     * not compression succeeded.
     */
    public static void writeBitmapToFile(Bitmap bitmap, String filePath) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            Log.d("test", e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.d("test", e.getMessage());

                }
            }
        }
    }

    public void scanFile(Context context, final String filePath) {
        // MediaScanClient receives this activity and the saved file's path; connect() returns
        // before the connection is established.
        mediaScanner = new MediaScannerConnection(context, new MediaScanClient(this, filePath));
        mediaScanner.connect();
    }
}
