/*
 * Runs a face liveness check. It opens the front camera into a SurfaceView and feeds each preview
 * frame to a liveness strategy from the face SDK. The strategy's status callbacks drive the tip
 * text, a three-step indicator and a per-step countdown. onResume and surfaceChanged start the
 * preview; onPause and onStop release the camera, drop the strategy and cancel the countdown, so
 * the next frame builds a fresh strategy. An OK result decodes and uploads the best image, while a
 * timeout opens a result dialog that depends on the entry code in from and on the attempt count
 * kept in PageExtra.
 */
package com.obdera.accmobile.jijiao.face;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.aip.face.stat.Ast;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.CameraPreviewUtils;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.face.upload.FaceUploadUtils;
import com.obdera.accmobile.jijiao.entity.FaceVerifyBean;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.face.verify.CameraReleaser;
import com.obdera.accmobile.jijiao.face.verify.FaceViewHelper;
import com.obdera.accmobile.jijiao.face.verify.FaceVerifyRequester;
import com.obdera.accmobile.jijiao.face.widget.FaceDetectRoundView;
import com.obdera.accmobile.jijiao.ui.ProxyActivity;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.edu.request.FaceVerifyRequest;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.MessageHandler;
import com.obdera.framework.log.Logger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 活体检查的界面（包括了活体检测控制）
 */
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class FaceLivenessActivity extends BaseModelActivity implements SurfaceHolder.Callback, Camera.PreviewCallback
        , Camera.ErrorCallback, ILivenessStrategyCallback, View.OnClickListener
{
    /**
     * Used as the log tag and as the Volley request tag in requestVerify.
     */
    public static final String TAG = "FaceLivenessActivity";

    /**
     * Entry code read from the intent. The string values "0" to "5" choose the dialog texts, the
     * scene code and how a final failure is handled.
     */
    String from;
    String examId;
    String location;//人脸识别对应的业务子场景code

    /**
     * Set on every startTimeOut call and only ever logged.
     */
    long timeOutStartMillis;

    protected Camera camera;
    /**
     * Fetched only while null, so later startPreview calls reuse and change the same object.
     */
    protected Camera.Parameters cameraParameters;
    /**
     * Index of the opened camera, set by openFrontCamera and read by getPreviewDegree to look up
     * the sensor orientation.
     */
    protected int cameraId;
    /**
     * previewWidth and previewHeight hold the chosen preview size as the camera reports it;
     * previewRect swaps them.
     */
    protected int previewWidth;
    protected int previewHeight;
    /**
     * Kept so the strategy built lazily in onPreviewFrame gets the same rotation given to the
     * camera.
     */
    protected int displayOrientation;
    protected RelativeLayout rootLayout;
    protected FrameLayout previewContainer;
    protected SurfaceView surfaceView;
    protected SurfaceHolder surfaceHolder;
    private RelativeLayout backButton;
    private ImageView stepImage1;
    private ImageView stepImage2;
    private ImageView stepImage3;

    /**
     * Set to (0, 0, previewHeight, previewWidth), so its width and height are swapped from the
     * camera size before it is handed to the strategy config.
     */
    private Rect previewRect = new Rect();
    /**
     * Screen size filled in by readIntentData. It sets the 75% surface size in initViews, the
     * target for the best preview size and the detect rect.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected int surfaceWidth = 0;
    protected int surfaceHeight = 0;

    /**
     * Passed to the strategy when it is created in onPreviewFrame.
     */
    protected volatile boolean soundEnabled = false;

    protected HashMap<String, String> resultMap = new HashMap<String, String>();

    protected boolean surfaceCreated = false;
    /**
     * Becomes true once the SDK reports OK. From then on, onLivenessCompletion and onPreviewFrame
     * return at once, so the best image is taken and uploaded just once for this activity.
     */
    protected boolean livenessDone = false;

    /**
     * A null timer means no countdown is running. startTimeOut creates one only when this is null,
     * and cancelTimeOut sets it back to null.
     */
    private CountDownTimer timeOutTimer;
    protected TextView tipTextView;
    protected TextView subTipTextView;
    protected FaceDetectRoundView roundView;
    protected LinearLayout bottomLayout;

    protected FaceConfig faceConfig;
    /**
     * Built lazily on the first preview frame, then reset and set to null in stopCamera.
     */
    protected ILivenessStrategy livenessStrategy;

    /**
     * Attempt count read from PageExtra and compared with maxVerifyCount - 1 in showResultDialog.
     */
    int faceVerifyNum;
    /**
     * Seconds allowed per step, 15 unless PageExtra holds a value that parses as an int.
     */
    int timeOutSeconds = 15;
    /**
     * With the default 5, a failure while faceVerifyNum is 4 counts as the last attempt.
     */
    private int maxVerifyCount = 5;
    /**
     * 进入页面验证后是否还在处理中
     */
    volatile boolean verifyPending = false;

    /**
     * Step shown on the indicator, from 1 to 3. Only a change of step restarts the countdown.
     */
    private int currentStep = 1;
    private FaceViewHelper guideController;

    private FaceVerifyRequester stepTracker;
    /**
     * Shared by every FaceVerifyRequest built in requestVerify.
     */
    private FaceVerifyCallback<List<FaceVerifyBean>> verifyCallback = new VerifyResultCallback(this);
    MessageHandler callbackHandler = new MessageHandler(new HandlerCallback(this));
    /**
     * Returns location unless from is "2" or "3", which map to "21" and "22". For example, from
     * "3" with location "1" gives "22". readIntentData uses the same mapping to fill an empty
     * location.
     */
    private String getFaceScene() {
        String mLocation = location;
        if ("2".equals(from)) {
            mLocation = "21";
        } else if ("3".equals(from)) {
            mLocation = "22";
        }
        return mLocation;
    }

    /**
     * Returns null when the device reports no cameras. Otherwise it opens the first front-facing
     * camera, or index 0 when none faces front, because cameraId starts at 0. For example, back
     * camera 0 and front camera 1 opens 1. The index is kept in this.cameraId. Camera.open may
     * throw a RuntimeException, which startPreview catches.
     */
    private Camera openFrontCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount == 0) {
            return null;
        }
        int cameraId = 0;
        for (int i = 0; i < cameraCount; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        Camera cam = null;
        if (cameraId < cameraCount) {
            cam = Camera.open(cameraId);
            this.cameraId = cameraId;
        } else {
            cam = Camera.open(0);
            this.cameraId = 0;
        }
        return cam;
    }

    /**
     * Creates the requester on first use, reuses it afterwards and reports with the current scene
     * code from getFaceScene.
     */
    final void startStepTracking() {
        if (stepTracker == null) {
            stepTracker = new FaceVerifyRequester<>();
        }
        stepTracker.reportVerifyTimeout(getFaceScene());
    }

    /**
     * The cancel has to come first, because startTimeOut does nothing while a timer exists. With
     * it, the full timeOutSeconds starts again.
     */
    private void restartTimeOut()
    {
        cancelTimeOut();
        startTimeOut();
    }

    /**
     * Turns the display rotation into degrees and combines it with the sensor orientation. Front
     * camera example: sensor 270, rotation 0 gives (270+0)%360 = 270, then (360-270)%360 = 90,
     * which undoes the mirror. Back camera example: sensor 90, rotation 90 gives (90-90+360)%360 =
     * 0.
     */
    private int getPreviewDegree(Context context) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Used only when camera info cannot be queried: it just negates the display rotation, so
        // 90 becomes 270.
        int result = (0 - degrees + 360) % 360;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (cameraInfo.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                result = (cameraInfo.orientation - degrees + 360) % 360;
            }
        }
        return result;
    }

    /**
     * Shows a non-cancelable, one-button dialog. It returns when the activity is finishing or, on
     * API 17 and above, destroyed. show() is wrapped in try because it can throw once the window
     * is gone.
     */
    private void showErrorDialog(Activity activity, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Activity.isDestroyed() requires api 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        View view = View.inflate(activity, R.layout.jijiao_dialog_choose, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Dialog_AppCompat);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        TextView primaryBtn = view.findViewById(R.id.dialog_choose_primary_btn);
        TextView secondaryBtn = view.findViewById(R.id.dialog_choose_secondary_btn);
        // Only the primary button stays; its listener receives the dialog so it can act on it.
        secondaryBtn.setVisibility(View.GONE);
        TextView title_tv = view.findViewById(R.id.dialog_choose_title);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        title_tv.setText(title);
        if (primaryBtn != null) {
            primaryBtn.setOnClickListener(new DialogPrimaryClickListener(this, alertDialog));
        }
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an SDK status to the UI. Timeouts stop the countdown and open the failure dialog, using
     * the PageExtra memo or a default string. Step statuses set the tip and indicator, and restart
     * the countdown only when the step changes, so repeated frames with the same status do not
     * keep extending it.
     */
    private void refreshFaceStatus(FaceStatusEnum status, String message)
    {
        switch (status)
        {
            case Error_DetectTimeout:
            case Error_LivenessTimeout:
            {
                cancelTimeOut();
                setTipText(false, message);
                String errorMemo = PageExtra.readErrorMemo();
                if(TextUtils.isEmpty(errorMemo)){
                    errorMemo = getString(R.string.liveness_fail_memo);
                }
                showResultDialog(false, this, getString(R.string.liveness_fail_title), errorMemo);
                break;
            }

            // Losing the face or the data sends the flow back to step 1. For example, leaving the
            // frame during step 3 moves currentStep from 3 to 1 and restarts the countdown.
            case Detect_DataNotReady:
            case Detect_FacePointOut:
            case Detect_NoFace:
            {
                setTipText(false, getString(R.string.face_hint_head_center));
                setStepIndicator("1");
                Logger.debug(TAG, "onRefreshView step 1 success ");
                if (1 != currentStep) {
                    restartTimeOut();
                    Logger.debug(TAG, "onRefreshView step 1 restartFaceTimeout ");
                }
                currentStep = 1;
                break;
            }
            case Liveness_HeadLeftRight:
            {
                setTipText(false, getString(R.string.face_hint_head_left_right));
                setStepIndicator("2");

                if (2 != currentStep) {
                    restartTimeOut();
                    Logger.debug(TAG, "onRefreshView step 2 restartFaceTimeout ");
                }
                currentStep = 2;
                Logger.debug(TAG, "onRefreshView step 2 success ");
                break;
            }
            case Liveness_Eye:
            {
                setTipText(false, getString(R.string.face_hint_eye));
                setStepIndicator("3");
                if (3 != currentStep) {
                    restartTimeOut();
                    Logger.debug(TAG, "onRefreshView step 3 restartFaceTimeout ");
                }
                currentStep = 3;
                Logger.debug(TAG, "onRefreshView step 3 success ");
                break;
            }
            // Success statuses only stop the countdown; the upload happens in
            // onLivenessCompletion, and only for OK.
            case Liveness_OK:
            case Liveness_Completion:
            case OK:// 成功
            {
                cancelTimeOut();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 提交人脸图片进行验证
     */
    final void requestVerify(String scene, String imgString) {
        // Each request gets the shared verifyCallback plus a new VerifyRequestCallback. It is
        // queued under TAG.
        FaceVerifyRequest request = new FaceVerifyRequest(verifyCallback, scene, imgString, this,
                new VerifyRequestCallback(this));
        BaseVolleyApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * 最佳截图获取完成
     * @param resultImages   包含最佳截图的HashMap
     */
    private void onBestImageReady(HashMap<String, String> resultImages)
    {
        // Hides the guide overlay, takes the "bestImage0" entry, decodes it as NO_WRAP base64 and
        // uploads the bytes. Any exception from decoding or from starting the upload is caught and
        // printed, so no upload happens and no dialog appears.
        guideController.hideFaceView();
        String bestImageString = resultImages.get("bestImage0");
        try
        {
            uploadBestImage(Base64Utils.decode(bestImageString, Base64.NO_WRAP));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 退出时的确认弹窗
     * @param dialogAction 弹窗执行的动作
     * @param title        弹窗标题
     */
    final void showTipDialog(boolean dialogAction, Activity activity, String title) {
        // Shows the non-cancelable leave confirmation. The primary button gets
        // TipDialogSecondaryListener and the secondary button gets TipDialogRetryListener, with
        // dialogAction and the dialog. Both callers in this class pass false.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Activity.isDestroyed() requires api 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        View view = View.inflate(activity, R.layout.jijiao_dialog_choose_1, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Dialog_AppCompat);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        TextView primaryBtn = view.findViewById(R.id.dialog_choose_primary_btn);
        TextView secondaryBtn = view.findViewById(R.id.dialog_choose_secondary_btn);
        TextView title_tv = view.findViewById(R.id.dialog_choose_title);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        title_tv.setText(title);
        if (primaryBtn != null) {
            primaryBtn.setOnClickListener(new TipDialogSecondaryListener(this));
        }
        if (secondaryBtn != null) {
            secondaryBtn.setOnClickListener(new TipDialogRetryListener(this, dialogAction, alertDialog));
        }
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last result dialog. showResultDialog returns while it is still showing, so result dialogs
     * never stack.
     */
    AlertDialog dialog;

    /**
     * 显示验证结果弹窗
     * @param dialogAction 弹窗执行的动作
     * @param message      弹窗内容
     */
    final void showResultDialog(boolean dialogAction, Activity activity, String title, String message) {
        // dialogAction false means failure and true means success. On the last failed attempt
        // (faceVerifyNum == maxVerifyCount - 1), each branch resets the count to 0: from "0", "1"
        // or "2" opens the failure page and finishes; "3", "4" or "5" show an error dialog. For
        // example, max 5, count 4 and from "1" leaves for the failure page. Any other failure
        // shows a retry dialog.
        guideController.hideFaceView();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Activity.isDestroyed() requires api 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        // Blocks a second result dialog while one is up, for example from back-to-back timeout
        // callbacks.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (!dialogAction) {
            boolean firstType = "0".equals(from) || "1".equals(from) || "2".equals(from);
            boolean secondType = "4".equals(from) || "5".equals(from);

            if (firstType && faceVerifyNum == maxVerifyCount - 1) {
                ProxyActivity.startFaceDiscernFailed(this, PageExtra.getAgentID(), PageExtra.getAreaId(), location, examId, from);
                PageExtra.setFaceVerfyNum(0);
                this.finish();
                return;
            }
            if ("3".equals(from) && faceVerifyNum == maxVerifyCount - 1) {
                PageExtra.setFaceVerfyNum(0);
                showErrorDialog(this, getString(R.string.liveness_fail_unpass));
                return;
            }
            if (secondType && faceVerifyNum == maxVerifyCount - 1) {
                PageExtra.setFaceVerfyNum(0);
                showErrorDialog(this, getString(R.string.liveness_fail_cannot_find));
                return;
            }

            View view = View.inflate(activity, R.layout.jijiao_dialog_choose_0, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Dialog_AppCompat);
            builder.setView(view);
            dialog = builder.create();
            TextView primaryBtn = view.findViewById(R.id.dialog_choose_primary_btn);
            TextView secondaryBtn = view.findViewById(R.id.dialog_choose_secondary_btn);
            TextView title_tv = view.findViewById(R.id.dialog_choose_title);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // The message, not the title, goes into the title view of this layout.
            title_tv.setText(message);
            if (primaryBtn != null) {
                primaryBtn.setOnClickListener(new TipDialogPrimaryListener(this));
            }
            if (secondaryBtn != null) {
                secondaryBtn.setOnClickListener(new TipDialogCancelListener(this, dialog));
            }
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // On success for from "4" or "5", PageExtra stores the current epoch millis as a
            // string.
            if ("5".equals(from) || "4".equals(from)) {
                PageExtra.setJijiaoTimeMillis(
                        String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }
            View view = View.inflate(activity, R.layout.jijiao_dialog_choose_2, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Dialog_AppCompat);
            builder.setView(view);
            dialog = builder.create();
            TextView secondaryBtn = view.findViewById(R.id.dialog_choose_secondary_btn);
            TextView title_tv = view.findViewById(R.id.dialog_choose_title);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            title_tv.setText(message);
            if (secondaryBtn != null) {
                // The button label depends on location: "1" and "2" each have their own text, and
                // anything else gets the back-to-course text.
                secondaryBtn.setText("1".equals(location) ? R.string.enter_jiaowu :
                        "2".equals(location) ? R.string.enter_xueshengbao : R.string.back_to_course);
                secondaryBtn.setOnClickListener(new ResultDialogClickListener(this));
            }
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When finish is true, the finish hint is forced. Otherwise an empty message leaves the
     * current text as it is.
     */
    private void setTipText(boolean finish, String message) {
        if(finish){
            tipTextView.setText(R.string.face_hint_finish);
        } else if(!TextUtils.isEmpty(message)){
            tipTextView.setText(message);
        }
    }

    /**
     * Does nothing when no timer runs. Setting the field to null lets the next startTimeOut create
     * a fresh timer.
     */
    public void cancelTimeOut() {
        if (timeOutTimer != null) {
            timeOutTimer.cancel();
            timeOutTimer = null;
            Logger.debug(TAG, "cancelTimeOutByFace: " + timeOutStartMillis);
        }
    }

    /**
     * Called from onResume and from every surfaceChanged, so it can run several times; a camera
     * that is already open is reused. When no camera can be opened it returns quietly, without a
     * countdown. A preview failure releases the camera, but the countdown still starts.
     */
    protected void startPreview() {
        if (surfaceView != null && surfaceView.getHolder() != null) {
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }
        /** 检测设备是否存在可用的前置摄像头，并处理 */
        if (camera == null) {
            try {
                camera = openFrontCamera();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (camera == null) {
            return;
        }
        if (cameraParameters == null) {
            cameraParameters = camera.getParameters();
        }
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        int previewDegree = getPreviewDegree(this);
        camera.setDisplayOrientation(previewDegree);
        // The picture "rotation" parameter gets the same degrees, so captured JPEGs match the
        // screen.
        cameraParameters.set("rotation", previewDegree);
        displayOrientation = previewDegree;
        // The preview size is chosen by CameraPreviewUtils to best fit the screen size.
        Point cameraSize = CameraPreviewUtils.getBestPreview(cameraParameters,
                new Point(screenWidth, screenHeight));
        previewWidth = cameraSize.x;
        previewHeight = cameraSize.y;
        if (livenessStrategy != null) {
            livenessStrategy.setPreviewDegree(previewDegree);
        }
        // Swapped because the display is rotated from the sensor. For example, a 1280x720 preview
        // gives a 720-wide, 1280-high rect.
        previewRect.set(0, 0, previewHeight, previewWidth);
        cameraParameters.setPreviewSize(previewWidth, previewHeight);
        camera.setParameters(cameraParameters);
        try {
            /**
             * 使用SurfaceHolder对摄像头进行预览
             */
            camera.setPreviewDisplay(surfaceHolder);
            /**
             * 开始预览
             */
            camera.stopPreview();
            camera.setErrorCallback(this);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
            /**
             * 释放相机资源 Camera.open() 启动 Camera.release() 释放
             */
            CameraReleaser.release(camera);
            // Setting it to null makes the next startPreview open the camera again.
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
            CameraReleaser.release(camera);
            camera = null;
        }
        // The guard keeps a repeated call, such as surfaceChanged after onResume, from resetting
        // timeOutStartMillis or the running countdown.
        if (timeOutTimer == null) {
            Logger.debug(TAG, "startPreview lastTimeOut: " + timeOutStartMillis);
            startTimeOut();
        }
    }

    /**
     * Callbacks are detached before stopping, so no frame reaches onPreviewFrame during release,
     * and finally releases the camera even if stopPreview throws. The strategy is reset and
     * dropped so the next frame builds one with fresh settings. It is called from both onPause and
     * onStop; the second call finds everything null.
     */
    protected void stopCamera() {
        if (camera != null) {
            try {
                camera.setErrorCallback(null);
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraReleaser.release(camera);
                camera = null;
            }
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
        if (livenessStrategy != null) {
            try {
                livenessStrategy.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            livenessStrategy = null;
        }
        cancelTimeOut();
    }

    /**
     * Records the start time on every call but creates a timer only when none exists. The timer
     * ticks every second; for example, 15 seconds gives 15000 ms in total.
     */
    public void startTimeOut() {
        timeOutStartMillis = System.currentTimeMillis();
        if (timeOutTimer == null) {
            timeOutTimer = new FaceTimeOutTimer(this, timeOutSeconds * 1000L, 1000);
            timeOutTimer.start();
            Logger.debug(TAG, "timeOutByFace: " + timeOutStartMillis);
        }
    }

    public void uploadBestImage(byte[] bestImageBytes)
    {
        // Uses the application context; the callback holds this activity for the result.
        FaceUploadUtils.upload(bestImageBytes, getApplicationContext(), new BestImageUploadCallback(this));
    }

    /**
     * Selects exactly one of the three step images. Any other string leaves them unchanged.
     */
    public void setStepIndicator(String step) {
        if ("1".equals(step)) {
            stepImage1.setSelected(true);
            stepImage2.setSelected(false);
            stepImage3.setSelected(false);
        }else if ("2".equals(step)) {
            stepImage1.setSelected(false);
            stepImage2.setSelected(true);
            stepImage3.setSelected(false);
        }else if ("3".equals(step)) {
            stepImage1.setSelected(false);
            stepImage2.setSelected(false);
            stepImage3.setSelected(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public TitleBar createTitleBar() {
        // Supplies no title bar; the layout's own back header is used.
        return null;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if(v.getId() == R.id.live_header_back_layout){
            // Picks the text from from: "0" or "1" gets the integration text, "3" the exam text,
            // "2" the change-grade text, and anything else, null included, the change-major text.
            String message = "0".equals(from) || "1".equals(from) ? getString(R.string.quit_integration_face_hint) :
                    "3".equals(from) ? getString(R.string.quit_exam_face_hint) :
                            "2".equals(from) ? getString(R.string.quit_change_grade_face_hint) : getString(R.string.quit_change_major_face_hint);
            showTipDialog(false, this, message);
        }
    }

    /**
     * System callbacks
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in readIntentData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(int error, Camera camera) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and asks for confirmation with the same text choice as the header
        // button, instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String message = "0".equals(from) || "1".equals(from) ? getString(R.string.quit_integration_face_hint) :
                    "3".equals(from) ? getString(R.string.quit_exam_face_hint) :
                            "2".equals(from) ? getString(R.string.quit_change_grade_face_hint) : getString(R.string.quit_change_major_face_hint);
            showTipDialog(false, this, message);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageCropMap) {
        // After a success, later callbacks are ignored.
        if (livenessDone) {
            return;
        }
        refreshFaceStatus(status, message);
        // Only OK leads to the upload; the other statuses just refresh the UI.
        if (status == FaceStatusEnum.OK) {
            livenessDone = true;
            onBestImageReady(base64ImageCropMap);
        }
        // Every callback that is not ignored records a hit with the SDK's stats.
        Ast.getInstance().faceHit("liveness");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here frees the camera while the activity is hidden; onResume opens it again.
        stopCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped once liveness has passed.
        if (livenessDone) {
            return;
        }
        // Built after each stopCamera, on the first frame. It uses displayOrientation and
        // previewRect from the latest startPreview and a detect rect from the screen width and
        // preview size, height before width as in the portrait swap. Results come back to
        // onLivenessCompletion.
        if (livenessStrategy == null) {
            livenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();
            livenessStrategy.setPreviewDegree(displayOrientation);
            livenessStrategy.setLivenessStrategySoundEnable(soundEnabled);
            Rect detectedFaceRect = FaceDetectRoundView.getDetectRect(screenWidth,
                    previewHeight, previewWidth);
            livenessStrategy.setLivenessStrategyConfig(faceConfig.getLivenessTypeList(), previewRect, detectedFaceRect, this);
        }
        // Every frame is passed on; status changes come back through onLivenessCompletion.
        livenessStrategy.livenessStrategy(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tipTextView != null) {
            // Coming back always shows the step 1 hint before the preview restarts.
            tipTextView.setText(R.string.face_hint_head_center);
        }
        startPreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopCamera();
    }

    /**
     * 数据处理 初始化一些变量,有可能是从别的activity传递过来的一些数据
     */
    @Override
    protected void readIntentData() {
        // Registers for events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent!=null){
            from = intent.getStringExtra("from"); //来自什么入口的标记
            examId = intent.getStringExtra("examID"); //考试id
            location = intent.getStringExtra("location"); //location  人脸识别对应的业务子场景code
        }
        // Read here because initViews and startPreview size views and the preview from it.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels; //获取屏幕宽
        screenHeight = metrics.heightPixels;//获取屏幕高
        // The shared static action list is replaced with head left/right and eye, the two actions
        // the step 2 and step 3 tips ask for, before the SDK is configured and its config is
        // fetched.
        ModelApplication.livenessTypes.clear();
        ModelApplication.livenessTypes.add(LivenessTypeEnum.HeadLeftOrRight);
        ModelApplication.livenessTypes.add(LivenessTypeEnum.Eye);
        FaceVerfyActivity.configureFaceSdk();
        faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        faceVerifyNum = PageExtra.getFaceVerfyNum();
        Logger.debug(TAG,"face verfy num = " + faceVerifyNum);
        String maxSecond = PageExtra.getJijiaoFaceMaxSecond();
        String maxCount = PageExtra.getJijiaoFaceMaxCount();
        // A parse failure keeps the defaults. Because both parses share one try, "abc" as
        // maxSecond throws before maxCount is read, leaving 15 and 5.
        try {
            if (!TextUtils.isEmpty(maxSecond)) {
                timeOutSeconds = Integer.parseInt(maxSecond);
            }
            if (!TextUtils.isEmpty(maxCount)) {
                maxVerifyCount = Integer.parseInt(maxCount);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // An empty location gets a default from from: "0" or "1" gives "1", "2" gives "21", "3"
        // gives "22", and anything else gives "3".
        if (TextUtils.isEmpty(location)) {
            location = "3";
            if("1".equals(from) || "0".equals(from)){
                location = "1";
            } else if("2".equals(from)){
                location = "21";
            } else if("3".equals(from)){
                location = "22";
            }
        }
    }

    /**
     * 视图处理 数据的展示
     */
    @Override
    protected void setLayout() {
        // Keeps the screen on so it does not dim during the check.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.jijiao_activity_face_liveness);
    }

    /**
     * 初始化视图,比如findViewbyId什么的
     */
    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.live_detect_root_layout);
        previewContainer = rootLayout.findViewById(R.id.live_detect_preview_container);
        // The surface is made in code and centred at 75% of the screen each way; for example,
        // 1080x1920 gives 810x1440.
        surfaceView = new SurfaceView(this);
        surfaceHolder = surfaceView.getHolder();
        /** 设置SurfaceHolder的尺寸 */
        surfaceHolder.setSizeFromLayout();
        surfaceHolder.addCallback(this);
        // Push buffers are needed for camera preview on old Android versions; newer versions set
        // this themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (0.75f * screenWidth),
                (int) (0.75f * screenHeight), Gravity.CENTER);
        surfaceView.setLayoutParams(params);
        previewContainer.addView(surfaceView);
        roundView = rootLayout.findViewById(R.id.live_detect_round_view);
        tipTextView = rootLayout.findViewById(R.id.live_detect_tip_text);
        subTipTextView = rootLayout.findViewById(R.id.live_detect_sub_tip_text);
        bottomLayout = rootLayout.findViewById(R.id.live_detect_bottom_layout);
        if(resultMap != null){
            resultMap.clear();
        }
        backButton = findViewById(R.id.live_header_back_layout);
        guideController = new FaceViewHelper(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The guide overlay fills the root layout. It stays until the best image is ready or a
        // result dialog opens.
        rootLayout.addView(guideController.getFaceView().get_view(),lp);
        guideController.showFaceView();
        stepImage1 = findViewById(R.id.iv_step_1);
        stepImage2 = findViewById(R.id.iv_step_2);
        stepImage3 = findViewById(R.id.iv_step_3);
        // The indicator starts on step 1, matching currentStep.
        setStepIndicator("1");
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置监听
     */
    @Override
    protected void bindEvents() {
        // Only the header back button is bound; the back key is handled in onKeyDown.
        backButton.setOnClickListener(this);
    }


    /**
     * SurfaceHolder.Callback
     */

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The size is stored even when the surface is missing.
        surfaceWidth = width;
        surfaceHeight = height;
        if (holder.getSurface() == null) {
            return;
        }
        // The camera gets a valid surface only after it exists, so the preview is (re)started on
        // every surface change.
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
    }

}
