package com.obdera.accmobile.edu.request;

/**
 * Told which item (a region, a subject) the user picked from a list.
 *
 * <p>The pick arrives as {@link #onItemSelect} or {@link #onItemSelected}; a listener implements
 * whichever of the four methods it uses, since each default passes the pick on to the next.
 */
public interface RegionItemListener<T> {

    default void onItemSelect(T item) {
        onItemSelected(item);
    }

    /**
     * @return false when the pick is refused (for example, a subject the user may not switch to)
     */
    default boolean onItemSelected(T item) {
        onResult(item);
        return true;
    }

    default void onResult(T item) {
        onSelected(item);
    }

    default void onSelected(T item) {
    }
}
