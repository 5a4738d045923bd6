/*
 * Starts a study-card payment by running a login check with a StudyCardTask that carries the card
 * code, Handler and Context. orderNum and actType are not used.
 */
package com.obdera.accmobile.pay;

import android.content.Context;
import android.os.Handler;

import com.obdera.accmobile.login.LoginChecker;

import app.pay.sdk.PayLauncher;

/**
 * 学习卡支付
 *
 */
public class StudyCardProvider implements PayLauncher.Starter
{

    @Override
    public void startPay( Context ct, Handler handler, String orderNum,
                          String actType, String cardCode )
    {
        LoginChecker.checkLogin( new StudyCardTask(this, cardCode, handler, ct));
    }
}
