package app.question.lib;

/**
 * Dimension ids of the question library's views.
 */
public final class DimenRes {

    public static final int hp_loading_heigh = R.dimen.hp_loading_heigh;

    private DimenRes() {
    }
}
