/*
 * Applies the server's voice flag to the ask screen: isVoice 1 shows the voice button, while 0, a
 * null entity or an error hides it, and the chosen value is stored on askInfo as a string.
 */
package com.obdera.accmobile.faq.activities;

import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.entity.FaqIsVoiceEntity;

class VoiceCheckCallback implements UploadCallback<FaqIsVoiceEntity> {
    final FaqAskActivity activity;

    VoiceCheckCallback(final FaqAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final FaqIsVoiceEntity entity) {
        int isVoice;
        FaqAskInfo info;
        if (entity != null) {
            isVoice = entity.getIsVoice();
            entity.getBoardID();
            // Both branches refresh the input bar, but in opposite order relative to the change to
            // the voice button.
            if (isVoice == 1) {
                this.activity.imagePanel.updateInputBar();
                this.activity.imagePanel.showVoiceButton();
            }
            else if (isVoice == 0) {
                this.activity.imagePanel.hideVoiceButton();
                this.activity.imagePanel.updateInputBar();
            }
            else {
                // unknown voice state: leave the ask info untouched
                return;
            }
            info = this.activity.askInfo;
        }
        else {
            this.activity.imagePanel.hideVoiceButton();
            this.activity.imagePanel.updateInputBar();
            info = this.activity.askInfo;
            // A null entity is treated like isVoice 0.
            isVoice = 0;
        }
        // Example: isVoice 1 stores "1", while values other than 0 and 1 return earlier and store
        // nothing.
        info.setIsVioce(String.valueOf(isVoice));
    }
    
    @Override
    public void onError() {
        this.activity.imagePanel.hideVoiceButton();
        this.activity.imagePanel.updateInputBar();
        this.activity.askInfo.setIsVioce(String.valueOf(0));
    }
}
