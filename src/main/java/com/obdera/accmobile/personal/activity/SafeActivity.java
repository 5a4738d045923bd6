/*
 * Account-security screen that starts three independent loads when it opens: an account-level task
 * whose result goes to SafeDataCallback, a face-detect support query, and a phone-binding lookup
 * through MemberBindApi. Results come back through small callback classes that hold this activity
 * and write into its package-private fields and views. That is why several members are not
 * private. The face-registration request is built up front and run again whenever an EventBus
 * event tagged FACE_REGISTER arrives. Returning from a child screen with result code 10 reloads
 * the binding info.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.entity.DeviceBean;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.api.request.RequestType;
import com.obdera.accmobile.app.net.task.TertiaryTask;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.facedetect.params.FaceRequestType;
import com.obdera.accmobile.facedetect.request.FaceRequest;
import com.obdera.accmobile.personal.net.api.MemberBindApi;
import com.obdera.accmobile.personal.bean.PhoneBindInfo;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.net.config.IRequestType;
import com.obdera.framework.util.UiUtil;

import java.util.List;

import app.support.JsonHelper;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The type parameter S is used only to type accountLevelCallback.
 */
public class SafeActivity<S> extends BaseModelActivity implements View.OnClickListener {
    private TextView phoneActionText;
    private LinearLayout safetyLayout, deviceListLayout, phoneBindLayout;
    /**
     * Package-private, like isFaceRegistered, faceHintText and faceStatusText, because
     * JudgeRegisterCallback hides this row and updates those fields from outside the class.
     */
    LinearLayout faceDetectLayout;
    private DataCallback<S> accountLevelCallback = new SafeDataCallback(this);
    /**
     * Holds the bound number only after a status-1 result. It is null when unbound or not yet
     * loaded, and it is handed to PhoneEditAct.start as it stands.
     */
    private String userBindNumber;
    private TertiaryTask accountLevelRequest;
    private FaceRequest faceSupportRequest;
    FaceRequest judgeRegisterRequest;
    /**
     * Starts false and is set by JudgeRegisterCallback from the item's registerFlag.
     */
    boolean isFaceRegistered = false;
    private TextView phoneBindStatusText;
    TextView faceHintText, faceStatusText;
    /**
     * False until parseBindInfo sees status 1; it is passed to PhoneEditAct.start together with
     * userBindNumber.
     */
    private boolean isPhoneBound;

    /**
     * Both face requests pass 0 as their third argument and send their results to a callback that
     * holds this activity.
     */
    private void initFaceSupportRequest() {
        faceSupportRequest = new FaceRequest<>(FaceRequestType.GetSupportFaceDetect
                , new JudgeEnableCallback(this), 0);
    }

    private void initJudgeRegisterRequest() {
        judgeRegisterRequest = new FaceRequest<>(FaceRequestType.JudgeRegisteredFace
                , new JudgeRegisterCallback(this), 0);
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.phone_bind:/* 绑定/修改手机号 */
                // Opens the bind/edit screen with the current number and bound flag. Other ids do
                // nothing here, because the other rows get their own listeners in setListeners.
                PhoneEditAct.start(this, userBindNumber, isPhoneBound);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode only, with requestCode ignored, so any child screen that
        // returns 10 refreshes the binding row.
        if (resultCode == 10) {
            loadPhoneBindInfo();
        }
    }

    @Override
    protected void findViews() {
        safetyLayout = (LinearLayout) findViewById(R.id.ll_item_safe_psw);
        phoneActionText = (TextView) findViewById(R.id.tv_his_device);
        faceHintText = (TextView) findViewById(R.id.no_face_hint_text);
        faceStatusText = (TextView) findViewById(R.id.status_face_text);
        faceDetectLayout = (LinearLayout) findViewById(R.id.facedetect_layout);
        deviceListLayout = (LinearLayout) findViewById(R.id.device_list_layout);
        phoneBindLayout = (LinearLayout) findViewById(R.id.phone_bind);
        phoneBindStatusText = (TextView) findViewById(R.id.phone_bind_status_text);
    }

