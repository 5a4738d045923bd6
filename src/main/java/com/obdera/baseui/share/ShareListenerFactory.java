package com.obdera.baseui.share;

import com.tencent.tauth.IUiListener;

/**
 * The QQ share listener of the web pages' share action: the one ShareListenerHolder keeps, so the
 * activity results ActivityResultHelper hands to QQ reach it. Its outcome is posted under the
 * "JS_SHARE" tag (see ShareUiListener).
 */
public class ShareListenerFactory {

    public static IUiListener createListener() {
        return ShareListenerHolder.getListener();
    }
}
