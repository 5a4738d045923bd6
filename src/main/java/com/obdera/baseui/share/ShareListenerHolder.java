/*
 * Hands out one shared ShareUiListener, created on first use. The second null check, inside the
 * class lock, stops two first callers from each creating one.
 */
package com.obdera.baseui.share;

import com.tencent.tauth.IUiListener;

/**
 * 分享监听器
 */
public class ShareListenerHolder {

    private static IUiListener listener;

    public static IUiListener getListener() {
        if (listener == null) {
            synchronized (ShareListenerHolder.class) {
                if (listener == null)
                    listener = new ShareUiListener();
            }
        }
        return listener;
    }
}
