/*
 * AsyncTask for one WeChat payment. onPreExecute runs on the main thread: it checks that WeChat is
 * installed and new enough, registers the appId and fires onAppRegistered. doInBackground builds
 * the signed URL, fetches the order and parses the "data" shape. onPostExecute passes the PayReq
 * to WeChat and then calls onPayFinished.
 */
package app.pay.wxpay;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付的异步方式访问服务器，获取订单信息和签名
 * 
 * 
 * */
public class WXPayTask extends AsyncTask<String, Void, PayReq> {

    private Context context;
    private String appId;
    private IWXAPI api;
    WXPayCallback callback;

    public WXPayTask(Context context, String appid, WXPayCallback callback) {
        this.context = context;
        appId = appid;
        this.callback = callback;
    }

    @Override
    protected PayReq doInBackground(String... params) {

    	// execute must get five strings in this order: base URL, key, appId, orderId, productCost.
    	// The first four must be non-empty, and params[4] is read below, so fewer than five
    	// entries throws.
    	if (TextUtils.isEmpty(params[0]) ||
                TextUtils.isEmpty(params[1]) ||
                TextUtils.isEmpty(params[2]) ||
                TextUtils.isEmpty(params[3])){
    		return null;
    	}
    	
        String url = WXHttpClient.buildSignedUrl(params[0], params[1], params[2], params[3], params[4]);
        String entity = WXHttpClient.httpGet(url);
        PayReq req = null;
        if (!TextUtils.isEmpty(entity)) {
            Log.v("WXPay", entity);
            req = WXPayParser.parseDataPayReq(entity);
        } else {
            Log.e("WXPay", "doInBackground:payReq = null!");
        }
        return req;
    }

    @Override
    protected void onPreExecute() {
        // Returns without cancel, so the background request still runs.
        if(context == null || TextUtils.isEmpty(appId)){
        	Log.e("WXPay", "[WXTask]context==null||TextUtils.isEmpty(mAppId)");
        	return;
        }
        api = WXAPIFactory.createWXAPI(context, appId);
        // 检查微信是否已安装
        if (api == null || !api.isWXAppInstalled()) {
            Toast.makeText(context, "您尚未安装微信!", Toast.LENGTH_SHORT).show();
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so onPayFinished
            // does not fire.
            cancel(false);
            return;
        }
        // Compares the installed app's supported API level with the SDK's minimum for payment.
        if (api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            Toast.makeText(context, "您的微信版本过低不支持支付功能!", Toast.LENGTH_SHORT).show();
            cancel(false);
            return;
        }
        // Registration happens before onAppRegistered is called.
        api.registerApp(appId);
        if(callback != null){
            callback.onAppRegistered();
        }

        return;
    }

    @Override
    protected void onPostExecute(PayReq payReq) {
    	if(payReq != null){
        	api.sendReq(payReq);
        	}else{
        		Log.e("WXPay", "onPostExecute:payReq = null!");
        	}
        // Fires whether or not a request was sent, so it marks the end of the task, not a payment
        // result.
        if(callback != null){
            callback.onPayFinished();
        }
    }
}
