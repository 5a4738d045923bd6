package com.obdera.accmobile.newexam.view;

import com.obdera.accmobile.exam.entity.SkinChangeEvent;

import com.obdera.accmobile.skin.loader.manager.SkinManager;

import org.simple.eventbus.EventBus;

/**
 * 类：皮肤加载回调<br/>
 */
class SkinChangeCallback implements SkinManager.SkinLoadListener {
    final FontSizePopup popup;

    SkinChangeCallback(FontSizePopup fontSizePopup) {
        this.popup = fontSizePopup;
    }

    @Override // com.obdera.accmobile.skin.loader.manager.SkinManager.SkinLoadListener
    public void onSuccess() {
        SkinChangeEvent skinChangeEvent = new SkinChangeEvent();
        skinChangeEvent.setIsChange(0);
        // Subscribers must listen on this exact tag string; the event carries change flag 0.
        EventBus.getDefault().post(skinChangeEvent, "skin_change_event_tag");
    }

    @Override // com.obdera.accmobile.skin.loader.manager.SkinManager.SkinLoadListener
    public void onError() {
    }
}
