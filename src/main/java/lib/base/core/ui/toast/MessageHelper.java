package lib.base.core.ui.toast;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.framework.util.ToastUtils;

/**
 * Shows a short message to the user as a toast; an empty message shows nothing.
 */
public class MessageHelper {

    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToast(context, message);
    }
}
