/*
 * Sends the study-card request after the login check and reports through the caller's Handler: a
 * message with what 1 carries the reply body, and what 0 means failure.
 */
package com.obdera.accmobile.pay;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.login.LoginChecker;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ToastUtils;

class StudyCardTask extends LoginChecker.LoginCheckListener
{

    final StudyCardProvider channel;
    final String                  carNum;
    final Handler                 handler;
    final Context                 context;

    StudyCardTask( StudyCardProvider studyCardProvider, String cardNum, Handler studyCardHandler, Context appContext )
    {
        channel = studyCardProvider;
        carNum = cardNum;
        handler = studyCardHandler;
        context = appContext;
    }

    @Override
    public void onSuccess()
    {

        // The card code is added under the key "carNum" to the object referenced by
        // OrderAction.StudyCardPay before getSignedUrl builds the URL from that object.
        final RequestType act = OrderAction.StudyCardPay;
        act.addParam( "carNum", carNum );
        final String urlString = ShopUrlFactory.getInstance().getSignedUrl( act );
        final StringRequest settingRequest = new StringRequest( urlString, new StudyCardResponseListener( this ),
                new StudyCardErrorListener(this) );
        BaseVolleyApplication.getInstance().getRequestQueue().add( settingRequest );

    }

    @Override
    public void onFail( int code )
    {
        // The error code is shown only on the main thread. The what 0 message is sent regardless,
        // so the Handler always learns of the failure.
        if ( LoginChecker.isMainThread() ) {
            ToastUtils.show( context, "error-code:" + code,
                    Toast.LENGTH_LONG );
        }
        handler.sendEmptyMessage( 0 );
    }
}
