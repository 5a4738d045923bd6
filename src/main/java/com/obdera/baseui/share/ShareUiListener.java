/*
 * Posts a ShareEvent2 to the default EventBus under the tag "JS_SHARE", with flag "1" on
 * completion and "0" on error. A cancel posts nothing, so subscribers get no event.
 */
package com.obdera.baseui.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.simple.eventbus.EventBus;

/**
 * 实现 IUiListener  发射事件
 */
final class ShareUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
        EventBus.getDefault().post(new ShareEvent2("0", "1"), "JS_SHARE");
    }

    @Override
    public void onError(UiError uiError) {
        EventBus.getDefault().post(new ShareEvent2("0", "0"), "JS_SHARE");
    }

    @Override
    public void onCancel() {

    }
}
