package pay;

import com.obdera.accmobile.R;

/**
 * String resource ids of the payment and upgrade messages, taken from the app's R.
 */
public final class ShareStrings {
    public static final int Cancel = R.string.Cancel;
    public static final int Ensure = R.string.Ensure;
    public static final int get_transaction_number_failed = R.string.get_transaction_number_failed;
    public static final int init_fail = R.string.init_fail;
    public static final int install_wx_hint = R.string.install_wx_hint;
    public static final int param_is_null = R.string.param_is_null;
    public static final int pay_cancel = R.string.pay_cancel;
    public static final int pay_check_result = R.string.pay_check_result;
    public static final int pay_dialog_install_union_pay = R.string.pay_dialog_install_union_pay;
    public static final int pay_dialog_title = R.string.pay_dialog_title;
    public static final int pay_failed = R.string.pay_failed;
    public static final int pay_get_sign_failed = R.string.pay_get_sign_failed;
    public static final int pay_loading = R.string.pay_loading;
    public static final int pay_net_error = R.string.pay_net_error;
    public static final int pay_other_error = R.string.pay_other_error;
    public static final int pay_processing = R.string.pay_processing;
    public static final int pay_repeat = R.string.pay_repeat;
    public static final int pay_result_query = R.string.pay_result_query;
    public static final int pay_success = R.string.pay_success;
    public static final int transaction_number_empty = R.string.transaction_number_empty;
    public static final int transaction_verify_failed = R.string.transaction_verify_failed;
    public static final int upgrade_the_latest_version = R.string.upgrade_the_latest_version;

    private ShareStrings() {
    }
}
