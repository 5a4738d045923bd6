/*
 * Shows a short toast of the stored message, using the task's context as it is when run. WXPayTask
 * posts it through runOnUiThread.
 */
package com.obdera.accmobile.pay;

import android.widget.Toast;
import com.obdera.framework.util.ToastUtils;

class WXPayToastRunnable implements Runnable
{
    final WXPayTask task;
    final String message;

    WXPayToastRunnable( WXPayTask wxPayTask, String string )
    {
        task = wxPayTask;
        message = string;
    }

    @Override
    public void run()
    {
        ToastUtils.show( task.context, message, Toast.LENGTH_SHORT );
    }
}
