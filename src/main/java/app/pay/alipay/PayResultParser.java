package app.pay.alipay;

import android.text.TextUtils;

/**
 * Reads the answer of the Alipay SDK, {@code resultStatus={9000};memo={...};result={...}}: the
 * status code is "9000" for a paid order.
 */
class PayResultParser {

    String resultStatus;

    PayResultParser(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            }
        }
    }

    /** The text between the braces after "key={". */
    private static String valueOf(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }
}
