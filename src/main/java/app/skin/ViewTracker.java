package app.skin;

import android.view.View;

/**
 * Keeps the views that take part in skin changes, so a new skin can be applied to all of them.
 */
public interface ViewTracker {

    ViewTracker add(View view);

    ViewTracker remove(View view);

    /** Applies the current skin to every tracked view (and its children when recursive). */
    void applyAll(boolean recursive);
}
