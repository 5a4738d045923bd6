/*
 * Entry screen for face verification. It reads the from, examID and location extras, fixes the
 * liveness actions to head left-or-right then eye, requests the camera permission and initializes
 * the face SDK. Confirm applies the SDK configuration, opens FaceLivenessActivity with the same
 * extras and finishes this screen. Back, by key or by the title bar area, opens a blocking dialog
 * whose text depends on from. updateUI uses the views that setListeners looks up, so setListeners
 * must run first.
 */
package com.obdera.accmobile.jijiao.face;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 人脸识别验证
 */
public class FaceVerfyActivity extends BaseModelActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private TextView titleView;
    private Button confirmButton;
    private String location;
    String from;
    String examId;

    /**
     * Initializes the SDK with the application context and the license id and file name from
     * FaceLicense; findViews calls it.
     */
    private void initFaceSdk() {
        FaceSDKManager.getInstance().initialize(getApplication().getApplicationContext(), FaceLicense.licenseId, FaceLicense.licenseFileName);
    }

    /**
     * Reads the SDK's current FaceConfig and sets the liveness list from the shared
     * ModelApplication.livenessTypes, with livenessRandom following isTablet. It also sets fixed
     * quality thresholds and then stores the config back. livenessTypes must already be filled, as
     * findViews does, or the list set here is whatever that static field holds.
     */
    static void configureFaceSdk() {
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        faceConfig.setLivenessTypeList(ModelApplication.livenessTypes);
        faceConfig.setLivenessRandom(ModelApplication.isTablet);
        faceConfig.setBlurnessValue(0.5f);
        faceConfig.setBrightnessValue(40f);
        faceConfig.setCropFaceValue(400);
        faceConfig.setHeadPitchValue(10);
        faceConfig.setHeadRollValue(10);
        faceConfig.setHeadYawValue(10);
        faceConfig.setMinFaceSize(200);
        faceConfig.setNotFaceValue(0.6f);
        faceConfig.setOcclusionValue(0.5f);
        faceConfig.setCheckFaceQuality(true);
        faceConfig.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }


    /**
     * Shows a non-cancelable dialog with the given message. It returns early when the activity is
     * null, finishing or, on API 17 and above, destroyed, because showing a dialog on such a
     * window can throw.
     */
    private void showErrorDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        }
        View dialogView = View.inflate(activity, R.layout.dialog_custom_title, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialog).setView(dialogView);
        AlertDialog dialog = builder.create();
        TextView tvOk = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tvText = (TextView) dialogView.findViewById(R.id.tv_text);
        // Neither outside touches nor back can close the dialog; only the ok and cancel views,
        // wired to FaceErrorClickListener and FaceDismissClickListener, act on it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        tvText.setText(message);
        // The layout may lack either view, so each listener is attached only if its view is found.
        if (tvOk != null) {
            tvOk.setOnClickListener(new FaceErrorClickListener(this, dialog));
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new FaceDismissClickListener(this, dialog));
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Requests one runtime permission, only on API 23 and above and only when it is not yet
     * granted; a null or empty name is ignored, and any exception is only printed.
     */
    public void requestPermission(int requestCode, String permission) {
        if (permission != null && permission.length() > 0) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{permission}, requestCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }


    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int i = v.getId();
        // The config is applied before the liveness screen starts; finishing this screen keeps
        // back from returning to it.
        if (i == R.id.btn_confirm) {
            configureFaceSdk();
            ExamLogger.startLivenessActivity(FaceVerfyActivity.this, from, examId, location);
            finish();
        } else if (i == R.id.rlBaseBack) {
            // Message by from: 0 or 1 give item_exam_appointment_again_dialog_tips, 3 gives
            // face_continue_back_face, 2 gives face_questionnaire_back_dialog_tips, and any other
            // value, null included, gives face_exam_back_dialog_tips.
            showErrorDialog(this, getString("0".equals(from) || "1".equals(from) ? R.string.item_exam_appointment_again_dialog_tips : "3".equals(from) ? R.string.face_continue_back_face : "2".equals(from) ? R.string.face_questionnaire_back_dialog_tips : R.string.face_exam_back_dialog_tips));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showErrorDialog(this, getString("0".equals(from) || "1".equals(from) ? R.string.item_exam_appointment_again_dialog_tips : "3".equals(from) ? R.string.face_continue_back_face : "2".equals(from) ? R.string.face_questionnaire_back_dialog_tips : R.string.face_exam_back_dialog_tips));
            // Returning true consumes back, so the activity stays open under the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // hasAllGranted becomes true if any single result is granted; for example, results of
        // denied and granted count as granted. When none is granted, the camera request is
        // repeated with code 99.
        boolean hasAllGranted = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                hasAllGranted = true;
            }
        }
        if (!hasAllGranted) {
            requestPermission(99, Manifest.permission.CAMERA);
        }
    }


    @Override
    protected void setListeners() {
        titleView = (TextView) findViewById(R.id.tvTitleBar);
        backLayout = (RelativeLayout) findViewById(R.id.rlBaseBack);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void findViews() {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
            examId = intent.getStringExtra("examID");
            location = intent.getStringExtra("location");
        }
        // livenessTypes is a shared static list, so it is cleared first; without the clear,
        // repeated visits would append duplicate actions.
        ModelApplication.livenessTypes.clear();
        ModelApplication.livenessTypes.add(LivenessTypeEnum.HeadLeftOrRight);
        ModelApplication.livenessTypes.add(LivenessTypeEnum.Eye);
        requestPermission(99, Manifest.permission.CAMERA);
        initFaceSdk();
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_face_verify);
    }

    @Override
    protected void updateUI() {
        backLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
}
