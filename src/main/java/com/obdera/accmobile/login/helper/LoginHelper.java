package com.obdera.accmobile.login.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.ui.LoginActivity;
import com.obdera.accmobile.login.ui.LoginPhoneActivity;
import com.obdera.accmobile.login.ui.RegisterActivity;

import java.util.regex.Pattern;

/**
 * Opens the sign-in screens, signs the user out and checks phone numbers.
 */
public class LoginHelper {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static void startLogin(Context context) {
        open(context, LoginActivity.class);
    }

    /** Sign-in with a code sent by SMS. */
    public static void openSmsLogin(Context context) {
        open(context, LoginPhoneActivity.class);
    }

    public static void openRegister(Context context) {
        open(context, RegisterActivity.class);
    }

    /** Forgets the signed-in user. */
    public static void logout() {
        SessionFacade.clearLoginInfo();
    }

    public static boolean isPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text.trim()).matches();
    }

    private static void open(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
