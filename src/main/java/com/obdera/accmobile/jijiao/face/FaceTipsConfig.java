/*
 * Maps face SDK status values to the app's string resources by calling FaceEnvironment.setTipsId
 * once per status. It covers detection problems, head pose limits, liveness prompts and the three
 * timeout errors, and several statuses share one string. The class keeps no state of its own, so
 * every call repeats the same registrations.
 */
package com.obdera.accmobile.jijiao.face;

import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.obdera.accmobile.R;

public class FaceTipsConfig {

    /**
     * Static and argument-free; it returns nothing and leaves FaceEnvironment to hold the mapping.
     */
    public static void configureTips() {
        // Framing problems come first: no face found, and the face points falling outside the
        // frame.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_NoFace,
                R.string.face_detect_no_face);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_FacePointOut,
                R.string.face_detect_face_pointout);
        // Image quality statuses: poor illumination and blur each get their own string.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_PoorIllumintion,
                R.string.face_detect_poor);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_ImageBlured,
                R.string.face_detect_blur);
        // All seven occlusion statuses (left eye, right eye, nose, mouth, both contours and chin)
        // map to face_detect_cover, so one covering prompt is shown whichever part is hidden.
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccLeftEye,
                R.string.face_detect_cover);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccRightEye,
                R.string.face_detect_cover);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccNose,
                R.string.face_detect_cover);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccMouth,
                R.string.face_detect_cover);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccLeftContour,
                R.string.face_detect_cover);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccRightContour,
                R.string.face_detect_cover);
        FaceEnvironment.setTipsId(FaceStatusEnum.Detect_OccChin,
                R.string.face_detect_cover);
        // Each of the four pitch out-of-range directions (up, down, left and right) has its own
        // string.
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Detect_PitchOutOfUpMaxRange,
                R.string.face_detect_pitch_up);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Detect_PitchOutOfDownMaxRange,
                R.string.face_detect_pitch_down);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Detect_PitchOutOfLeftMaxRange,
                R.string.face_detect_pitch_left);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Detect_PitchOutOfRightMaxRange,
                R.string.face_detect_pitch_right);
        // Zoom-in and zoom-out statuses get separate strings.
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Detect_FaceZoomIn,
                R.string.face_detect_zoom_int);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Detect_FaceZoomOut,
                R.string.face_detect_zoom_out);
        // Liveness action prompts get one string per action: eye, mouth, head up, down, left,
        // right and left-or-right.
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Liveness_Eye,
                R.string.face_liveness_eye);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Liveness_Mouth,
                R.string.face_liveness_mouth);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Liveness_HeadUp,
                R.string.face_liveness_head_up);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Liveness_HeadDown,
                R.string.face_liveness_head_down);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Liveness_HeadLeft,
                R.string.face_liveness_head_left);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Liveness_HeadRight,
                R.string.face_liveness_head_right);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Liveness_HeadLeftRight,
                R.string.face_liveness_head_left_right);
        // Both Liveness_OK and the general OK status show face_liveness_ok.
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Liveness_OK,
                R.string.face_liveness_ok);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.OK,
                R.string.face_liveness_ok);
        // Error_Timeout, Error_DetectTimeout and Error_LivenessTimeout all share
        // face_detect_timeout, so one timeout message is shown whichever stage ran out.
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Error_Timeout,
                R.string.face_detect_timeout);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Error_DetectTimeout,
                R.string.face_detect_timeout);
        FaceEnvironment.setTipsId(
                FaceStatusEnum.Error_LivenessTimeout,
                R.string.face_detect_timeout);
    }
}
