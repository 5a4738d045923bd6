package lib.core.pay.view;

/**
 * A pay or confirm-order screen that hears the result of a study card payment (recharge) started
 * through StudyCardPayHelper.
 */
public interface ConfirmOrderView {

    void onRechargeSuccess();

    void onRechargeFailed();
}
