/*
 * Camera face-capture screen that hands one captured frame to an upload flow picked by its
 * "option" extra. The static start and startForResult methods request permissions first; on grant,
 * DetectStarter or RegisterStarter launches this activity with the extras that findViews reads.
 * setListeners binds faceView, and updateUI attaches a FaceFrameListener to it. processFace
 * uploads the frame: "DETECT" goes through FaceUploadCallback and FaceDetectResultCallback, while
 * "REGISTER" and "REFRESH" go through FaceImageUploadCallback with a request type. The
 * isProcessing flag is shared with those callbacks.
 */
package com.obdera.accmobile.facedetect.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.facedetect.params.FaceRequestType;
import com.obdera.accmobile.face.upload.FaceUploadUtils;
import com.obdera.accmobile.facedetect.view.FaceView;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.log.Logger;

import java.io.File;

public class CdelFaceDetectActivity extends BaseModelActivity implements View.OnClickListener {

    /**
     * Comes from the "userID" extra, and FaceUploadCallback sends it as a request parameter. It is
     * null when the screen is launched through start, which adds no such extra.
     */
    String userId;

    /**
     * Chooses the branch in processFace: "DETECT", "REGISTER" or "REFRESH". With null, empty or
     * any other value, a frame leads to no upload.
     */
    private String option;

    FaceView faceView;

    /**
     * Set by processFace and cleared by FaceDetectResultCallback and FaceUploadCallback.onFailure
     * once the detect request ends.
     */
    boolean isProcessing = false;

    private static final String[] permissions = new String[]{Manifest.permission.CAMERA
            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Acts only on API 17 and up, where isDestroyed exists, and only while the activity is alive;
     * on older devices the animation is not stopped here.
     */
    final void releaseFaceView() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed() && !isFinishing()) {
            if (faceView != null) {
                faceView.stopScanAnimation();
            }
        }

    }

    interface PermissionGrantedCallback {
        void onGranted();
    }

    /**
     * The caller's launch step runs only from PermissionResultHandler.onGranted, so nothing starts
     * while permission is refused.
     */
    private static void requestPermissionThen(Activity activity, PermissionGrantedCallback callback) {

        String rationale =
                ModelApplication.getAppContext().getString(R.string.permission_camera_warning);
        PermissionCallback permissionCallback = new PermissionResultHandler(activity, callback);
        PermissionRequester.request(activity, permissionCallback,
                rationale, permissions);
    }

    /**
     * A null activity is logged and ignored; otherwise the screen opens only after the permission
     * step succeeds.
     */
    public static void start(Activity activity, String option) {

        if (activity == null) {
            Logger.error("CdelFaceDetectActivity", "start activity is null ");
            return;
        }

        requestPermissionThen(activity, new DetectStarter(activity, option));
    }

    /**
     * Same flow as start, but RegisterStarter also passes userID and launches with requestCode, so
     * the caller can receive the result this screen sets before finishing.
     */
    public static void startForResult(Activity activity, String option, int requestCode, String userID) {

        if (activity == null) {
            Logger.error("CdelFaceDetectActivity", "start activity is null ");
            return;
        }

        requestPermissionThen(activity, new RegisterStarter(activity, option, userID, requestCode));
    }


    private void uploadFaceWithType(byte[] data, FaceRequestType faceRequestType) {
        FaceUploadUtils.upload(data, getApplicationContext(), new FaceImageUploadCallback(this, faceRequestType));
    }

    /**
     * Shows nothing when ac is null or finishing, when msg is null or empty, or on API 17+ when ac
     * is destroyed, since a dialog on a dead window throws. The message goes under a fixed failure
     * heading; the exit and retry listeners get this activity, and the retry one also gets the
     * dialog.
     */
    final void showErrorDialog(Activity ac, String msg) {

        if (ac == null || ac.isFinishing() || TextUtils.isEmpty(msg)) return;


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {

            if (ac.isDestroyed()) {
                return;
            }
        }
        View view = View.inflate(ac, R.layout.dialog_face_error, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ac, R.style.dialog);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        TextView close = (TextView) view.findViewById(R.id.txt_exit);
        TextView refresh = (TextView) view.findViewById(R.id.txt_refresh);
        TextView des = (TextView) view.findViewById(R.id.txt_error);


        des.setText("人脸识别失败\n" + msg);


        if (close != null) {
            close.setOnClickListener(new ExitFaceClickListener(this, ac));
        }

        if (refresh != null) {
            refresh.setOnClickListener(new DialogConfirmClickListener(this, dialog));
        }
        dialog.show();
    }

    /**
     * An empty option returns before the flag is touched. Example: two frames arrive back to back;
     * the first sets isProcessing and uploads, and the second returns at the flag check.
     */
    void processFace(byte[] data) {

        if (TextUtils.isEmpty(option)) return;

        if (isProcessing) return;

        isProcessing = true;

        if (faceView != null) {

            faceView.startScanAnimation();
            faceView.releaseCamera();


            switch (option) {
                case "DETECT":
                    uploadFaceImage(data);
                    break;
                case "REGISTER":
                    uploadFaceWithType(data, FaceRequestType.RegisterFace);
                    break;
                case "REFRESH":
                    uploadFaceWithType(data, FaceRequestType.FaceRefresh);
                    break;
                default:
                    break;
            }
        }
    }


    public void uploadFaceImage(byte[] data) {
        FaceUploadUtils.upload(data, getApplicationContext(), new FaceUploadCallback(this));
    }


    @Override
    public void onClick(View v) {

        EventTracker.onClick(v);

        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void setListeners() {
        // faceView must be set here before updateUI runs, because updateUI uses it without a null
        // check.
        faceView = (FaceView) findViewById(R.id.face_view);
    }

    @Override
    protected void initExtras() {
        titleBar.getTitle_text().setText("刷脸");
        titleBar.getLeft_button().setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userID");
            option = intent.getStringExtra("option");
        }
    }

    @Override
    protected void release() {
        super.release();

        // Remove the temporary capture image
        try {
            String FILE_PATH;
            // The temp image lives in the cache directory when external storage is not emulated,
            // otherwise at the external storage root; exceptions are swallowed so teardown
            // continues.
            if (!Environment.isExternalStorageEmulated()) {
                FILE_PATH = getCacheDir().getAbsolutePath() + File.separator;
            } else {
                FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            }

            String imgPath = FILE_PATH + "temp.jpg";
            if (imgPath != null) {
                File file = new File(imgPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void init2() {
        setContentView(R.layout.ac_face_detect);
    }

    @Override
    protected void updateUI() {
        faceView.setCallBack(new FaceFrameListener(this));
    }
}
