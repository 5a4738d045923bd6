/*
 * Verifies the user's identity with an SMS code entered in an SmsGetLayout or, when the caller
 * allows it, by face detection. getIntentData reads the flags and ids from the intent and the
 * length minimums from resources. initViews shows the face tip only when is_face is true and adds
 * the SMS layout with the bound phone masked. The next button turns on once the phone and code
 * reach their minimums, and tapping it sends the bound phone and the typed code to verifyIdentity.
 * A successful face-detection result opens LoginDeviceChangeAct with the same account name, ssouid
 * and tag, then closes this screen.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.parse.LoginApi;
import com.obdera.accmobile.login.LoginRequester;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.facedetect.activity.CdelFaceDetectActivity;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.login.ui.view.SmsGetLayout;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

public class LoginIdentificationAct extends BaseModelActivity implements View.OnClickListener {

    private FrameLayout container;

    private TextView faceTipView;

    private ImageView closeView;

    private Button nextButton;

    /**
     * Comes from "is_face", and is false when that extra is absent.
     */
    private boolean isFace;

    /**
     * Bound phone from "phone_bind". It is shown masked and is the number sent to verifyIdentity,
     * not the text in the SMS layout.
     */
    private String phone;

    SmsGetLayout smsLayout;

    private int phoneMinLength;
    private int verifyMinLength;
    /**
     * Compared in onActivityResult. The face-detection launch passes the literal 1, so the two
     * must stay equal.
     */
    private final int requestCode = 1;

    /**
     * 键入的账号
     */
    String userName;

    String ssouid;
    int fromTag;

    private LoginRequester.LoginRequestCallback smsCallback = new IdentifySmsCallback(this);

    private SmsGetLayout.SmsChangeListener smsLayoutListener = new IdentifySmsLayoutListener(this);

    LoadingDialog loadingDialog;

    public static void start(Context context, boolean isFace, String phone, String userName, String ssouid, int fromTag) {
        Intent intent = new Intent(context, LoginIdentificationAct.class);
        intent.putExtra("is_face", isFace);
        intent.putExtra("phone_bind", phone);
        intent.putExtra("user_name", userName);
        intent.putExtra("ssouid", ssouid);
        intent.putExtra("from_tag", fromTag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(2130772090, 2130772095);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

        container = findViewById(R.id.login_identification_container);
        closeView = findViewById(R.id.login_identification_close_view);
        faceTipView = findViewById(R.id.face_tip_view);
        nextButton = findViewById(R.id.login_identification_next_button);

        // Visibility changes only when isFace is true; otherwise the layout's own setting stands.
        if(isFace){
            faceTipView.setVisibility(View.VISIBLE);
        }

        loadingDialog = new LoadingDialog(this);
        smsLayout = new SmsGetLayout(this, smsCallback);
        smsLayout.setSmsLayoutChange(smsLayoutListener);
        smsLayout.showMaskedPhone(phone);
        container.addView(smsLayout);
        // Stays disabled until updateNextState finds both inputs long enough.
        setNextEnabled(false);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void checkLoginOut() {

    }

    @Override
    protected void getIntentData() {
        phoneMinLength = getResources().getInteger(R.integer.phone_length);
        verifyMinLength = getResources().getInteger(R.integer.verify_code_length);
        if (getIntent() != null) {
            isFace = getIntent().getBooleanExtra("is_face", false);
            phone = getIntent().getStringExtra("phone_bind");
            userName = getIntent().getStringExtra("user_name");
            ssouid = getIntent().getStringExtra("ssouid");
            fromTag = getIntent().getIntExtra("from_tag", -1);
        }
        // A missing phone or ssouid is only logged, and the screen still opens.
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(ssouid)){
            Logger.error(logTag,"数据有误,无法身份验证");
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_identification);
    }

    @Override
    protected void bindListeners() {
        faceTipView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130772095, 2130772092);
    }

    private void updateNextState(){
        String phoneNum = smsLayout.getPhoneEdtString();
        String verifyCode = smsLayout.getVerEdtString();
        // Example: with a phone length P and a code length V from resources, the button turns on
        // only when the typed phone has at least P characters and the code at least V. Empty or
        // null values fail before the length is read.
        setNextEnabled(!TextUtils.isEmpty(phoneNum)&&phoneNum.length() >= phoneMinLength&&!TextUtils.isEmpty(verifyCode)&&verifyCode.length()>=verifyMinLength);
    }

    /**
     * 验证手机号
     */
    private void verifyCode(String phone,String verifyCode){
        // Non-cancelable loading dialog; the outcome goes to IdentifyVerifyCallback.
        if (loadingDialog != null) {
            loadingDialog.setMessage(getResources().getString(R.string.device_change_loading));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        LoginApi.getInstance().verifyIdentity(phone,verifyCode, new IdentifyVerifyCallback(this));
    }

    private void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        nextButton.setBackgroundResource(enabled ? R.drawable.login_button_bg_enabled : R.drawable.login_button_bg_disabled);
    }

    /**
     * 输入中的每个回调方法中判断手机号
     */
    final void onPhoneTextChanged(String phone) {
        // An empty phone disables next at once; otherwise both lengths are checked.
        if (TextUtils.isEmpty(phone)) {
            setNextEnabled(false);
        } else {
            updateNextState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter shadows the field, hence this.requestCode. Any other code, or a result
        // other than RESULT_OK, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == this.requestCode && resultCode == RESULT_OK){
            // Starts the device change with the same account data, then finishes so that going
            // back does not return here.
            LoginDeviceChangeAct.start(this,userName,ssouid,fromTag);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.login_identification_close_view:
                finish();
                break;
            case R.id.face_tip_view:
                // ssouid is handed to face detection, and the result arrives in onActivityResult.
                CdelFaceDetectActivity.startForResult(this, "DETECT", 1,ssouid);
                break;
            case R.id.login_identification_next_button:
                String verifyCode = smsLayout.getVerEdtString();
                // Only emptiness is checked here; the length check already gated the button.
                if(TextUtils.isEmpty(verifyCode)){
                    ToastUtils.showToast(this,R.string.verify_code_invalid);
                    return;
                }
                // Sends the bound phone from the intent together with the typed code.
                verifyCode(phone,verifyCode);

                break;
        }
    }

}
