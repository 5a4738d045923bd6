/*
 * Holds a request code, a result code and an Intent, in the shape of an activity result; unset
 * codes read as 0 and the Intent as null.
 */
package com.obdera.accmobile.login;

import android.content.Intent;

public class LoginResult {
    private int requestCode;
    private int resultCode;
    private Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
