/*
 * Binds a phone number to the current user in two steps: the send-code button requests a
 * verification code for the typed number and remembers that number, and the login button submits
 * the remembered number with the entered code. The fragment arguments supply the title, agent id,
 * area id, exam id and location. Both requests are built with EncryptedRxRequest, carry an MD5
 * Pkey, run on the io scheduler and are observed on the main thread. faceValid decides by region
 * whether face verification is needed or a success event can be posted at once.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.util.ButtonEnableWatcher;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.face.FaceVerifyLauncher;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;
import com.obdera.accmobile.jijiao.face.verify.FaceStatusChecker;
import com.obdera.accmobile.jijiao.face.verify.FaceVerifyPresenter;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.webcast.R;

import java.util.Date;

import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.accmobile.ebook.util.ToastHelper;
import app.ui.Dialogs;
import org.simple.eventbus.EventBus;

public class PhoneBindFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * 手机号输入框
     */
    private EditText phoneEdit;
    /**
     * 验证码输入框
     */
    private EditText codeEdit;
    private String examId;
    private String fromTag;

    /**
     * These keys are the ones readArguments reads back, so a rename must change both places.
     */
    public static PhoneBindFragment newInstance(String extraTitle, String agentID, String area_Id, String exId, String location) {
        Bundle args = new Bundle();
        args.putString("extra_title", extraTitle);
        args.putString("agent_ID", agentID);
        args.putString("area_Id", area_Id);
        args.putString("examID", exId);
        args.putString("location", location);
        PhoneBindFragment fragment = new PhoneBindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: views exist only after setContentView, and bindListeners hands phoneEdit
        // and codeEdit to the watcher, so initViews must run before it.
        setContentView(R.layout.fragment_phone_bind);
        initViews();
        readArguments();
        bindListeners();
    }

    private String agentID = "";
    private String area_Id = "";

    /**
     * 获取传递的参数
     */
    private void readArguments() {
        if (getArguments() != null) {
            String title = getArguments().getString("extra_title", "");
            // Bundle.getString without a default yields null for a missing key, unlike the title,
            // which falls back to an empty string.
            agentID = getArguments().getString("agent_ID");
            area_Id = getArguments().getString("area_Id");
            examId = getArguments().getString("examID");
            fromTag = getArguments().getString("location");
            titleBar.getTitle_text().setText(title);
        }
        // Set outside the arguments check, so the back button gets its listener even when no
        // arguments were passed.
        titleBar.getLeft_button().setOnClickListener(new FragmentBackClickListener(this));
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        findView(R.id.btn_login).setOnClickListener(this);
        // 清空输入按钮
        findView(R.id.btn_clear_input).setOnClickListener(this);
        // 发送手机验证码
        findView(R.id.bt_reg_phone).setOnClickListener(this);

        // 输入框改变后按钮状态改变
        ButtonEnableWatcher watcher = new ButtonEnableWatcher((Button) findView(R.id.btn_login));
        watcher.bindFields(phoneEdit, codeEdit);
        watcher.setStateListener(new LoginStateListener(this));
    }

    private void initViews() {
        // 手机号输入框
        phoneEdit = (EditText) findView(R.id.phone_edit);
        phoneEdit.setOnFocusChangeListener(new FocusVisibilityListener(this));
        // 验证码输入框
        codeEdit = (EditText) findView(R.id.code_edit);

        findView(R.id.cb_agreement).setVisibility(View.VISIBLE);
    }

    io.reactivex.disposables.CompositeDisposable listener;

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.btn_login:
                // Uses the number saved by sendPhoneCode, not the current text, so the code is
                // bound to the number it was sent to; before any code request this field is still
                // null.
                bindPhone(phone, codeEdit.getText().toString());
                break;
            case R.id.btn_clear_input:
                phoneEdit.getText().clear();
                break;
            case R.id.bt_reg_phone:
                sendPhoneCode(phoneEdit.getText().toString());
                break;
        }
    }

    /**
     * 打开人脸审核界面
     */
    final void openFace() {
        FaceVerifyLauncher.open(getActivity(), "1", examId, "1");
    }

    private CountDownTimer countDownTimer;

    protected void startCountDown(TextView txtGetCode, long totalTime) {
        // A running timer is cancelled before a new one is made, so only the newest timer keeps
        // ticking.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks once per 1000 ms until totalTime ms have passed; a totalTime of 60000 runs for
        // about sixty ticks.
        countDownTimer = new CodeCountDownTimer(this, totalTime, 1000L, txtGetCode);
        countDownTimer.start();
    }

    public void setListener(io.reactivex.disposables.CompositeDisposable listener) {
        this.listener = listener;
    }

    private void postFaceEvent() {
        FaceEvent faceEvent = new FaceEvent();
        faceEvent.setExamId(examId);
        faceEvent.setFromTag(fromTag);
        // Only subscribers registered under the face_event_tag tag receive this event.
        faceEvent.setState("face_event_ok");
        EventBus.getDefault().post(faceEvent, "face_event_tag");
    }

    /**
     * 取消倒计时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer from continuing to tick against this fragment's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 按地区判断是否需要人脸验证，不需要时直接发送验证通过事件
     */
    public void faceValid() {
        if (FaceStatusChecker.isFaceVerifyRequired(RegionService.getRegion(area_Id))) {
            // The presenter is built on the first call that needs it and reused on later calls.
            if (faceHelper == null) {
                faceHelper = new FaceVerifyPresenter(getActivity(), getContext());
            }
            faceHelper.fetchLeftTimes("1", new RetryCallbackImpl(this));
        } else {
            // Regions that need no verification skip the presenter and report success straight
            // away.
            postFaceEvent();
        }
    }

    /**
     * 获取验证码时输入的手机号，绑定时使用
     */
    private String phone;

    /**
     * 手机号码绑定
     */
    private void bindPhone(String phone, String vildCode) {
        // The phone is checked before the code, and each failed check only shows a toast and
        // returns without sending a request.
        if (EmptyChecker.isEmpty(phone)) {
            ToastHelper.showToast(getContext(), R.string.phone_empty);
            return;
        }

        if (EmptyChecker.isEmpty(vildCode)) {
            ToastHelper.showToast(getContext(), R.string.verify_code_empty);
            return;
        }
        // The loading dialog is shown only while the hosting context is still alive.
        if (!EbookUtils.isActivityDead(getContext())) {
            Dialogs.showLoading(getContext(), getString(R.string.phone_bind_loading));
        }
        // One timestamp feeds both the time parameter and the Pkey input, so the two values match.
        String time = DateUtil.format(new Date());
        String url = "/mobileapi/UserPhone/BindingUserPhone";

        RxRequestBuilder newBuilder = EncryptedRxRequest.newBuilder();
        newBuilder.setPath("http://edu-api.example");
        newBuilder.setUrl(url);
        newBuilder.addParam("time", time);
        newBuilder.addParam("agentID", agentID);
        newBuilder.addParam("areaId", area_Id);
        newBuilder.addParam("keyCode", vildCode);
        newBuilder.addParam("phone", phone);
        newBuilder.addParam("uid", PageExtra.getUid());
        // Pkey is the MD5 of a fixed prefix followed by agentID, uid, phone, areaId, app version
        // name and time, in that order; changing any of these parameters means changing this
        // string as well.
        newBuilder.addParam("Pkey", Md5Utils.md5("YOUR_PKEY_SALT" + agentID + PageExtra.getUid() + phone + area_Id + AppInfoUtils.getVersionName(BaseApplication.context) + time));
        // ResponseParser runs on the io thread along with the request, and ResponseObserver
        // receives its result on the main thread, where UI work is allowed.
        newBuilder.build().execute().map(new ResponseParser(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver(this));
    }

    /**
     * 获取手机验证码
     */
    private void sendPhoneCode(String phone) {
        // The field is overwritten before validation, so even an empty entry replaces a number
        // saved by an earlier request.
        this.phone = phoneEdit.getText().toString();
        if (EmptyChecker.isEmpty(this.phone)) {
            ToastHelper.showToast(getContext(), R.string.phone_empty);
            return;
        }
        Dialogs.showLoading(getContext(), getString(R.string.phone_bind_loading));
        String time = DateUtil.format(new Date());
        String url = "/mobileapi/UserPhone/GetUserPhoneCode";

        RxRequestBuilder newBuilder = EncryptedRxRequest.newBuilder();
        newBuilder.setPath("http://edu-api.example");
        newBuilder.setUrl(url);
        newBuilder.addParam("agentID", agentID);
        newBuilder.addParam("areaId", area_Id);
        newBuilder.addParam("phone", phone);
        newBuilder.addParam("time", time);
        newBuilder.addParam("uid", PageExtra.getUid());
        // Same signature layout as in bindPhone, so both requests sign the same fields in the same
        // order.
        newBuilder.addParam("Pkey", Md5Utils.md5("YOUR_PKEY_SALT" + agentID + PageExtra.getUid() + phone + area_Id + AppInfoUtils.getVersionName(BaseApplication.context) + time));
        // Results go through ResponseParser2 and ResponseObserver2, with the same thread split as
        // the bind request.
        newBuilder.build().execute().map(new ResponseParser2(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver2(this));
    }

    private FaceVerifyPresenter faceHelper;
}
