package com.obdera.dlupdate;

/**
 * Outcome of a check for a newer version of the app: a newer version is offered
 * ({@link #onNeedUpdate()}), none is needed ({@link #onNoUpdate()}), or the check failed
 * ({@link #onError()}). Listeners that only care whether the check went through implement
 * {@link #onSuccess()}, which both outcomes reach by default.
 */
public interface UpdateCallback {

    default void onNeedUpdate() {
        onSuccess();
    }

    default void onNoUpdate() {
        onSuccess();
    }

    default void onSuccess() {
    }

    default void onError() {
    }
}
