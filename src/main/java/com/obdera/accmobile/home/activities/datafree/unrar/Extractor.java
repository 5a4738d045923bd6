/*
 * Base for archive extractors; the Handler is built at construction, so runnables posted to it run
 * on the constructing thread's Looper.
 */
package com.obdera.accmobile.home.activities.datafree.unrar;

import android.os.Handler;

public abstract  class Extractor {
    protected String logTag = getClass().getSimpleName();
    protected Handler handler = new ExtractorHandler(this);

    public abstract void extract(String path, String destDir, String password, ExtractListener listener);

}
