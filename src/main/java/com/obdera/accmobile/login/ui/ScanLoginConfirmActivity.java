/*
 * Confirmation screen shown after a login QR code has been scanned. The screen registers with the
 * default EventBus when its layout is set and unregisters in onDestroy; a "CHANGEUI" event either
 * switches it to the expired state or closes it. A tap on the login button confirms the login
 * through AccountPresenter when the code is still valid, the user is signed in and the network is
 * up. It starts the login flow when the user is not signed in, and opens ScanMainActivity to scan
 * again once the code has expired. The cancel text asks for the login to be cancelled and closes
 * the screen.
 */
package com.obdera.accmobile.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.presenter.AccountPresenter;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.scan.entity.ScanLoginEvent;
import com.obdera.accmobile.scan.ui.ScanMainActivity;
import com.obdera.framework.util.NetworkUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 扫描二维码登录确认界面
 */
public class ScanLoginConfirmActivity extends BaseModelFragmentActivity implements View.OnClickListener {
    /**
     * Starts true; showExpiredState is the only place that sets it to false, and nothing in this
     * class sets it back.
     */
    private boolean qrValid = true;
    private Button loginBtn;

    @Override
    protected void findViews() {
        titleText = (TextView) findViewById(R.id.scan_login_confirm_title_text);
        tipText = (TextView) findViewById(R.id.tip_text);
        reMarkText = (TextView) findViewById(R.id.tv_cancel);
        loginQrImage = (ImageView) findViewById(R.id.login_qr_image);
        loginBtn2 = (Button) findViewById(R.id.login_btn2);
        // loginBtn and loginBtn2 point to the same login_btn2 view; one is used for its click
        // listener and the other for its text.
        loginBtn = (Button) findViewById(R.id.login_btn2);
        titleBar.getTitle_text().setText("扫描二维码登录");

        // A view keeps only one click listener, so if setListeners runs later, its
        // ScanLoginCancelListener replaces this one.
        titleBar.getLeft_button().setOnClickListener(this);
    }

    @Override
    protected void init() {
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (v.getId() == R.id.login_btn2) {
            // Once the code has expired, the same button opens the scanner instead of confirming.
            if (qrValid) {
                if (SessionFacade.isSignedIn()) {
                    if (NetworkUtil.isConnected(ModelApplication.getAppContext())) {
                        // Confirms the scanned login for the account already signed in.
                        new AccountPresenter(this, null, true).confirmLogin();
                    } else {
                        EbookUtils.showCenterToast(ModelApplication.getAppContext(), "请连接网络");
                    }
                } else {
                    // A user who is not signed in is sent to the login screen first.
                    LoginUtils.startLoginWithFlag(this, true);
                }
            } else {
                Intent intent = new Intent(this, ScanMainActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            // The cancel request is sent before the screen closes.
            EbookUtils.requestCancelLogin();
            this.finish();

        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in setContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接受二维码失效或者登录结束的事件
     *
     * @param event 接受事件
     */
    @Subscriber(tag = "CHANGEUI")
    public void onEventMainThread(ScanLoginEvent event) {
        // Messages other than "changeUI" and "finish", including null, are ignored.
        if ("changeUI".equals(event.getMsg())) {
            showExpiredState();
        } else if ("finish".equals(event.getMsg())) {
            finish();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan_login_confirm);
        // Registered right after the layout is set, so events can arrive once the views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {
        loginBtn.setOnClickListener(this);
        titleBar.getLeft_button().setOnClickListener(new ScanLoginCancelListener(this));
        reMarkText.setOnClickListener(this);
        reMarkText.setClickable(true);
    }

    @Override
    protected void updateUI() {

    }

    /**
     * 当前二维码失效的处理
     */
    public void showExpiredState() {

        // Clearing the flag is what switches the login button's click to the rescan branch.
        qrValid = false;

        titleText.setText("二维码失效");
        tipText.setText("请在电脑上刷新二维码，重新扫描");
        loginQrImage.setBackgroundResource(R.drawable.login_qr_expired);
        loginBtn2.setText("重新扫描");
        // INVISIBLE hides the cancel text but keeps its space in the layout.
        reMarkText.setVisibility(View.INVISIBLE);
    }

    /**
     * Assigned in findViews and changed by showExpiredState.
     */
    private Button loginBtn2;
    private TextView titleText, tipText, reMarkText;
    private ImageView loginQrImage;

}