    @Override
    protected void initData() {
        titleBar.getTitle_text().setText("账号安全");
        // The face row starts hidden each time the screen is set up.
        faceDetectLayout.setVisibility(View.GONE);
        titleBar.getRight_button().setVisibility(View.GONE);

        // Takes the ACCOUNT_LEVEL request type and adds the current uid before wrapping it in a
        // task whose result goes to accountLevelCallback.
        com.obdera.framework.config.RequestType requestType = RequestType.ACCOUNT_LEVEL;
        requestType.addParam("uid", SessionFacade.getUid());
        accountLevelRequest = new TertiaryTask<>(requestType, accountLevelCallback);
        accountLevelRequest.start();
        // faceSupportRequest is created in initVariables, which must have run before this line;
        // otherwise start() is called on a null field.
        faceSupportRequest.start();
        loadPhoneBindInfo();
    }

    @Override
    protected void initVariables() {
        // Pairs with the unregister in releaseResources. Without this registration,
        // onFaceRegisterSuccess never receives FACE_REGISTER events.
        EventBus.getDefault().register(this);
        // Both face requests are created once here, so later starts, including the event-driven
        // rerun, reuse the same objects.
        initJudgeRegisterRequest();
        initFaceSupportRequest();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_safety);
    }

    @Override
    protected void setListeners() {
        phoneActionText.setOnClickListener(new SafeHisDeviceClickListener(this));
        safetyLayout.setOnClickListener(new SafeResetPswClickListener(this));
        faceDetectLayout.setOnClickListener(new FaceVerifyClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new CloseClickListener(this));
        phoneBindLayout.setOnClickListener(this);
    }

    private void loadPhoneBindInfo() {
        // SafeActivitySubscriber receives the result and holds a reference to this activity.
        MemberBindApi.getInstance().queryUserInfo(SessionFacade.getUid(), new SafeActivitySubscriber(this));
    }

    final void parseBindInfo(String jsonStr) {
        try {
            // Any parse or cast failure, including a result that is not a PhoneBindInfo.Bind,
            // lands in the catch. It then shows a load-failed toast and changes nothing else.
            PhoneBindInfo phoneBindInfo = (PhoneBindInfo) JsonHelper.getInstance().fromJson(PhoneBindInfo.class, jsonStr);
            if (phoneBindInfo != null && phoneBindInfo.getResult() != null) {
                // The row is shown for any non-null result. If the status is neither 1 nor 2, the
                // text and the bound state keep their previous values.
                phoneBindLayout.setVisibility(View.VISIBLE);
                PhoneBindInfo.Bind bindInfo = (PhoneBindInfo.Bind) phoneBindInfo.getResult();
                if (bindInfo.getStatus() == 2) { //未绑定
                    isPhoneBound = false;
                    userBindNumber = null;
                    phoneBindStatusText.setText(R.string.has_not_bind);
                } else if (bindInfo.getStatus() == 1) {//已绑定
                    // A later reload that returns status 2 resets isPhoneBound and
                    // userBindNumber.
                    isPhoneBound = true;
                    phoneBindStatusText.setText(R.string.has_bind);
                    userBindNumber = bindInfo.getUserbind();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(ModelApplication.getAppContext(), getString(R.string.load_phone_bind_info_failed));
        }
    }

    void showDeviceList(List<DeviceBean> devices) {
        // Rows are appended to deviceListLayout, and any existing children are left in place.
        for (DeviceBean device : devices) {
            View itemLayout = View.inflate(this, R.layout.activity_item_device, null);
            TextView deviceName = (TextView) itemLayout.findViewById(R.id.device_name);
            TextView deviceTime = (TextView) itemLayout.findViewById(R.id.device_time);
            TextView thisTag = (TextView) itemLayout.findViewById(R.id.thisTag);
            // Each row is full width and fixed at 70 dp high.
            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(70)));

            deviceName.setText(device.getMname());
            deviceTime.setText(device.getLoginTime());
            String curDeviceName = Build.MODEL;
            // A row is tagged as this device when its name contains Build.MODEL. For example, a
            // stored name "Brand XY-100" matches the model "XY-100", so every listed device with
            // that model is tagged.
            if (device.getMname().contains(curDeviceName)) {
                thisTag.setVisibility(View.VISIBLE);
                thisTag.setText("本机");
            } else
                thisTag.setVisibility(View.GONE);

            deviceListLayout.addView(itemLayout);
        }
    }

    @Subscriber(tag = "FACE_REGISTER")
    private void onFaceRegisterSuccess(String action) {
        // Recreates the request if the field is null, then starts it, so the status reflects the
        // new registration.
        if (judgeRegisterRequest == null) {
            initJudgeRegisterRequest();
        }
        judgeRegisterRequest.start();
    }
}
