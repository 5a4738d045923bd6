package com.obdera.accmobile.analytics;

public class RefreshEvent {

    private String value;

    /**
     * Returns this, so the value can be set in the same expression that creates the event.
     */
    public RefreshEvent setValue(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }

    /**
     * The action and the tag are other names for the same value: senders set one, receivers may
     * read another (MainActivity reads the tag of the "refresh_end" event that HomeFragment sets
     * as its action).
     */
    public RefreshEvent setAction(String action) {
        return setValue(action);
    }

    public String getAction() {
        return value;
    }

    public RefreshEvent setTag(String tag) {
        return setValue(tag);
    }

    public String getTag() {
        return value;
    }

    public RefreshEvent setType(String type) {
        return setValue(type);
    }

    public String getType() {
        return value;
    }
}
