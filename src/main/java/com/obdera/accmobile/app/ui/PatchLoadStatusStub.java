package com.obdera.accmobile.app.ui;

import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Keeps the outcome of each hot-fix patch load in the static status fields of
 * {@link SophixStubApplication}.
 */
class PatchLoadStatusStub implements PatchLoadStatusListener {

    /** The code a load reports when the patch took effect. */
    private static final int CODE_LOAD_SUCCESS = 1;

    final SophixStubApplication application;

    PatchLoadStatusStub(SophixStubApplication application) {
        this.application = application;
    }

    @Override
    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
        SophixStubApplication.loadMode = mode;
        SophixStubApplication.lastStatusCode = SophixStubApplication.statusCode;
        SophixStubApplication.statusCode = code;
        SophixStubApplication.loaded = code == CODE_LOAD_SUCCESS;
        Log.i("SophixStubApplication", "patch load: mode=" + mode + " code=" + code + " info=" + info
                + " version=" + handlePatchVersion);
    }
}
