/*
 * Form that binds a pending external login (bindType, bindKey) with an account, a phone number and
 * an SMS code. The get-code link asks a VerifyCodePresenter to send a code; that presenter holds
 * the account field, the phone field and the code link. The login button checks the network, the
 * stored code check and that a code was entered, then sends an AccountBinder request. The terms
 * link opens a web page whose address comes from configuration.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.account.presenter.AccountBinder;
import com.obdera.accmobile.account.presenter.VerifyCodePresenter;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;

public class LoginBindPlateView extends BaseLoginView implements View.OnClickListener {

    private Button loginButton;
    private ImageView clearButton;
    private EditText accountEdit;
    private EditText codeEdit;
    private EditText phoneEdit;
    /**
     * Holds the same Context as the inherited context field; the click handlers use this copy.
     */
    private Context context2;
    private String bindKey;
    private int bindType;
    public TextView getCodeView;
    public TextView serviceAgreementView;
    private VerifyCodePresenter codePresenter;
    private LoginCallback callback;

    /**
     * Builds no children and sets no callback; only the four-argument constructor runs init.
     */
    public LoginBindPlateView(Context context) {
        super(context);
        context2 = context;
    }

    public LoginBindPlateView(Context context, LoginCallback callback, int bindType, String bindKey) {
        super(context);
        this.bindType = bindType;
        this.bindKey = bindKey;
        context2 = context;
        this.callback = callback;
        init(context);
    }

    /**
     * Returns true when the input is rejected and reports only the first reason: no network, then
     * a failed LoginPhoneView.isRegisteredNodeValid check on the trimmed phone field text, then an
     * empty trimmed code. callback is called directly, so it must be non-null here.
     */
    private boolean checkInput() {
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.appContext)) {
            callback.onFailure("网络错误");
            return true;
        }
        if (!LoginPhoneView.isRegisteredNodeValid(phoneEdit.getText().toString().trim())) {
            callback.onFailure(Messages.messageEight);
            return true;
        }
        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            callback.onFailure(Messages.messageSeven);
            return true;
        }

        return false;
    }

    public void bindListeners() {
        loginButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        serviceAgreementView.setOnClickListener(this);
    }

    public void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_login_bind_plate, null);
        codeEdit = (EditText) root.findViewById(R.id.et_login_password);
        accountEdit = (EditText) root.findViewById(R.id.et_login_account);
        phoneEdit = (EditText) root.findViewById(R.id.et_login_phone);
        loginButton = (Button) root.findViewById(R.id.btn_login);
        clearButton = (ImageView) root.findViewById(R.id.iv_login_clearPhone);
        getCodeView = (TextView) root.findViewById(R.id.tv_login_get_code);
        serviceAgreementView = (TextView) root.findViewById(R.id.tv_service_agreement);
        // Underlines the terms link, whose text puts the app name from AppInfoUtils inside 《 》
        // brackets.
        serviceAgreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        serviceAgreementView.setText("《" + AppInfoUtils.getAppName(this.context) + "服务条款》");
        addView(root);
        // Built after the children are found, because it takes the account field, the code link
        // and the phone field.
        codePresenter = new VerifyCodePresenter(context, accountEdit, getCodeView, phoneEdit);

    }

    protected void init(Context context) {
        initView(context);
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // For every button here, a tap inside the double-click window is dropped before any branch
        // runs.
        if (ExitTimerUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login: {
                if (!checkInput()) {
                    if (callback != null) {
                        callback.onComplete("");
                    }
                    AccountBinder accountBinder = new AccountBinder(callback);
                    // Sends the raw account and code text, untrimmed, even though checkInput
                    // trimmed the code.
                    accountBinder.bind(bindType, bindKey, accountEdit.getText().toString(), codeEdit
                            .getText().toString(), "1");
                }
                break;
            }
            case R.id.iv_login_clearPhone: {
                break;
            }
            case R.id.tv_login_get_code: {
                codePresenter.submitPasswordChange(VerifyCodePresenter.TYPE_NEW);
                break;
            }
            case R.id.tv_service_agreement: {
                // The address is read from the ACC_SERVICE configuration property and passed as
                // the "url" extra.
                Intent intent = new Intent(context2, PubH5DetailAcitivty.class);
                intent.putExtra("url", ConfigManager.getInstance().getProperties().getProperty(
                        "ACC_SERVICE"));
                context2.startActivity(intent);
            }
        }

    }
}
