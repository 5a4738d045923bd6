/*
 * Shows a camera preview, looks for a face in each frame and hands a JPEG to a callback. The
 * constructor schedules message 0 after 400 ms, which inflates the views and registers
 * SurfaceCallback; surface creation then opens the camera, whose preview callback feeds each frame
 * to detectFace or uploadFrame. The uploading and captureEnabled flags are shared with FaceHandler
 * and CameraPreviewListener: capture is allowed one second after a face is seen, and if no face is
 * seen before 8 seconds pass from opening, uploading is set and the next frame is uploaded
 * instead. Both paths release the camera before handing off the image.
 */
package com.obdera.accmobile.facedetect.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.face.upload.FaceUploadUtils;
import com.obdera.accmobile.face.util.CameraUtils;
import com.obdera.framework.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FaceView extends FrameLayout {
    private static final String TAG = "FaceView";
    /**
     * 摄像头预览的宽高（固定的）
     */
    int previewWidth = 640;
    int previewHeight = 480;

    /**
     * Set by handler message 3 and read on every preview frame to choose between detection and
     * upload; cleared by uploadFrame and openCamera.
     */
    boolean uploading = false; // 正在上传图片中
    /**
     * Set by message 4, which detectFace schedules one second after each frame with a face;
     * openCamera resets it for a new round.
     */
    boolean captureEnabled = false; // 允许截图

    Matrix previewMatrix = new Matrix(); // 矩阵，主要用于缩放

    private Camera camera;
    FaceCallBack callBack;
    /**
     * Degrees computed by setDisplayOrientation (0, 90, 180 or 270) and passed to
     * CameraUtils.toBitmap with each frame.
     */
    private int displayOrientation;

    /**
     * 当前使用的摄像头ID
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private ImageView scanImage;
    private SurfaceView topSurface;
    private SurfaceView previewSurface;
    private RelativeLayout faceLayout;
    private TextView tipText;

    private Handler handler;

    private SurfaceHolder.Callback surfaceCallback;

    /**
     * Inflation and layout wait 400 ms on message 0; layoutPreview then sizes children from
     * getWidth and getHeight, which are 0 before the view is laid out.
     */
    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createHandler();
        handler.sendEmptyMessageDelayed(0, 400);
    }

    final void detectFace(byte[] data) {
        Bitmap bitmap = CameraUtils.toBitmap(data, camera, this.displayOrientation, cameraId);

        // A new detector is built per frame from the bitmap's own size; the last argument caps
        // results at one face.
        FaceDetector faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
        FaceDetector.Face[] faces = new FaceDetector.Face[1]; // 最多允许检测1张人脸

        int faceCount = faceDetector.findFaces(bitmap, faces);
        // With no callback set, faces are ignored and the pending switch to upload mode stays
        // queued.
        if (faceCount > 0 && callBack != null) {
            // Removing message 3 keeps the view in detection mode once a face is seen; each hit
            // queues another message 4, all setting the same flag.
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(4, 1000);

            // faces always has length 1, so capture depends on captureEnabled alone.
            if (captureEnabled && faces.length > 0) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] bytes = stream.toByteArray();
                releaseCamera();
                callBack.onFaceDetected(bytes);
            }
        }
    }

    /**
     * Reached once message 3 has set uploading: the frame is encoded as a full-quality JPEG, the
     * camera released, and the bytes uploaded, with ImageUploadCallback continuing on the result.
     */
    final void uploadFrame(byte[] data) {
        Bitmap bitmap = CameraUtils.toBitmap(data, camera, this.displayOrientation, cameraId);
        releaseCamera();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bytes = stream.toByteArray();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FaceUploadUtils.upload(bytes, this.getContext().getApplicationContext(), new ImageUploadCallback(this, bytes));
        uploading = false;
    }

    final void createSurfaceCallback() {
        surfaceCallback = new SurfaceCallback(this);
    }

    private void createHandler() {
        handler = new FaceHandler(this);
    }

    /**
     * Inflates view_face into this layout; topSurface is drawn above other windows with a
     * translucent format, while previewSurface carries the camera image.
     */
    final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_face, this, true);
        scanImage = (ImageView) root.findViewById(R.id.scan_image);
        topSurface = (SurfaceView) root.findViewById(R.id.top_surface);
        previewSurface = (SurfaceView) root.findViewById(R.id.preview_surface);
        tipText = (TextView) root.findViewById(R.id.tip_text);
        faceLayout = (RelativeLayout) root.findViewById(R.id.face_image_layout);

        topSurface.setZOrderOnTop(true);
        topSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        previewSurface.getHolder().addCallback(surfaceCallback);
        previewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * 对预览摄像头和蒙版进行布局
     */
    final void layoutPreview() {
        // The same params object, full view size and centred horizontally, is given to both
        // surfaces.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(), getHeight());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        previewSurface.setLayoutParams(params);
        topSurface.setLayoutParams(params);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) faceLayout.getLayoutParams();
        layoutParams.width = getWidth();
        // Height is taken from the width, so the face area is a square as wide as the view,
        // centred vertically.
        layoutParams.height = getWidth();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        faceLayout.setLayoutParams(layoutParams);
    }

    /**
     * 识别失败时弹出对话框
     */
    final void showExitDialog() {
        Context context = getContext();
        if (context != null && (context instanceof Activity)) {

            View dialogView = View.inflate(context, R.layout.dialog_exit, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();

            TextView exitView = (TextView) dialogView.findViewById(R.id.exit_text_view);
            TextView retryView = (TextView) dialogView.findViewById(R.id.retry_text_view);
            if (exitView != null) {
                exitView.setOnClickListener(new ExitClickListener(this));
            }
            if (retryView != null) {
                retryView.setOnClickListener(new RetryClickListener(this, dialog));
            }

            Activity activity = (Activity) context;
            // The SDK check guards isDestroyed, available from API 17; below that the dialog is
            // not shown.
            if (!activity.isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                dialog.show();
            }

        }
    }

    /**
     * 设置旋转角度
     */
    private void setDisplayOrientation(Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The rotation lookup below casts the context to Activity, so this view must be hosted by
        // one.
        Camera.getCameraInfo(cameraId, info);
        // 获取手机横竖屏状态
        int rotation = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 90;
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
        // Example: a front camera with sensor orientation 270 in ROTATION_0 gives (270+0)%360=270,
        // then (360-270)%360=90; a back camera with orientation 90 gives (90-0+360)%360=90.
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            // 前置摄像头镜像补偿
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        this.displayOrientation = result;
        camera.setDisplayOrientation(result);
    }

    /**
     * 释放摄像头资源
     */
    public void releaseCamera() {
        // Does nothing when no camera is open; the preview callback is cleared first so no frame
        // reaches detectFace after release, and the field is nulled so openCamera can open again.
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * 开启摄像头
     */
    public void openCamera() {
        // Returns early while a camera is held, so repeated calls from surfaceCreated, restart or
        // retry do not reopen it.
        if (this.camera != null) return;
        captureEnabled = false;
        uploading = false;

        // 只有1个摄像头，则使用后置摄像头
        if (Camera.getNumberOfCameras() == 1) {
            // CAMERA_FACING_BACK is 0, so with a single camera the id becomes the only valid
            // index.
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        try {
            this.camera = Camera.open(cameraId);
        } catch (Exception e) {
            // On failure the method returns with no camera and no message 3 scheduled.
            if (e.getMessage() != null) {
                Logger.error(TAG, e.getMessage());
            }
            releaseCamera();
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);

        parameters.setPreviewSize(previewWidth, previewHeight);
        this.camera.setParameters(parameters);
        // 设置显示的偏转角度
        setDisplayOrientation(this.camera);

        this.camera.setPreviewCallback(new CameraPreviewListener(this));
        try {
            this.camera.setPreviewDisplay(previewSurface.getHolder());
            this.camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After 8 seconds message 3 sets uploading, routing the next frame to uploadFrame unless
        // detectFace has removed it first.
        handler.sendEmptyMessageDelayed(3, 8000);
    }

    /**
     * Needs initViews to have run, since tipText and scanImage are null before it.
     */
    public void startScanAnimation() {
        tipText.setVisibility(INVISIBLE);
        //设置扫描的动画
        Animation scanAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.y_anim);
        scanImage.startAnimation(scanAnimation);
    }

    /** Starts over after a result: stops the scan animation and opens the camera again. */
    public void restart() {
        stopScanAnimation();
        openCamera();
    }

    public void stopScanAnimation() {
        if (scanImage != null) {
            scanImage.clearAnimation();
        }
    }

    /**
     * 移除未执行的消息
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing messages 0, 1, 3 and 4 keeps delayed layout, animation and mode switches from
        // running after detach.
        if (this.handler != null) {
            this.handler.removeMessages(0);
            this.handler.removeMessages(1);
            this.handler.removeMessages(3);
            this.handler.removeMessages(4);
        }
    }

    public void setCallBack(FaceCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Takes effect at the next openCamera, which still replaces it with the back camera when only
     * one camera exists.
     */
    public void setCamaraId(int id) {
        this.cameraId = id;
    }

    /**
     * 人脸检测完成后的回调
     */
    public static abstract class FaceCallBack {
        /**
         * @param data 拍摄到的照片数据
         */
        public abstract void onFaceDetected(byte[] data);

    }
}
