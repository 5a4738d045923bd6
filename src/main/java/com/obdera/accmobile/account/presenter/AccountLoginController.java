package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.login.parse.BindService;

/**
 * Presenter used by the classic account login screen.
 */
public class AccountLoginController {

    final static String logTag = "p";
    /**
     * Callback used to update the login UI.
     */
    LoginCallback view;

    /**
     * @param view callback receiving login status updates
     * @desc Creates an interactive login presenter for the account page.
     */
    public AccountLoginController(LoginCallback view) {
        this.view = view;
    }

    /**
     * @param user     account name entered by the user
     * @param password password entered by the user
     * @desc Rejects blank credentials and overly short or long passwords
     *       before the presenter attempts to start the login request.
     */
    private boolean validateCredentials(String user, String password) {
        if (("").equals(user) || user.equals(null)) {
            this.view.onFailure(Messages.emptyAccount);
            return true;
        }
        if (("").equals(password) || password.equals(null)) {
            this.view.onFailure(Messages.invalidPassword);
            return true;
        }
        if (password.length() < 6 || password.length() > 15) {
            this.view.onFailure(Messages.invalidPassword);
            return true;
        }
        return false;
    }

    /**
     * @param user     account name entered by the user
     * @param password password entered by the user
     * @desc Executes the username/password login request and hands the result
     *       to a callback that can interpret the backend code.
     */
    public void login(String user, String password) {
        if (validateCredentials(user, password)) {
            return;
        }
        BindService.registerAccount(user, password, new LoginResultCallback(this));
    }
}
