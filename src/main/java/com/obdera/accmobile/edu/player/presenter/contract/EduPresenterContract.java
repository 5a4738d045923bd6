package com.obdera.accmobile.edu.player.presenter.contract;

/**
 * What the edu player screen asks of its presenter: restart the control countdown, and leave the
 * player.
 */
public interface EduPresenterContract {

    void resetCountdown();

    void exitPlayer();
}
