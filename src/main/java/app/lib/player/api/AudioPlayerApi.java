package app.lib.player.api;

import com.obdera.briderix.domain.PlayerItem;

import java.util.List;

/**
 * What the app's screens ask of background audio playback.
 */
public interface AudioPlayerApi {

    void setPlayerItems(List<PlayerItem> playerItems, int index);

    void play();

    void stop();

    void seekTo(int position);

    void setSpeed(float speedRate);

    int getDuration();

    int getPosition();

    float getSpeed();

    PlayerItem getPlayerItem();

    int getPlayStatus();
}
