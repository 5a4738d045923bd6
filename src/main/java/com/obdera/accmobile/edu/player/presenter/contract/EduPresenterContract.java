package com.obdera.accmobile.edu.player.presenter.contract;

/**
 * Marker for the edu presenter; declares nothing.
 */
public interface EduPresenterContract {
}
