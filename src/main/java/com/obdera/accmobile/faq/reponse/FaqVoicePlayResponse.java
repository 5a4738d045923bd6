/*
 * Pairs a faqID string with a voice string; each is stored by its setter and returned unchanged by
 * its getter.
 */
package com.obdera.accmobile.faq.reponse;

public class FaqVoicePlayResponse {
    private String faqID;
    private String voice;

    public String getFaqID() {
        return faqID;
    }

    public String getVoice() {
        return voice;
    }

    public void setFaqID(String faqID) {
        this.faqID = faqID;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }


}
