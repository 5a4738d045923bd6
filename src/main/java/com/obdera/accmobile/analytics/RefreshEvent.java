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
}
