/*
 * A phone-and-SMS-code input block: a phone field with a clear button, a code field, and a
 * get-code button that turns into a countdown. The watchers and listeners are created as fields
 * with this layout and attached in initViews, and the package-visible fields give them access to
 * the views, the requester and SmsChangeListener. The countdown posts message 1 to a
 * CountdownTimer whose callback is built with this layout. After showMaskedPhone fixes the number,
 * the phone field is hidden and getPhoneEdtString returns the stored number.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.LoginRequester;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CountdownTimer;

public class SmsGetLayout extends RelativeLayout {
    protected String logTag = "VerificationSmsLayout";
    protected final int stepSeconds = 1;
    /**
     * The delay between countdown messages. With countdownSeconds at 60, the button text can
     * change about once a second for a minute.
     */
    protected final int tickMillis = 1000;
    protected final int countdownSeconds = 60;
    Context context;

    private EditText codeEdit;
    private TextView getCodeButton;
    private TextView maskedPhoneText;
    ImageView clearPhoneButton;
    EditText phoneEdit;
    private View phoneContainer;
    private CountdownTimer timer;
    /**
     * Field initializers run before the constructor body, so these handlers exist by the time
     * initViews attaches them.
     */
    private Handler.Callback timerCallback = new CountdownHandler(this);
    private View.OnFocusChangeListener focusListener = new FocusClearListener(this);
    TextWatcher phoneWatcher = new ClearButtonWatcher(this);
    TextWatcher codeWatcher = new SmsCodeWatcher(this);
    LoginRequester smsRequester;
    private LoginRequester.LoginRequestCallback sendCallback;

    /**
     * Seconds left. Zero or less counts as finished, which is also the state before any countdown
     * starts.
     */
    int countdown;
    int maxCountdown;
    /**
     * The number stored by showMaskedPhone, returned while the phone field is not visible.
     */
    String phone;

    SmsChangeListener listener;

    /**
     * Set through setSmsLayoutChange and kept in listener.
     */
    public interface SmsChangeListener {
        /** Told each time the phone number field changes. */
        void onPhoneChanged(String phone);

        /** Told each time the code field changes, with the phone number the code is for. */
        void onCodeChanged(String phone);
    }

    public SmsGetLayout(Context context,
                        LoginRequester.LoginRequestCallback callback) {
        super(context);
        this.context = context;
        this.sendCallback = callback;
        // initState must run before initViews, so the timer and requester exist before any
        // attached listener can fire.
        initState();
        initViews();
    }

    /**
     * When the countdown is finished, this restores the button text and posts nothing more.
     * Otherwise it shows the remaining seconds and posts message 1 after tickMillis.
     */
    void updateCountdown(int count) {
        if (isCountdownFinished()) {
            getCodeButton.setText(R.string.login_get_verify_code);
        } else {
            getCodeButton.setText(context.getString(R.string.login_n_seconds_again, String.valueOf(count)));
            timer.sendEmptyMessageDelayed(1, tickMillis);
        }
    }

    private void initState() {
        timer = new CountdownTimer(timerCallback);
        maxCountdown = context.getResources().getInteger(R.integer.max_login_start_countdown);
        smsRequester = new LoginRequester(context, sendCallback);
    }

    /**
     * Keeps the first three and last four characters and formats them through a string resource;
     * for example, 12345678901 gives 123 and 8901. A null value, or one shorter than four
     * characters, throws inside the try and falls back to twelve asterisks.
     */
    private String maskPhone(String phone) {
        String result;
        try {
            String prefix = phone.substring(0, 3);
            String suffix = phone.substring(phone.length() - 4, phone.length());
            result = context.getString(R.string.login_sms_masked_phone, prefix, suffix);
        } catch (Exception e) {
            e.printStackTrace();
            result = "************";
        }
        return result;
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_login_sms_get, this, true);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        getCodeButton = (TextView) findViewById(R.id.get_phone_btn);
        maskedPhoneText = (TextView) findViewById(R.id.phone_text);
        clearPhoneButton = (ImageView) findViewById(R.id.clear_phone_btn);
        phoneContainer = findViewById(R.id.phone_container);

        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        phoneEdit.setOnFocusChangeListener(focusListener);

        clearPhoneButton.setOnClickListener(new ClearTextListener(this));

        getCodeButton.setOnClickListener(new SendCodeClickListener(this));
    }

    final boolean isCountdownFinished() {
        return countdown <= 0;
    }

    public void startCountdown() {
        Logger.debug(logTag, "验证码倒计时");
        // The field is set before updateCountdown, so isCountdownFinished sees 60 and the first
        // delayed message is posted.
        countdown = countdownSeconds;
        updateCountdown(countdownSeconds);
    }

    /**
     * Switches to display-only mode. The masked number is shown and the phone field is made
     * INVISIBLE, which is what getPhoneEdtString checks.
     */
    public void showMaskedPhone(String phone) {
        this.phone = phone;
        maskedPhoneText.setText(maskPhone(phone));
        maskedPhoneText.setVisibility(View.VISIBLE);

        phoneContainer.setVisibility(View.GONE);
        phoneEdit.setVisibility(View.INVISIBLE);
        clearPhoneButton.setVisibility(View.GONE);
    }

    public void showMessage(String message) {
        new MessageToast(context, message).show();
    }


    /**
     * Uses the typed text only while the field is VISIBLE. Otherwise it returns the value kept by
     * showMaskedPhone.
     */
    public String getPhoneEdtString() {
        if (phoneEdit.getVisibility() == View.VISIBLE) {
            return phoneEdit.getText().toString();
        } else {
            return phone;
        }
    }

    public String getVerEdtString() {
        return codeEdit.getText().toString();
    }


    public void setSmsLayoutChange(SmsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the type on the shared smsRequester, so it applies to requests made through it
     * afterward.
     */
    public void setSmsType(int type) {
        smsRequester.setLoginType(type);
    }
}
