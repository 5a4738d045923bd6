package com.obdera.framework.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A plain {@link Handler} on a given looper, for screens that post delayed work to their thread
 * and clear it all on leaving.
 */
public class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }
}
