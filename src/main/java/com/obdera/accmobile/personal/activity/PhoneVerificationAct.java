/*
 * Takes the SMS code sent to a new phone number and submits the number change. A 60-second
 * countdown on the resend label is driven by updateCountdown, which sends a one-second delayed
 * step message to the TickTimer built with PhoneVerificationCountdownCallback. The countdown field
 * decides when the label switches to its finished text. submitVerifyCode sends the code through
 * MemberBindApi and PhoneBindObserver into handleBindResponse, which on status 1 sets result 10
 * and finishes, and that result makes PhoneEditAct finish too. Resends go through
 * PhoneCodeObserver into handleSmsResponse.
 */
package com.obdera.accmobile.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.widget.dialog.LoadingDialog;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.net.api.MemberBindApi;
import com.obdera.accmobile.personal.bean.BindingPhoneBean;
import com.obdera.accmobile.personal.bean.SendSmsBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.TickTimer;
import com.obdera.framework.util.ToastUtils;

import app.support.JsonHelper;

/**
 * 功能: 手机校验
 */
public class PhoneVerificationAct extends BaseModelFragmentActivity {

    EditText codeInput;

    private TextView titleView;
    private TextView countdownView;
    private Button submitButton;


    private final String TAG = "PhoneVerificationAct";
    /**
     * COUNTDOWN_SECONDS is both the starting count and the first number shown. COUNTDOWN_STEP is
     * the message sent to the timer, and TICK_MS is its delay, giving one tick per second.
     */
    private final int COUNTDOWN_SECONDS = 60;    // 倒计时时间 60秒
    private final int COUNTDOWN_STEP = 1;
    private final int TICK_MS = 1000;            // 一秒的定时器

    private String newPhone;            // 新的 手机号
    private String oldPhone;
    String verifyCode;                   // 验证码

    /**
     * Seconds left; set to COUNTDOWN_SECONDS in init and startCountdown, and read by
     * isCountdownFinished.
     */
    int countdown;                   // 倒计时


    private TickTimer timer;

    private Handler.Callback timerCallback = new PhoneVerificationCountdownCallback(this);

    private String loadingTag = "mLoadingViewDialogTag";
    LoadingDialog loadingDialog;

