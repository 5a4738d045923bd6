package com.obdera.accmobile.faq.reponse;

/**
 * Posted (tag "update_isread") when the user has read the Q&amp;A page, so the function grids
 * can clear their unread mark.
 */
public class UpdateIsReadEvent {

    private final boolean read;

    public UpdateIsReadEvent(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }
}
