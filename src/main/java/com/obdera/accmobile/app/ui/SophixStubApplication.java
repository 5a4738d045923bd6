/*
 * Installs MultiDex and starts the Sophix patch manager while the application's base context is
 * being attached, before any other application code runs. The nested stub class points Sophix at
 * ModelApplication as the real application class.
 */
package com.obdera.accmobile.app.ui;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

public class SophixStubApplication extends SophixApplication {
    private final String logTag = "SophixStubApplication";
    public static int lastStatusCode;
    public static boolean loaded = false;
    public static int loadMode = 0;
    public static int statusCode = -1;

    @SophixEntry(ModelApplication.class)
    @Keep
    static class RealApplicationStub {
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The superclass must attach the context first, because initSophix then calls
        // getPackageManager, which needs that context.
        super.attachBaseContext(context);
        MultiDex.install(this);
        initSophix();
    }

    private void initSophix() {
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // If the package lookup throws, "0.0.0" is used so the patch manager still receives a
            // version string.
            versionName = "0.0.0";
        }
        // Each setter in the chain configures the manager, and initialize is called last. The
        // load-status stub receives this application instance.
        SophixManager.getInstance().setContext(this).setAppVersion(versionName).setAesKey(null).setEnableDebug(false).setPatchLoadStatusStub(new PatchLoadStatusStub(this)).initialize();
    }
}
