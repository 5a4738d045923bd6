package app.question.library.adapter.base;

/**
 * Told when the user follows or unfollows something from a list, with the kind of thing: 1 a
 * topic, 2 a user.
 */
public interface AttentionChangeListener {

    /** The user started following a thing of the given kind. */
    void onItemSelected(int kind);

    /** The user stopped following a thing of the given kind. */
    void onItemDeleted(int kind);
}
