/*
 * Skin-load callback used by FontSizePopup: on success it posts a SkinChangeEvent with isChange 0
 * under the tag "skin_change_event_tag" on the default EventBus, so subscribers to that tag can
 * restyle; start and error do nothing.
 */
package com.obdera.accmobile.newexam.view;

import com.obdera.accmobile.exam.entity.SkinChangeEvent;

import app.skin.SkinListener;

import org.simple.eventbus.EventBus;

/**
 * 类：皮肤加载回调<br/>
 */
class SkinChangeCallback implements SkinListener {
    final FontSizePopup popup;

    SkinChangeCallback(FontSizePopup fontSizePopup) {
        this.popup = fontSizePopup;
    }

    @Override
    public void onStart(String skinName) {
    }

    @Override
    public void onSuccess(String skinName) {
        SkinChangeEvent skinChangeEvent = new SkinChangeEvent();
        skinChangeEvent.setIsChange(0);
        EventBus.getDefault().post(skinChangeEvent, "skin_change_event_tag");
    }

    @Override
    public void onError(String skinName) {
    }
}
