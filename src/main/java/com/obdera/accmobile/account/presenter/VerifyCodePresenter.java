/*
 * Handles the phone-code part of a form. submitPasswordChange reads the phone from the first input
 * and asks RegisterController to send either a verification code or a login message.
 * validateInputs checks the phone, the code from the second input and the network. Problems are
 * reported by toast, not returned, except for validateInputs' false.
 */
package com.obdera.accmobile.account.presenter;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

public class VerifyCodePresenter {
    public static String TYPE_OLD = "old";
    public static String TYPE_NEW = "new";
    /**
     * Created once per presenter from the same context; every send and code check goes through it.
     */
    private RegisterController helper;
    private Context context;

    private EditText primaryInput;
    private TextView actionView;
    private EditText secondaryInput;

    public VerifyCodePresenter(Context context, EditText primaryInput, TextView actionView, EditText secondaryInput) {
        this.context = context;
        this.primaryInput = primaryInput;
        this.actionView = actionView;
        this.secondaryInput = secondaryInput;
        helper = new RegisterController(this.context);
    }


    /**
     * 发送验证码给用户
     */
    public void submitPasswordChange(String type) {
        String phoneNumber = primaryInput.getText().toString().trim();
        if (phoneNumber.equals(null) || phoneNumber.equals("")) {
            ToastUtils.show(context, R.string.verificationCode_Error3);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.context)) {
            ToastUtils.show(context, R.string.no_internet);
        } else {
            // Only the exact string "old" selects requestVerifyCode; "new", null or any other
            // value sends the login message.
            if (TYPE_OLD.equals(type)) {
                //发送验证码
                helper.requestVerifyCode(phoneNumber, actionView, primaryInput);
            } else {
                // 发送登录短信
                helper.requestLoginMessage(phoneNumber, actionView, primaryInput);
            }

        }
    }

    /**
     * 验证手机号和验证码是否有效
     */
    public boolean validateInputs() {
        String code = secondaryInput.getText().toString().trim();
        String phoneNumber = primaryInput.getText().toString().trim();
        // 验证手机号、验证码
        int message = 0;
        // Checks stop at the first problem: with the phone filled and the code blank, the toast is
        // verify_code_empty and the result false. The network is checked only after isCodeValid
        // accepts the pair.
        if (phoneNumber.equals("") || phoneNumber.equals(null)) {
            message = R.string.verificationCode_Error3;
        } else if (code.equals("") || code.equals(null)) {
            message = R.string.verify_code_empty;
        } else if (!helper.isCodeValid(code, phoneNumber)) {
            message = R.string.verificationCode_Error1;
        } else {
            if (NetworkUtil.isNetworkAvailable(context)) {
                return true;
            } else {
                message = R.string.no_internet;
            }
        }
        // Every path reaching this line has set message to a string resource, so the initial 0 is
        // never shown.
        ToastUtils.show(context, message);
        return false;
    }
}
