/*
 * Starts an account payment when the pay timer offers a result handler. It runs a login check with
 * an AccountPayTask, which reads this object's context for toasts and its front-money flag and
 * course ids as query values.
 */
package com.obdera.accmobile.pay;

import android.content.Context;

import com.obdera.accmobile.login.LoginChecker;

import pay.flow.PayCallbackTimer;

/**
 * 用于账号支付的下单请求.
 */
public class OrderRequestCallback implements PayCallbackTimer.HandlerProvider
{

    private String tag;
    Context        context;
    String         isFrontMoney;
    String         courseIds;


    /**
     * @param courseids 课程id
     * @param context 用于显示Toast.
     */
    public OrderRequestCallback(String isFront_Money, String courseids, String tag, Context context)
    {
        this.tag = tag;
        this.context = context;
        this.isFrontMoney = isFront_Money;
        this.courseIds = courseids;
    }

    @Override
    public void onHandlerAvailable( PayCallbackTimer.ResultHandler handler )
    {
        LoginChecker.checkLogin( new AccountPayTask(this, handler) );
    }

}
