/*
 * Holds the values of one UnionPay order. When the manager's handler is ready, it starts a login
 * check with a UnionPayTask, which reads these fields at the moment it builds the request.
 */
package com.obdera.accmobile.pay;

import android.content.Context;

import com.obdera.accmobile.login.LoginChecker;

import pay.flow.UnionPayManager;

/**
 * 该类为银联支付网络请求入口类.
 * 下单使用Volley实现, 网络返回的数据处理是在回调中处理的.
 * 构造函数的第一个参数是Context.
 *
 */
public class PayRequest implements UnionPayManager.HandlerReadyListener
{


    private String appId;
    String unionFqNum;
    String orderId;
    String payMoney;
    Context context;
    /**
     * Written by UnionPayResponseListener from the reply's "exterNalId" when the reply has code
     * "1".
     */
    protected String extraInfo;
    String androidPayType;
    String isFrontMoney;
    String courseIds;

    /**
     * @param ct                    用于Toast显示信息等地方使用.
     */
    public PayRequest(Context ct, String app_id, String order_id, String unionFq_Num, String pay_Money,
                      String isFront_Money, String courseids)
    {
        appId = app_id;
        orderId = order_id;
        unionFqNum = unionFq_Num;
        payMoney = pay_Money;
        context = ct;
        isFrontMoney = isFront_Money;
        courseIds = courseids;
    }

    @Override
    public void onHandlerReady( UnionPayManager.CallbackHandler handler )
    {
        LoginChecker.checkLogin( new UnionPayTask(this, handler) );
    }

    /**
     * androidPayType stays null unless this is called. This setter and the ones below change the
     * sent request only if they are called before the login check succeeds and the URL is built.
     */
    public void setAndroidPayType( String androidpayType ) {
        androidPayType = androidpayType;
    }

    public void setPayMoney( String paymoney ) {
        payMoney = paymoney;
    }

    public void setUnionFqNum( String unionfq ) {
        unionFqNum = unionfq;
    }

    public void setExtraInfo( String extra ) {
        extraInfo = extra;
    }

}
