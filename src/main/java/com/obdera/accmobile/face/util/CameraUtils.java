package com.obdera.accmobile.face.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

/**
 * Turns camera preview frames into upright bitmaps for face detection.
 */
public class CameraUtils {

    /**
     * Decodes an NV21 preview frame of the camera's preview size, turns it by the display
     * orientation and mirrors it for the front camera, so it shows what the user saw. The bitmap
     * is RGB_565, the format FaceDetector needs.
     */
    public static Bitmap toBitmap(byte[] data, Camera camera, int displayOrientation, int cameraId) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, stream);
        byte[] jpeg = stream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        Matrix matrix = new Matrix();
        matrix.postRotate(displayOrientation);
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        // FaceDetector accepts only RGB_565.
        if (turned.getConfig() != Bitmap.Config.RGB_565) {
            Bitmap copy = turned.copy(Bitmap.Config.RGB_565, false);
            turned.recycle();
            turned = copy;
        }
        return turned;
    }
}
