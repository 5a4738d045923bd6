/*
 * Holds the order values of one Alipay payment. Once the pay handler is ready, a login check
 * starts an AlipayTask that sends these values, and parseResult reduces the reply to a code and a
 * sign.
 */
package com.obdera.accmobile.pay;

import android.content.Context;

import com.obdera.accmobile.login.LoginChecker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.alipay.AlipayHelper;

/**
 * 支付宝客户端
 *
 */
public class AlipayProvider implements AlipayHelper.PayListener
{

    String  hbFqNum;
    String  totalFee;
    Context context;
    int     payType       = 0;
    String  isFrontMoney;
    String  courseIds;

    public AlipayProvider(Context ct, String hbfq_num, String totalfee, int pay_type,
                          String isFront_Money, String courseids)
    {
        hbFqNum      = hbfq_num;
        totalFee     = totalfee;
        context      = ct;
        payType      = pay_type;
        isFrontMoney = isFront_Money;
        courseIds    = courseids;
    }


    /**
     * 解析错误信息，返回sign
     *
     * @param response json格式
     * @return {"code":"1","signBack":"..."}
     */
    Map<String, String> parseResult(String response)
    {
        final Map<String,String> result = new HashMap<String,String>();
        // A null reply yields an empty map, whose "code" lookup is null, and the caller treats
        // that as failure.
        if ( response == null ) {
            return result;
        }
        // A code of "1" without signBack makes getString throw after "code" is already "1", and
        // the catch then overwrites it with "0". So {"code":"1","signBack":"s"} gives {code=1,
        // signBack=s}, while {"code":"2"} or malformed JSON gives {code=0}.
        try {
            final JSONObject jsonObject = new JSONObject( response );
            final String code = jsonObject.getString( "code" );
            if ( "1".equals( code ) ) {
                result.put( "code", "1" );
                result.put( "signBack", jsonObject.getString( "signBack" ) );
            }
            else {
                result.put( "code", "0" );
            }
        }catch ( JSONException e ) {
            result.put( "code", "0" );
        }

        return result;
    }


    @Override
    public void onHandlerReady( AlipayHelper.PayHandler handler )
    {
        LoginChecker.checkLogin( new AlipayTask(this, handler) );
    }

}
