package pay.util;

import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;

import pay.ShareStrings;

public class PayResultMessages {

    /**
     * Maps a result code string to a localized message. A null or empty code gets the generic
     * failure text.
     */
    public static String getResultMessage(String resultCode) {
        StringBuilder retMessage = new StringBuilder();
        if (!TextUtils.isEmpty(resultCode)) {
            // 支付成功
            if (resultCode.equals("9000")) {
                retMessage.append(BaseVolleyApplication.getInstance().getString(ShareStrings.pay_success));
            } else if (resultCode.equals("8000")) {
                // 订单处理中
                retMessage.append(BaseVolleyApplication.getInstance().getString(ShareStrings.pay_processing));
            } else if (resultCode.equals("4000")) {
                // 4000 and every code not listed get the same format string, with the raw code
                // filled in.
                retMessage
                        .append(String.format(BaseVolleyApplication.getInstance().getString(ShareStrings.pay_other_error), resultCode));

            } else if (resultCode.equals("5000")) {
                // 重复请求
                retMessage.append(BaseVolleyApplication.getInstance().getString(ShareStrings.pay_repeat));
            } else if (resultCode.equals("6001")) {
                // 取消支付
                retMessage.append(BaseVolleyApplication.getInstance().getString(ShareStrings.pay_cancel));
            } else if (resultCode.equals("6002")) {
                // 网络连接错误
                retMessage.append(BaseVolleyApplication.getInstance().getString(ShareStrings.pay_net_error));
            } else if (resultCode.equals("6004")) {
                // 支付结果需查询确认
                retMessage.append(BaseVolleyApplication.getInstance().getString(ShareStrings.pay_result_query));
            } else {
                retMessage
                        .append(String.format(BaseVolleyApplication.getInstance().getString(ShareStrings.pay_other_error), resultCode));
            }
        } else {
            // 支付失败
            retMessage.append(BaseVolleyApplication.getInstance().getString(ShareStrings.pay_failed));
        }
        // The result is never null; it is always one of the localized strings.
        return retMessage.toString();
    }
}
