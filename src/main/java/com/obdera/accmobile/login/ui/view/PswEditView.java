/*
 * The password step of account login. It inflates a password field and a login button. On tap it
 * gives the account passed at construction and the typed password to a new AccountLoginController,
 * which reports through the supplied LoginCallback.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.account.presenter.AccountLoginController;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.webcast.R;

public class PswEditView extends BaseLoginView implements View.OnClickListener {

    private EditText passwordEdit;
    private Button loginButton;
    private LoginCallback loginHelper;
    private String account;


    /**
     * This constructor builds no views and sets no listener; only the three-argument constructor
     * calls setup.
     */
    public PswEditView(Context context) {
        super(context);
        this.context = context;
    }

    public PswEditView(Context context, LoginCallback helper, String account) {
        super(context);
        this.context = context;
        this.loginHelper = helper;
        this.account = account;
        setup(context);
    }


    @Override
    public void bindListeners() {
        loginButton.setOnClickListener(this);
    }


    @Override
    public void initView(Context context) {
        View pwdView = LayoutInflater.from(context).inflate(R.layout.view_pwd_edit, null);
        passwordEdit = (EditText) pwdView.findViewById(R.id.password_edit);
        loginButton = (Button) pwdView.findViewById(R.id.btn_login);
        addView(pwdView);
    }

    @Override
    protected void setup(Context context) {
        initView(context);
        bindListeners();
    }


    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (v.getId() == R.id.btn_login) {
            // A new controller is created on each tap. The password is passed exactly as typed,
            // including when it is empty.
            AccountLoginController loginController = new AccountLoginController(loginHelper);
            String pwd = passwordEdit.getText().toString();
            loginController.login(account, pwd);
        }
    }

}
