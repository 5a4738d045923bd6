/*
 * Checks one form value, chosen by a request code from 12 to 16, and reports through the callback:
 * onFailure with a prompt for the first rule that fails, or onSuccess with the value unchanged.
 * Only args[0] is checked and any further args are ignored.
 */
package com.obdera.accmobile.personal.util;

import android.text.TextUtils;

import com.obdera.accmobile.analytics.ChineseNameChecker;
import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.framework.util.StringUtils;

public abstract class FormValidator {

    public static void validate(int requestCode, LoadCallback<String> callback, String... args) {
        // With no callback, or no args, it returns without calling either callback method.
        if (callback == null) return;
        if (args == null || args.length == 0) return;
        String value = args[0];
        switch (requestCode) {
            case 12:
                // Email: empty is rejected before the format check, so each case reports a
                // distinct message.
                if (TextUtils.isEmpty(value)) {
                    callback.onFailure("请输入您的邮箱");
                    return;
                }
                if (!StringUtils.isEmail(value)) {
                    callback.onFailure("邮箱格式错误");
                    return;
                }
                break;
            case 13:
                if (TextUtils.isEmpty(value)) {
                    callback.onFailure("请输入您的姓名");
                    return;
                }
                // Name must be non-empty and pass ChineseNameChecker.isChinese.
                if (!ChineseNameChecker.isChinese(value)) {
                    callback.onFailure("请输入汉字");
                    return;
                }
                break;
            case 14:
                if (TextUtils.isEmpty(value)) {
                    callback.onFailure("请输入您的昵称");
                    return;
                }
                break;
            case 15:
                if (TextUtils.isEmpty(value)) {
                    callback.onFailure("请输入您的手机号");
                    return;
                }
                break;
            case 16:
                if (TextUtils.isEmpty(value)) {
                    callback.onFailure("请输入您的签名");
                    return;
                }
                // Length counts UTF-16 chars, so 30 passes and 31 fails.
                if (30 < value.length()) {
                    callback.onFailure("内容字数不能大于30个");
                    return;
                }
                break;
            default:
                // Any other request code also returns without calling onSuccess or onFailure.
                return;
        }
        callback.onSuccess(value);
    }
}
