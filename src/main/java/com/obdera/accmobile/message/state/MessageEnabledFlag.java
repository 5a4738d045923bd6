package com.obdera.accmobile.message.state;

/**
 * Holds only an in-memory boolean that starts false and is not persisted.
 */
public class MessageEnabledFlag {

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
