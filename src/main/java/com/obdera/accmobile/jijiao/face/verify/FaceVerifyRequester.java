/*
 * Sends the face-verification requests and shows the choice dialog. Each of the four request kinds
 * uses one SearchRequestTask, created on first use and reused. Before each execute its parameters
 * are cleared and refilled with location, plus id for the update. Response handlers in this
 * package read the callback fields here, so each call stores its callback before executing, and a
 * newer call replaces the callback of a pending one. The dialog field holds the last built dialog,
 * which the cancel and confirm listeners dismiss.
 */
package com.obdera.accmobile.jijiao.face.verify;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.api.task.SearchRequestTask;

public class FaceVerifyRequester<S> {
    /**
     * Set by submitFaceCheck and read by CheckFaceUploadCallback.
     */
    FaceCheckCallback checkCallback;
    /**
     * Set by fetchLeftTimes and read by LeftTimesDataCallback.
     */
    ResultCallback leftTimesCallback;
    /**
     * Set by showChoiceDialog and read by ConfirmClickListener.
     */
    FaceOptionCallback choiceCallback;
    private SearchRequestTask<S> updateUploadRequest;
    private SearchRequestTask<S> checkUploadRequest;
    private SearchRequestTask<S> leftTimesRequest;
    private SearchRequestTask<S> timeoutRequest;
    private Context context;
    private Activity activity;
    AlertDialog dialog;

    public FaceVerifyRequester() {
    }

    public void submitFaceCheck(Activity activity, Context context, String location, FaceCheckCallback callback) {
        this.context = context;
        this.activity = activity;
        this.checkCallback = callback;
        if (checkUploadRequest == null) {
            checkUploadRequest = new SearchRequestTask<>(ApiRequestType.FACE_CHECK_FACE_UPLOAD, new CheckFaceUploadCallback(this));
        }
        // Clearing first keeps parameters from an earlier call from being sent again.
        checkUploadRequest.getParams().getMap().clear();
        checkUploadRequest.getParams().addParam("location", location);
        checkUploadRequest.execute();
    }

    // status "0" goes straight to the callback; other statuses show a dialog first
    public void showChoiceDialog(Activity activity, String status, String examId, FaceOptionCallback optionCallback) {
        this.choiceCallback = optionCallback;
        if ("0".equals(status)) {
            choiceCallback.onOptionChosen(status, examId);
            return;
        }
        // No dialog is built when the activity is null or finishing, or when it is already
        // destroyed on API 17 and later, where isDestroyed exists.
        if (activity != null && !activity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                // 如果页面已经销毁取消加载
                return;
            }
            // A dialog already on screen is kept, so a second result does not stack another one.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            View continueFaceView = View.inflate(activity, R.layout.dialog_face_verify_continue, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.face_verify_alert_dialog);
            builder.setView(continueFaceView);
            dialog = builder.create();
            TextView sure = continueFaceView.findViewById(R.id.dialog_shua_ok);
            TextView cancle = continueFaceView.findViewById(R.id.dialog_shua_cancel);
            TextView title = continueFaceView.findViewById(R.id.dialog_shua_title);
            // The dialog can only be closed through its buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Title and confirm text follow the status. "3" shows cancel, "1" hides it, and "2"
            // leaves the layout's default visibility.
            switch (status) {
                case "3":
                    title.setText(R.string.face_verify_title_3);
                    sure.setText(R.string.face_verify_start);
                    cancle.setVisibility(View.VISIBLE);
                    break;
                case "0":
                    break;
                case "1":
                    title.setText(R.string.face_verify_title_1);
                    sure.setText(R.string.face_verify_ok);
                    cancle.setVisibility(View.GONE);
                    break;
                case "2":
                    title.setText(R.string.face_verify_title_2);
                    sure.setText(R.string.face_verify_ok);
                    break;
            }
            cancle.setOnClickListener(new CancelClickListener(this));
            sure.setOnClickListener(new ConfirmClickListener(this, status, examId));
        }
        // Exceptions from show are printed rather than thrown.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a verification timeout for the location. VerifyTimeoutCallback toasts the server
     * message when the code is not "1".
     */
    public void reportVerifyTimeout(String location) {
        if (timeoutRequest == null) {
            timeoutRequest = new SearchRequestTask<>(ApiRequestType.FACE_VERIFY_TIMEOUT, new VerifyTimeoutCallback(this));
        }
        timeoutRequest.getParams().getMap().clear();
        timeoutRequest.getParams().addParam("location", location);
        timeoutRequest.execute();
    }


    /**
     * The callback is stored before executing so LeftTimesDataCallback can reach it.
     */
    public void fetchLeftTimes(final String location, final ResultCallback callback) {
        leftTimesCallback = callback;
        if (leftTimesRequest == null) {
            leftTimesRequest = new SearchRequestTask<>(ApiRequestType.FACE_LEFT_TIMES, new LeftTimesDataCallback(this));
        }
        leftTimesRequest.getParams().getMap().clear();
        leftTimesRequest.getParams().addParam("location", location);
        leftTimesRequest.execute();
    }

    /**
     * Sends the location and exam id. UpdateFaceUploadCallback toasts any message that comes back.
     */
    public void uploadFaceUpdate(String location, String id) {
        if (updateUploadRequest == null) {
            updateUploadRequest = new SearchRequestTask<>(ApiRequestType.FACE_UPDATE_FACE_UPLOAD, new UpdateFaceUploadCallback(this));
        }
        updateUploadRequest.getParams().getMap().clear();
        updateUploadRequest.getParams().addParam("location", location);
        updateUploadRequest.getParams().addParam("id", id);
        updateUploadRequest.execute();
    }
}
