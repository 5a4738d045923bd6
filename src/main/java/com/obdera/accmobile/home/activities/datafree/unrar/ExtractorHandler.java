/*
 * Handler that extractors post listener runnables to; posted runnables run directly, and messages
 * get only the default Handler handling.
 */
package com.obdera.accmobile.home.activities.datafree.unrar;

import android.os.Handler;
import android.os.Message;

class ExtractorHandler extends Handler{
    final  Extractor extractor;

    ExtractorHandler(Extractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
