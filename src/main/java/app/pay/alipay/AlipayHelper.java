/*
 * Runs an Alipay payment across threads. The constructor binds a PayHandler to the main looper.
 * startThread gives that handler to the PayListener. An order string sent through sendOrderRequest
 * comes back on the main thread, where startPay runs AlipayOrderTask on a worker thread. The task
 * posts the SDK's raw result back to the same handler, which parses it and reports to
 * PayResultCallback. setCallback must be called before any message arrives, because handleMessage
 * drops every message while the callback is null.
 */
package app.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obdera.framework.BaseVolleyApplication;

import pay.ShareStrings;
import pay.util.PayResultMessages;

public class AlipayHelper {
    /**
     * Shared with AlipayOrderTask so its log lines carry the same tag.
     */
    static final String TAG = "AliPayer";

    /**
     * Package-private because AlipayOrderTask builds its PayTask from it; the handler also uses it
     * as the Toast context.
     */
    Activity activity;
    private PayResultCallback callback;
    /**
     * Read by PayThread, which passes the handler to it.
     */
    PayListener listener;
    /**
     * AlipayOrderTask posts its result through this handler, so both threads share the one
     * instance.
     */
    PayHandler handler;

    /**
     * Package-private because AlipayOrderTask tags its result message with it.
     */
    static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final int SDK_SIGN_FAILED = 10;
    /**
     * Despite its name, this code carries an order string that the handler turns into startPay, or
     * into an error when the string is empty.
     */
    private static final int SDK_PARAM_EMPTY = 11;

    public AlipayHelper(Activity activity, PayListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Because it uses the main looper, handleMessage and every PayResultCallback call run on
        // the UI thread, whatever thread sent the message.
        handler = new PayHandler(this, Looper.getMainLooper());
    }

    /**
     * 在新线程中把PayHandler交给PayListener
     */
    public void startThread() {
        // onHandlerReady runs on this new thread, not on the main thread.
        new PayThread(this).start();
    }

    /**
     * Called from handleMessage on the main thread; the SDK pay call blocks, so it runs on its own
     * thread.
     */
    protected void startPay(String orderInfo) {
        AlipayOrderTask t = new AlipayOrderTask(this, orderInfo);
        new Thread(t).start();
    }

    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Static nested class, so it reaches the helper only through the payer field.
     */
    public static final class PayHandler extends Handler {
        private AlipayHelper payer;

        public PayHandler(AlipayHelper payer, Looper mainLooper) {
            super(mainLooper);
            this.payer = payer;
        }

        /**
         * Can be called from any thread; the order reaches startPay only after the main looper
         * delivers this message.
         */
        public void sendOrderRequest(String order) {
            Message msg = Message.obtain();
            msg.what = SDK_PARAM_EMPTY;
            msg.obj = order;
            sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            // With no callback set, even order requests are discarded, so no payment starts.
            if(payer == null || payer.callback == null || payer.activity == null) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.v(TAG, "解析result");
                    String resultInfo = (String) msg.obj;
                    PayResultParser parser = new PayResultParser(resultInfo);
                    String resultStatus = parser.resultStatus;
                    // 9000 表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.v(TAG, "成功");
                        if(payer.callback != null){
                            payer.callback.onPaySuccess();
                        }
                    } else {
                        if(payer.callback != null){
                            // Any status other than "9000", including a null one, is turned into
                            // text by PayResultMessages before it is reported.
                            payer.callback.onPayError(PayResultMessages.getResultMessage(resultStatus));
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // The toast text is the string resource followed directly by msg.obj, joined
                    // by string concatenation.
                    Toast.makeText(
                            payer.activity,
                            BaseVolleyApplication.getInstance().getString(ShareStrings.pay_check_result) + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                case SDK_SIGN_FAILED: {
                    if(payer.callback != null){
                        payer.callback.onPayError(BaseVolleyApplication.getInstance().getString(ShareStrings.pay_get_sign_failed));
                    }
                    break;
                }
                case SDK_PARAM_EMPTY: {
                    String order = (String) msg.obj;
                    // TextUtils.isEmpty is true for both null and "", so a missing order is
                    // reported with the transaction_number_empty string instead of being paid.
                    if (!TextUtils.isEmpty(order)) {
                        payer.startPay(order);
                    } else if (payer.callback != null) {
                        payer.callback.onPayError(BaseVolleyApplication.getInstance().getString(ShareStrings.transaction_number_empty));
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * 发送签名失败的消息
         */
        public void sendSignFailed() {
            // Delivered on the main looper as SDK_SIGN_FAILED, which becomes onPayError with the
            // pay_get_sign_failed string.
            Message msg = Message.obtain();
            msg.what = SDK_SIGN_FAILED;
            sendMessage(msg);
        }
    }

    public interface PayListener{
        void onHandlerReady(PayHandler handler);
    }

    public interface PayResultCallback {
        void onPayError(String error);
        void onPaySuccess();
    }
}
