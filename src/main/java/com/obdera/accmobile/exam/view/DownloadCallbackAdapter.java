/*
 * Implements SkinManager.SkinLoadListener with empty success and error callbacks while holding a
 * DownloadCallbackOwner reference.
 */
package com.obdera.accmobile.exam.view;

import com.obdera.accmobile.skin.download.core.SkinManager.SkinLoadListener;

class DownloadCallbackAdapter implements SkinLoadListener {

    final DownloadCallbackOwner owner;

    DownloadCallbackAdapter(DownloadCallbackOwner owner){
        this.owner=owner;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }
}
