/*
 * Face refresh entry screen. The btn_action button fetches the user's bound phone with a
 * GetUserBindPhone request handled by BindPhoneRefreshCallback. The screen listens on EventBus
 * from findViews until release: a FACE_REFRESH event shows a success dialog whose button closes
 * the screen, and EXIT_FACE_DETECT closes it directly.
 */
package com.obdera.accmobile.facedetect.activity;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.facedetect.params.FaceRequestType;
import com.obdera.accmobile.facedetect.request.FaceRequest;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RecognitionActivity extends BaseModelActivity implements View.OnClickListener {

    Button actionButton;


    @Subscriber(tag = "EXIT_FACE_DETECT")
    private void exitFaceDetect(String data) {
        finish();
    }

    @Subscriber(tag = "FACE_REFRESH")
    private void onRefreshSuccess(String data) {
        // After dismissing, the success dialog's close view is passed back into onClick, where the
        // txt_success id finishes the activity.
        View view = View.inflate(this, R.layout.dialog_face_success, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        View closeView = view.findViewById(R.id.txt_success);
        TextView des = (TextView) view.findViewById(R.id.txt_update_success);

        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    RecognitionActivity.this.onClick(v);
                }
            });
        }

        if (des != null) {
            des.setText("刷脸成功\n已刷新注册的人脸信息");
        }
        dialog.show();
    }


    @Override
    public void onClick(View v) {

        EventTracker.onClick(v);

        int btnId = v.getId();

        if (btnId == R.id.btn_back) {
            finish();
        } else if (btnId == R.id.txt_success) {
            finish();
        } else if (btnId == R.id.btn_action) {

            // The button is disabled and loading is shown before the network check, so repeated
            // taps cannot send duplicate requests; when offline, both steps are undone and nothing
            // is sent.
            if (actionButton != null) {
                actionButton.setEnabled(false);
            }

            showLoadingView();

            if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                ToastUtils.showToast(this.getApplicationContext(), (CharSequence) "请连接网络");
                hideLoadingView();
                actionButton.setEnabled(true);
                return;
            }

            FaceRequestType action = FaceRequestType.GetUserBindPhone;
            new FaceRequest<>(action, new BindPhoneRefreshCallback(this), 0).execute();
        }
    }

    @Override
    protected void setListeners() {
        actionButton = (Button) findViewById(R.id.btn_action);

        if (loadingView != null) {
            loadingView.get_view().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initExtras() {
        titleBar.getTitle_text().setText("刷脸");
        titleBar.getLeft_button().setOnClickListener(this);
    }

    @Override
    protected void findViews() {

        // Registered here and unregistered in release, so events that arrive after release no
        // longer reach this screen.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void release() {
        super.release();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.ac_face_recognition);
    }

    @Override
    protected void updateUI() {

    }

}
