package app.skin;

/**
 * A view (or screen) that re-applies the current skin itself when the skin changes.
 */
public interface SkinView {

    void apply();
}
