package app.pay.sdk;

import android.content.Context;
import android.os.Handler;

/**
 * Entry to the pay channels that the app starts itself (such as the study card): a channel is a
 * {@link Starter}, and reports its result to the handler it is given.
 */
public class PayLauncher {

    /**
     * Starts one payment. The channel sends handler message 1 with the server's reply as obj, or
     * message 0 when the payment could not be made.
     */
    public interface Starter {
        void startPay(Context context, Handler handler, String orderNum, String actType, String cardCode);
    }
}
