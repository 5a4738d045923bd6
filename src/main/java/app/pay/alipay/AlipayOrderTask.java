/*
 * Makes one Alipay SDK pay call for an order string off the main thread, then posts the raw result
 * string to the owner's handler as SDK_PAY_FLAG for parsing.
 */
package app.pay.alipay;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

/**
 * alipay支付接口调用的异步线程
 * 阻塞调用
 */
class AlipayOrderTask implements Runnable{
    final AlipayHelper owner;
    final String orderInfo;

    AlipayOrderTask(AlipayHelper owner , String orderInfo) {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(owner.activity);
        String result = alipay.pay(orderInfo, true);
        Log.v(AlipayHelper.TAG, "得到result");

        Message msg = new Message();
        msg.what = AlipayHelper.SDK_PAY_FLAG;
        msg.obj = result;
        // sendMessage moves delivery to the main looper, so the result is parsed on the UI thread.
        owner.handler.sendMessage(msg);
        Log.v(AlipayHelper.TAG, "发送result");
    }
}
