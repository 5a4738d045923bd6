/*
 * Collects a new phone number and asks the server to send a binding SMS code to it. The text
 * watcher and submit listener drive setSubmitEnabled and requestSmsCode. The reply comes back
 * through PhoneEditObserver into handleSmsResponse, which opens PhoneVerificationAct with the old
 * and new numbers when the status is 1. A result code of 10 from that screen is passed on and
 * closes this one too, and subscriptions kept through addDisposable are disposed when the page is
 * destroyed.
 */
package com.obdera.accmobile.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.widget.dialog.LoadingDialog;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.net.api.MemberBindApi;
import com.obdera.accmobile.personal.bean.SendSmsBean;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import app.support.JsonHelper;

/**
 * 功能: 更换手机号
 */
public class PhoneEditAct extends BaseModelFragmentActivity {
    private TextView tipView;
    EditText phoneInput;
    private Button submitButton;
    private String oldPhone;
    String newPhone;

    private boolean isEdit;    // 编辑手机号 还是 新设置手机号

    private String loadingTag = "mLoadingViewDialogTag";
    LoadingDialog loadingDialog;

    /** Requests of this page, cancelled when it closes. */
    private final io.reactivex.disposables.CompositeDisposable disposables =
            new io.reactivex.disposables.CompositeDisposable();

    /** Keeps a request's subscription so it is cancelled when the page closes. */
    final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels every subscription still held, so no reply reaches the closed page.
        disposables.dispose();
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_phone_edit);
    }


    @Override
    protected void findViews() {
        //提示
        tipView = (TextView) findViewById(R.id.tv_phone_edit_tip);
        // 编辑框
        phoneInput = (EditText) findViewById(R.id.et_phone_edit);
        // 获取验证码 按钮
        submitButton = (Button) findViewById(R.id.btn_phone_edit_submit);
        // The submit button starts disabled, before any number is typed.
        setSubmitEnabled(false);


        // The old number appears in the tip only in edit mode and only when it is not empty.
        if (isEdit) {
            //设置改绑手机 标题
            titleBar.getTitle_text().setText(R.string.phone_ttt_1);
            if (!TextUtils.isEmpty(oldPhone)) {
                tipView.setText(getString(R.string.phone_tip_1, oldPhone));
                tipView.setVisibility(View.VISIBLE);
            }
        } else {
            tipView.setVisibility(View.GONE);
            //设置绑定手机 标题
            titleBar.getTitle_text().setText(R.string.phone_ttt_2);
        }

    }


    @Override
    protected void init() {
        if (getIntent() != null) {
            oldPhone = getIntent().getStringExtra("phone_old");
            // A missing phone_edit extra defaults to true, so the page opens in edit mode.
            isEdit = getIntent().getBooleanExtra("phone_edit", true);
        }

    }



    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new PhoneEditCloseListener(this));

        phoneInput.addTextChangedListener(phoneWatcher);
        //获取验证码
        submitButton.setOnClickListener(new PhoneEditSubmitListener(this));

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the code PhoneVerificationAct sets after a successful change; passing it on lets
        // the caller of this page see the change too.
        if (resultCode == 10) {
            setResult(10);
            finish();
        }

    }


    public static void start(Context context, String phone, boolean isEdit) {
        Intent intent = new Intent(context, PhoneEditAct.class);
        intent.putExtra("phone_old",phone);
        intent.putExtra("phone_edit",isEdit);
        // From an Activity the page starts for a result with request code 10; from any other
        // context it starts plainly and no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10);
        } else {
            context.startActivity(intent);
        }
    }




    /**
     * 手机号 监听
     */
    TextWatcher phoneWatcher = new PhoneEditTextWatcher(this);

    /**
     * 设置按钮可用状态
     */
    final void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        if (enabled) {
            submitButton.setBackgroundResource(R.drawable.boread_btn);
        } else {
            submitButton.setBackgroundResource(R.drawable.shape_circle_big_btn);
        }
    }


    /**
     * 发送验证码
     */
    final void requestSmsCode() {
        // Without a network only a toast is shown, and neither the dialog nor the request is
        // started.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showToast(ModelApplication.getContext(), getString(R.string.error_no_network));
            return;
        }
        // One loading dialog is created lazily and reused by later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(loadingTag);
            loadingDialog.setFragmentManager(getSupportFragmentManager());
        }
        loadingDialog.showIfNeeded();
        MemberBindApi.getInstance().sendBindSms(SessionFacade.getUid(), newPhone, new PhoneEditObserver(this));
    }

    final void handleSmsResponse(String result) {
        try {
            SendSmsBean bean = JsonHelper.getInstance().fromJson(SendSmsBean.class, result);
            // A null bean or null result does nothing. A status other than 1 shows the server
            // message, or the generic error text when that message is empty.
            if (bean != null && bean.getResult() != null) {
                SendSmsBean.Sms sms = bean.getResult();
                if (sms.getStatus() == 1) {
                    PhoneVerificationAct.start(PhoneEditAct.this, oldPhone, newPhone);
                } else {
                    String msg = sms.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        msg = getString(R.string.error_exception);
                    }
                    ToastUtils.showToast(ModelApplication.getContext(), msg);
                }
            }
        } catch (Exception e) {
            // Any parse or start failure ends in the generic error toast.
            e.printStackTrace();
            ToastUtils.showToast(ModelApplication.getContext(), getString(R.string.error_exception));
        }
    }


}
