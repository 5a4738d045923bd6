/*
 * Hooks WXPayTask calls after registering the app and after its payment step.
 */
package app.pay.wxpay;

public interface WXPayCallback {
    void onAppRegistered();
    void onPayFinished();
}
