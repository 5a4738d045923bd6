/*
 * Holds a settings entry's title and enabled flag as plain mutable properties; until they are set,
 * they are null and false.
 */
package app.settings2;

public class SettingsItem {
    private boolean enabled;

    private String title;

    public String getTitle() {
        return title;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
