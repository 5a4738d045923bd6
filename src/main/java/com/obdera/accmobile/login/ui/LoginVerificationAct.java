/*
 * Lets the user enter an SMS verification code for the phone number passed as the "phone" extra.
 * initData reads the number and builds the countdown timer, an AccountPresenter using the
 * inherited login callback, and a LoginRequester for SMS. refreshView shows the keyboard, puts the
 * number in the title and starts a 60-second countdown on the resend text. updateCountdownText
 * shows either the remaining seconds or the resend prompt and then starts the timer again. Back
 * taps, resend taps and code input go to separate listener objects, and a reset-device event bus
 * message triggers a phone login for the same number.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.presenter.AccountPresenter;
import com.obdera.accmobile.login.LoginRequester;
import com.obdera.accmobile.login.ui.view.VerificationLayoutView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CountdownTimer;

import org.simple.eventbus.Subscriber;

public class LoginVerificationAct
        extends LoginBaseActivity
{
  /**
   * Seconds left before a resend is allowed; any value of 0 or below counts as finished.
   */
  int countdownSeconds2;
  private TextView titleText;
  private ImageView backIcon;
  private TextView countdownText;
  private VerificationLayoutView verificationLayout;
  private CountdownTimer countdownTimer;
  String phone;

  /**
   * Handles the countdown timer's messages and holds a reference to this activity.
   */
  private Handler.Callback timerCallback = new VerificationHandlerCallback(this);
  private LoginRequester.LoginRequestCallback smsCallback = new VerificationRequestListener(this);
  LoginRequester smsSender;
  AccountPresenter presenter;

  final boolean isCountdownFinished()
  {
    return this.countdownSeconds2 <= 0;
  }

  final void startCountdown()
  {
    Logger.debug(this.tag, "验证码倒计时");
    // Each countdown starts at 60 seconds.
    this.countdownSeconds2 = 60;
    updateCountdownText(this.countdownSeconds2);
  }

  public static void start(Context context,String phone )
  {
    Intent intent = new Intent(context, LoginVerificationAct.class);
    intent.putExtra("phone",phone);
    context.startActivity(intent);
  }

  void updateCountdownText(int seconds)
  {
    // When the count has reached zero, the text becomes the resend prompt. Otherwise it shows the
    // remaining seconds, and the timer is started with a 1000L second argument.
    if (isCountdownFinished())
    {
      this.countdownText.setText(R.string.verify_resend);
      this.countdownTimer.start(1);
    }
    else
    {
      // For example, with seconds = 60 the verify_countdown string is formatted with "60".
      this.countdownText.setText(getString(R.string.verify_countdown, new Object[] { String.valueOf(seconds) }));
      this.countdownTimer.start(1, 1000L);
    }
  }

  @Subscriber(tag = "EVENT_TAG_RESET_DEVICE_LOGIN_PHONE_NUM")
  private void onDeviceChange(String event)
  {
    Logger.debug(this.tag, "LoginVerificationAct  onDeviceChange");
    // Acts only once initData and initViews have run, because both fields are null before then.
    if ((this.presenter != null) && (this.verificationLayout != null)) {
      // Logs in again with the same phone number and 0 as the second argument.
      this.presenter.phoneLogin(this.phone, 0);
    }
  }

  @Override
  public void finish()
  {
    super.finish();
    // The exit animation is set right after super.finish() so that it applies to this closing
    // transition.
    overridePendingTransition(2130772095, 2130772092);
  }

  @Override
  public TitleBar createTitleBar()
  {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Set before super.onCreate so that it applies to the entry transition.
    overridePendingTransition(2130772090, 2130772095);
    super.onCreate(savedInstanceState);

  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The timer is null if the activity is destroyed before initData ran; otherwise it is stopped
    // so it does not keep running after destroy.
    if (this.countdownTimer != null) {
      this.countdownTimer.stop(null);
    }
  }

  @Override
  protected void initViews()
  {
    super.initViews();
    this.titleText = ((TextView)findViewById(R.id.login_verification_title_text));
    this.backIcon = ((ImageView)findViewById(R.id.back_icon));
    this.countdownText = ((TextView)findViewById(R.id.countdown_text));
    this.verificationLayout = ((VerificationLayoutView)findViewById(R.id.verification_layout));
  }

  @Override
  protected void refreshView()
  {
    super.refreshView();
    this.verificationLayout.showKeyboard();
    this.titleText.setText(phone);
    // Every refreshView restarts the countdown from 60, even if one was already running.
    startCountdown();
  }

  @Override
  protected void initData()
  {
    super.initData();
    if(getIntent()!=null){
      // phone stays null if the extra is missing, and the title then shows no text.
      phone= getIntent().getStringExtra("phone");
    }
    this.countdownTimer = new CountdownTimer(this.timerCallback);
    // loginCallback is inherited from LoginBaseActivity, so login results go through the base
    // class.
    this.presenter = new AccountPresenter(this.context, this.loginCallback);
    this.smsSender = new LoginRequester(this, this.smsCallback);
  }

  @Override
  protected void initContentView()
  {
    super.initContentView();
    setContentView(R.layout.activity_login_verification);
  }

  @Override
  protected void setListeners()
  {
    super.setListeners();
    this.backIcon.setOnClickListener(new VerificationBackListener(this));
    this.countdownText.setOnClickListener(new VerificationResendListener(this));
    this.verificationLayout.setOnInputListener(new VerificationCodeListener(this));
  }

}
