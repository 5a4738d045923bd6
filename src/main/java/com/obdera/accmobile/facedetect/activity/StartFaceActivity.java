/*
 * Entry screen for face detection or registration, chosen by the "option" extra. With option
 * "DETECT", the start button goes straight to CdelFaceDetectActivity.start; any other option,
 * including none, sends a GetUserBindPhone request handled by StartFaceBindCallback. The screen
 * registers with EventBus in init2 and unregisters in release. It closes on EXIT_FACE_DETECT and
 * shows a success dialog on FACE_REGISTER.
 */
package com.obdera.accmobile.facedetect.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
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

public class StartFaceActivity extends BaseModelActivity implements View.OnClickListener {

    String option;

    public static void start(Activity activity, String option) {
        Intent intent = new Intent(activity, StartFaceActivity.class);
        intent.putExtra("option", option);
        activity.startActivity(intent);
    }

    @Subscriber(tag = "EXIT_FACE_DETECT")
    private void exitFaceDetect(String data) {
        finish();
    }

    @Subscriber(tag = "FACE_REGISTER")
    private void onFaceRegisterSuccess(String data) {
        // The dialog's close view dismisses the dialog and is then passed to onClick, whose
        // txt_success branch finishes this screen.
        View view = View.inflate(this, R.layout.dialog_face_success, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);

        builder.setView(view);

        final AlertDialog dialog = builder.create();

        TextView close = (TextView) view.findViewById(R.id.txt_success);

        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    StartFaceActivity.this.onClick(v);
                }
            });
        }

        dialog.show();


    }

    @Override
    public void onClick(View v) {

        EventTracker.onClick(v);

        int btnId = v.getId();
        if (btnId == R.id.btn_back || btnId == R.id.txt_success) {
            finish();
        } else if (btnId == R.id.btn_start) {

            // An offline tap only shows a toast and changes nothing else, so the user can tap
            // again.
            if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                ToastUtils.showToast(this.getApplicationContext(), (CharSequence) "请连接网络");
                return;
            }

            // The empty check sends a null option down the else branch instead of throwing.
            if (!TextUtils.isEmpty(option) && option.equals("DETECT")) {
                CdelFaceDetectActivity.start(this, "DETECT");
            } else {
                FaceRequestType action = FaceRequestType.GetUserBindPhone;
                new FaceRequest<>(action, new StartFaceBindCallback(this), 0).execute();
            }
        }
    }

    @Override
    protected void setListeners() {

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
            option = intent.getStringExtra("option");
        }

    }

    @Override
    protected void release() {
        super.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.ac_start_face);
        // Registration comes after setContentView, and release undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void updateUI() {

    }
}
