/*
 * Runs face-scan sign-in for one class, taken from the SignClassIDListBean in the intent. The
 * class details and counts are shown in the header. The FaceView reports to FaceDataCallback, and
 * onFaceCaptured sends one capture at a time to FaceUploadUtils, with SignUploadCallback handling
 * the reply. showResultDialog builds the outcome dialog, whose buttons depend on the result code
 * and on SessionFacade.getRealName. Both the open-attendance button and the title bar's right
 * button start FaceAttendanceActivity for this class.
 */
package com.obdera.accmobile.school.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.home.utils.TimeFormatUtils;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.face.upload.FaceUploadUtils;
import com.obdera.accmobile.facedetect.view.FaceView;
import com.obdera.accmobile.school.entity.gson.FaceSiginClassBean;

/**
 * 人脸扫描识别页
 */
public class FaceRecognitionActivity extends BaseModelActivity implements View.OnClickListener {

    private Button dk;//打开考勤按钮
    FaceView faceView;//人脸识别框
    private TextView tv_date;//日期展示
    private TextView tv_notice;//签到情况
    private TextView tv_course;
    private TextView tv_teacher;//时间、老师、班级信息
    FaceSiginClassBean.SignClassIDListBean classItem;//当前的班级

    @Override
    protected void initData() {
        // loadData and openAttendance both dereference this value, so the activity must be started
        // with the SignClassIDListBean extra.
        classItem = (FaceSiginClassBean.SignClassIDListBean) getIntent().getSerializableExtra("SignClassIDListBean");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_face_recognition);

    }

    @Override
    protected void findViews() {
        this.titleBar.getTitle_text().setText(R.string.facedetection_title);
        this.titleBar.getRight_button().setText(R.string.face_sign_in);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_course = (TextView) findViewById(R.id.tv_course);
        tv_teacher = (TextView) findViewById(R.id.tv_teacher);
        faceView = (FaceView) findViewById(R.id.facw_view);
        dk = (Button) findViewById(R.id.btn_dk);
        faceView.setCamaraId(0);
        // When getRealName returns "1", the title bar's right button is hidden, but btn_dk still
        // opens the attendance page.
        if ("1".equals(SessionFacade.getRealName())) {
            this.titleBar.getRight_button().setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // The counts come from the intent bean. This screen does not refetch them after a face is
        // signed.
        bindClassInfo(classItem.getAllCount(), classItem.getSignedInCount(), classItem.getNotSignedInCount());
    }


    @Override
    protected void setListeners() {
        this.titleBar.getLeft_button().setOnClickListener(this);
        this.titleBar.getRight_button().setOnClickListener(this);
        this.dk.setOnClickListener(this);
        this.faceView.setCallBack(new FaceDataCallback(this));

    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.btn_dk:
            // Both buttons fall through to the same handler and open the attendance page.
            case R.id.right_button:
                openAttendance();
                break;
        }
    }

    /**
     * 进入学生考勤页面
     */
    private void openAttendance() {
        Intent intent = new Intent(FaceRecognitionActivity.this, FaceAttendanceActivity.class);
        // The "classID" key matches the extra that FaceAttendanceActivity reads in its initData.
        intent.putExtra("classID", classItem.getID());
        startActivity(intent);
    }

    /**
     * 显示人脸识别提交的结果
     */
    final void showResultDialog(Activity activity, String result, String msg) {
        // No dialog is shown when the activity is null or finishing, or when the message is empty.
        // The isDestroyed check is limited to API 17 and above.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(msg)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        View mView = View.inflate(activity, R.layout.dialog_recognite_submit, null);
        //给dialog设置view
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialog);
        builder.setView(mView);

        //创建dialog以及展示
        AlertDialog mDialog = builder.create();
        TextView signInButton = (TextView) mView.findViewById(R.id.btn1);
        TextView dismissButton = (TextView) mView.findViewById(R.id.btn2);
        TextView tv_message = (TextView) mView.findViewById(R.id.textView1);
        tv_message.setText(msg);
        // There are three layouts. Result "1" shows only a done button. Any other result shows
        // only a retry button when getRealName is "1". Otherwise it shows a retry button plus a
        // visible sign-in button wired to ResultCameraListener.
        if ("1".equals(result)) {
            if (signInButton != null) {
                signInButton.setVisibility(View.GONE);
            }
            if (dismissButton != null) {
                dismissButton.setText(R.string.face_done);
                View.OnClickListener clickDismiss = new DismissClickListener(this, mDialog);
                dismissButton.setOnClickListener(clickDismiss);
            }
        } else {
            if ("1".equals(SessionFacade.getRealName())) {
                if (signInButton != null) {
                    signInButton.setVisibility(View.GONE);
                }
                if (dismissButton != null) {
                    dismissButton.setText(R.string.face_retry);
                    View.OnClickListener clickDismiss = new ResultRetryListener(this, mDialog);
                    dismissButton.setOnClickListener(clickDismiss);
                }
            } else {
                if (signInButton != null) {
                    signInButton.setVisibility(View.VISIBLE);
                    signInButton.setText(R.string.face_sign_in);
                    signInButton.setTextColor(getResources().getColor(R.color.bg_toolbar));
                    signInButton.setOnClickListener(new ResultCameraListener(this));
                }
                if (dismissButton != null) {
                    dismissButton.setText(R.string.face_retry);
                    View.OnClickListener clickDismiss = new ResultDismissListener(this, mDialog);
                    dismissButton.setOnClickListener(clickDismiss);
                }
            }
        }
        mDialog.show();
    }

    //界面展示
    final void bindClassInfo(String sumCount, String yijingqiandao, String weiqiandao) {
        String teacher = classItem.getTeacherName();
        String course = classItem.getCourseName();
        String beginTime = classItem.getBeginTime();
        String endTime = classItem.getEndTime();
        String px = classItem.getClassName();
        String type = classItem.getTypeName();
        String time = TimeFormatUtils.formatTime(beginTime) + "-" + TimeFormatUtils
                .formatTime(endTime);

        // The summary reads "begin-end teacher [type] className", with both times passed through
        // TimeFormatUtils.formatTime.
        String classSummary = time + " " + teacher + " [" + type + "] " + px;
        tv_date.setText(TimeFormatUtils.formatClassDate(classItem.getClassDate()));//日期
        tv_course.setText(classItem.getCourseName());//课程名
        tv_teacher.setText(classSummary);//时间，老师，类型，班级
        // Each of the three counts is wrapped in a font tag, and Html.fromHtml renders them as
        // colored text between the label strings.
        tv_notice.setText(Html.fromHtml(getString(R.string.face_notice_total) + "<font color='#ff9a49'>" + sumCount + "</font>" + getString(R.string.face_notice_unit) + " " + getString(R.string.face_notice_signed) + "<font color='#ff9a49'>" + yijingqiandao + "</font>" + getString(R.string.face_notice_unit) + " " + getString(R.string.face_notice_not_signed) + "<font color='#ff9a49'>" + weiqiandao + "</font>" + getString(R.string.face_notice_unit)));

    }

    /**
     * While this is true, onFaceCaptured drops every new frame, so only one capture is handled at
     * a time.
     */
    boolean isBusy = false;

    //照片提交服务器
    final void onFaceCaptured(byte[] data) {

        if (isBusy) {
            return;
        }
        // The flag is set before any work starts, so a second frame arriving during this call is
        // ignored.
        isBusy = true;
        //开启动画
        if (faceView != null) {
            faceView.startScanAnimation();
            // The scan animation starts and the camera is released before the bytes are uploaded.
            faceView.releaseCamera();
            //发送给后台
            uploadFace(data);
        }

    }

    /**
     * 上传图片的流
     */
    public void uploadFace(byte[] data) {
        // The upload uses the application context, and SignUploadCallback, which holds this
        // activity, receives the result.
        FaceUploadUtils.upload(data, getApplicationContext(), new SignUploadCallback(this));

    }


}
