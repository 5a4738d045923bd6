/*
 * Change-password form with old, new and confirm fields; each field has a clear icon and an eye
 * icon that toggles visibility. initViews finds the views and binds a PasswordToggleHelper to each
 * eye and field pair, and setListeners wires the submit, clear, focus and cancel listeners.
 * submitResetPsw checks the fields in order and, when they pass, fills the shared RESET_PSW
 * request with a uid and both passwords. It then posts that request through a
 * CallbackStringRequest, and the reply goes to ResetPswCallback.
 */
package com.obdera.accmobile.login.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.api.request.ApiRequestBuilder;
import com.obdera.accmobile.api.request.RequestType;
import com.obdera.accmobile.core.net.provider.CallbackStringRequest;
import com.obdera.accmobile.personal.util.PasswordToggleHelper;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.data.config.BaseRequestType;
import com.obdera.framework.util.ToastUtils;

import java.util.Map;

/**
 * 修改密码
 *
 */
public class ResetPswActivity extends BaseModelActivity {


    /**
     * Each clear icon and eye icon belongs to one of the three password fields.
     */
    private ImageView clearConfirmIcon, clearNewIcon, clearOldIcon, eyeOldIcon, eyeNewIcon, eyeConfirmIcon;
    EditText oldPswEdit, newPswEdit, confirmPswEdit;
    Button submitButton;



    /**
     * 密码焦点监听
     */
    private View.OnFocusChangeListener newPswFocusListener = new OldPswFocusListener(this);

    @Override
    protected void init() {
    }

    /**
     * 提交修改密码
     */
    final void submitResetPsw() {
        String resetTips;
        // Every check uses trimmed text, so a field holding only spaces counts as empty and
        // produces its own prompt.
        if (TextUtils.isEmpty(oldPswEdit.getText().toString().trim())) {
            resetTips = "请输入原密码";
            ToastUtils.showText(this, resetTips);

        } else if (TextUtils.isEmpty(newPswEdit.getText().toString().trim())) {
            resetTips = "请输入新密码";
            ToastUtils.showText(this, resetTips);

        } else if (TextUtils.isEmpty(confirmPswEdit.getText().toString().trim())) {
            resetTips = "请输入确认密码";
            ToastUtils.showText(this, resetTips);

        } else if (newPswEdit.getText().toString().trim().equals(confirmPswEdit.getText().toString().trim())) {
            // RESET_PSW is a shared RequestType constant; parameters are added to it directly.
            BaseRequestType resertPsw = RequestType.RESET_PSW;
            // The uid parameter is filled with the value returned by SessionFacade.getOrgName().
            resertPsw.addParam("uid", SessionFacade.getOrgName());
            // Passwords are sent trimmed, so leading and trailing spaces typed by the user are not
            // part of the value sent.
            resertPsw.addParam("newpassword", newPswEdit.getText().toString().trim());
            resertPsw.addParam("oldpassword", oldPswEdit.getText().toString().trim());
            // The URL and the POST parameters are both built from the same request object, each by
            // a new ApiRequestBuilder.
            String requestUrl = new ApiRequestBuilder().getModifyPasswordUrl(resertPsw);
            Map<String, String> params = new ApiRequestBuilder().buildParams(resertPsw);
            CallbackStringRequest stringRequest = new CallbackStringRequest(requestUrl, params, resetCallback);
            stringRequest.execute();

        } else {
            resetTips = "密码不一致";
            ToastUtils.showText(this, resetTips);

        }
    }

    /**
     * Assigned by a field initializer, so it is already non-null whenever submitResetPsw runs.
     */
    private DataCallback<String> resetCallback = new ResetPswCallback(this);


    @Override
    protected void initViews() {
        clearNewIcon = (ImageView) findViewById(R.id.clear_new_icon);
        eyeNewIcon = (ImageView) findViewById(R.id.eye_new_icon);
        clearOldIcon = (ImageView) findViewById(R.id.clear_old_icon);
        eyeConfirmIcon = (ImageView) findViewById(R.id.eye_confirm_icon);
        clearConfirmIcon = (ImageView) findViewById(R.id.clear_confirm_icon);
        eyeOldIcon = (ImageView) findViewById(R.id.eye_old_icon);

        newPswEdit = (EditText) findViewById(R.id.new_psw_edit);
        confirmPswEdit = (EditText) findViewById(R.id.confirm_psw_edit);
        oldPswEdit = (EditText) findViewById(R.id.old_psw_edit);

        submitButton = (Button) findViewById(R.id.reset_psw_submit_button);
        //密码眼睛点击事件
        new PasswordToggleHelper(this).bindToggle(eyeNewIcon, newPswEdit);
        new PasswordToggleHelper(this).bindToggle(eyeConfirmIcon, confirmPswEdit);
        new PasswordToggleHelper(this).bindToggle(eyeOldIcon, oldPswEdit);
        titleBar.getTitle_text().setText("修改密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_reset_psw);
    }


    @Override
    protected void setListeners() {
        submitButton.setOnClickListener(new ResetPswSubmitListener(this));
        // The confirm field's clear icon uses ClearFirstFieldListener, the new field's uses
        // ClearSecondFieldListener, and the old field's uses ClearThirdFieldListener.
        clearConfirmIcon.setOnClickListener(new ClearFirstFieldListener(this));
        clearNewIcon.setOnClickListener(new ClearSecondFieldListener(this));
        clearOldIcon.setOnClickListener(new ClearThirdFieldListener(this));
        // Only the new-password field gets the focus listener.
        newPswEdit.setOnFocusChangeListener(newPswFocusListener);
        titleBar.getLeft_button().setOnClickListener(new ResetPswCancelListener(this));
    }
}
