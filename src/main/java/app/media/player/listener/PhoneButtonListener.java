package app.media.player.listener;

/**
 * Told when the phone's back button is pressed on a full-screen player that does not handle it
 * itself.
 */
public interface PhoneButtonListener {

    void onBackClicked();
}