    /**
     * 验证码 监听
     */
    TextWatcher codeWatcher = new PhoneVerificationTextWatcher(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_phone_verification);

    }


    @Override
    protected void findViews() {
        titleView = (TextView) findViewById(R.id.tv_phone_verification_main_title);
        // 获取验证码  倒计时
        countdownView = (TextView) findViewById(R.id.tv_phone_verification_sms);

        // 提交验证 按钮
        submitButton = (Button) findViewById(R.id.btn_phone_verification_summit);

        // 验证码
        codeInput  = (EditText) findViewById(R.id.et_phone_verification_code);


        // The title names the new number only when that extra was not empty.
        if (!TextUtils.isEmpty(newPhone)) {
            titleView.setText(getString(R.string.phone_tip_2, newPhone));
        }
    }



    @Override
    protected void init() {

        if(getIntent()!=null){
            newPhone = getIntent().getStringExtra("phone_new");
            oldPhone = getIntent().getStringExtra("phone_old");
        }
        // The timer is built with the countdown callback; updateCountdown and onDestroy both use
        // it.
        timer = new TickTimer(timerCallback);
        countdown = COUNTDOWN_SECONDS;

    }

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
        disposables.dispose();
        if (timer != null) {
            // Clearing the timer's messages on destroy keeps further ticks from reaching a closed
            // page.
            timer.removeMessages((Object) null);
        }

    }


    @Override
    protected void updateUI() {
        titleBar.getTitle_text().setText(R.string.phone_ttt_3);
        // Showing the screen starts the countdown at once: the first call shows 60 and schedules
        // the next step.
        updateCountdown(COUNTDOWN_SECONDS);
    }

    @Override
    protected void setListeners() {

        titleBar.getLeft_button().setOnClickListener(new PhoneVerificationCloseListener(this));

        // 提交
        submitButton.setOnClickListener(new PhoneVerificationSubmitListener(this));

        // 发送验证码
        countdownView.setOnClickListener(new PhoneVerifyClickListener(this));

        codeInput.addTextChangedListener(codeWatcher);
    }


    /**
     * 获取验证码
     */
    final void startCountdown() {
        Logger.debug(TAG, "获取验证码");
        // The field must be reset first because updateCountdown checks countdown, not its
        // argument; otherwise a finished countdown would stay finished.
        countdown = COUNTDOWN_SECONDS;
        updateCountdown(countdown);
    }


    public static void start(Context context, String phoneOld, String newPhone) {
        Intent intent = new Intent(context, PhoneVerificationAct.class);
        intent.putExtra("phone_new",newPhone);
        intent.putExtra("phone_old",phoneOld);
        // From an Activity the page starts for a result with request code 10; on success
        // PhoneEditAct then receives result code 10.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * Enabling swaps the background to boread_btn and disabling swaps it back to
     * shape_circle_big_btn, so state and look stay in step.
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
     * 重新发送验证码
     */
    final void resendSmsCode() {
        // Shares the lazily made loading dialog with submitVerifyCode; unlike that method, it
        // starts the request without a network check.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(loadingTag);
            loadingDialog.setFragmentManager(getSupportFragmentManager());
        }
        loadingDialog.showIfNeeded();
        MemberBindApi.getInstance().sendBindSms(SessionFacade.getUid(), newPhone, new PhoneCodeObserver(this));
    }


    /**
     * 重新发送验证码 (the same as {@link #resendSmsCode()})
     */
    final void requestSmsCode() {
        resendSmsCode();
    }


    /**
     * 提交 短信
     */
    final void submitVerifyCode() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showToast(ModelApplication.getContext(), getString(R.string.error_no_network));
            return;
        }
        Logger.debug(TAG, "提交验证码");
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(loadingTag);
            loadingDialog.setFragmentManager(getSupportFragmentManager());
        }
        loadingDialog.showIfNeeded();
        // The code sent is whatever verifyCode holds at this moment, together with the session uid
        // and sid and both numbers.
        MemberBindApi.getInstance().changeBindPhone(SessionFacade.getUid(), SessionFacade.getSid(), oldPhone, newPhone, verifyCode, new PhoneBindObserver(this));
    }


    /**
     * 更换手机号成功后结束页面
     */
    private void finishWithResult() {
        // Result 10 is the value PhoneEditAct.onActivityResult looks for so it closes as well.
        setResult(10);
        finish();
    }


    /**
     * 更换手机号,返回结果操作
     */
    final void handleBindResponse(String result) {
        try {
            BindingPhoneBean bean = JsonHelper.getInstance().fromJson(BindingPhoneBean.class, result);
            if (bean != null && bean.getResult() != null) {
                BindingPhoneBean.BindingPhone binding = bean.getResult();
                String msg = binding.getMsg();
                // On status 1 the server message is shown only if present, and then the page
                // closes. Any other status keeps the page open and shows a message.
                if (binding.getStatus() == 1) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(ModelApplication.getContext(), msg);
                    }
                    finishWithResult();
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        // 无msg返回默认提示
                        msg = getString(R.string.error_exception);
                    }
                    ToastUtils.showToast(ModelApplication.getContext(), msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(ModelApplication.getContext(), getString(R.string.error_exception));
        }
    }


    /**
     * 发送验证码，返回结果操作
     */
    final void handleSmsResponse(String result) {
        try {
            SendSmsBean bean = JsonHelper.getInstance().fromJson(SendSmsBean.class, result);
            if (bean != null && bean.getResult() != null) {
                SendSmsBean.Sms sms = bean.getResult();
                // A successful send shows nothing; only a status other than 1 produces a toast.
                if (sms.getStatus() != 1) {
                    String msg = sms.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        // 无msg返回默认提示
                        msg = getString(R.string.error_exception);
                    }
                    ToastUtils.showToast(ModelApplication.getContext(), msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(ModelApplication.getContext(), getString(R.string.error_exception));
        }
    }

    /**
     * 更新获取验证码的时间
     */
    final void updateCountdown(int time) {
        // The finished test reads the countdown field, not time. Example: with countdown at 60 the
        // label shows 60 and one step is queued a second later. Once countdown reaches 0 the
        // finished text is shown and no step is queued, which ends the ticking.
        if (isCountdownFinished()) {
            // 完成
            countdownView.setText(R.string.phone_tip_3);
            // No further step message is sent once the countdown is finished, and any pending
            // tick is cleared.
            timer.removeMessages((Object) null);
        } else {
            // 开始
            countdownView.setText(getString(R.string.phone_tip_4, String.valueOf(time)));
            timer.sendMessageDelayed(COUNTDOWN_STEP, TICK_MS);
        }
    }

    /**
     * 结束获取验证码
     */
    final boolean isCountdownFinished() {
        // Zero or any negative count counts as finished.
        return countdown <= 0;
    }



}
