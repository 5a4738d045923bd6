package com.obdera.player.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppGlobals;

/**
 * The player's saved settings (decoding, speed, mobile-network play, brightness and the handout
 * skin), kept in one preferences file.
 */
public class PlayerConfig {

    private static final String PREFS = "player_config";

    private static final class Holder {
        private static final PlayerConfig INSTANCE = new PlayerConfig();
    }

    public static PlayerConfig getInstance() {
        return Holder.INSTANCE;
    }

    private PlayerConfig() {
    }

    private SharedPreferences prefs() {
        return AppGlobals.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    private void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Window brightness 0..1 last set by a swipe; -1 follows the system. */
    public float getBrightness() {
        return prefs().getFloat("brightness", 0.5f);
    }

    public void setBrightness(float brightness) {
        prefs().edit().putFloat("brightness", brightness).apply();
    }

    /** Whether an error view shows the failing play address (a debugging aid). */
    public boolean isShowPlayUrl() {
        return getBoolean("show_play_url", false);
    }

    /** Surface pixel format: below 0 by CPU, 1 RGBA_8888, anything else RGB_565. */
    public int getPixelFormat() {
        return prefs().getInt("pixel_format", -1);
    }

    /** The system player's surface pixel format, read the same way as {@link #getPixelFormat()}. */
    public int getPixelFormatMode() {
        return prefs().getInt("pixel_format_mode", -1);
    }

    /** Whether playback may start on a mobile network without asking. */
    public boolean isMobileNetworkAllowed() {
        return isMobilePlayAllowed();
    }

    public boolean isMobilePlayAllowed() {
        return getBoolean("mobile_play_allowed", false);
    }

    public void setMobilePlayAllowed(boolean allowed) {
        putBoolean("mobile_play_allowed", allowed);
    }

    /** Whether the software decoder may be used. */
    public boolean isSoftDecodeEnabled() {
        return getBoolean("soft_decode", true);
    }

    /** Whether the next item plays when one ends. */
    public boolean isAutoPlayNext() {
        return getBoolean("auto_play_next", true);
    }

    /** Whether audio plays through the SDK player rather than the system MediaPlayer. */
    public boolean isUseSdkPlayer() {
        return getBoolean("use_sdk_player", false);
    }

    /** Whether the speed-capable player is chosen for audio. */
    public boolean isSpeedPlayerEnabled() {
        return getBoolean("speed_player", true);
    }

    public void setSpeedPlayerEnabled(boolean enabled) {
        putBoolean("speed_player", enabled);
    }

    /** Whether speed playback is on. */
    public boolean isSpeedEnabled() {
        return getBoolean("speed_enabled", true);
    }

    public void setSpeedEnabled(boolean enabled) {
        putBoolean("speed_enabled", enabled);
    }

    public float getSpeed() {
        return prefs().getFloat("speed", 1.0f);
    }

    public void setSpeed(float speed) {
        prefs().edit().putFloat("speed", speed).apply();
    }

    /** The handout text colour, as "#rrggbb". */
    public String getTextColor() {
        return prefs().getString("paper_text_color", "#222222");
    }

    public void setTextColor(String color) {
        prefs().edit().putString("paper_text_color", color).apply();
    }

    /** The handout text colour for the video players' handout view. */
    public String getPaperTextColor() {
        return getTextColor();
    }

    /** The handout background colour, as "#rrggbb"; "#ffffff" is the day skin. */
    public String getBackgroundColor() {
        return prefs().getString("paper_background_color", "#ffffff");
    }

    public void setBackgroundColor(String color) {
        prefs().edit().putString("paper_background_color", color).apply();
    }

    /** The handout font size in percent of the page default (70 large, 130 small). */
    public int getFontSize() {
        return prefs().getInt("paper_font_size", 100);
    }

    public void setFontSize(int size) {
        prefs().edit().putInt("paper_font_size", size).apply();
    }

    /** Whether the audio player's guide popup has been shown; it reads true from its second call. */
    public boolean hasShownGuide() {
        boolean shown = getBoolean("guide_shown", false);
        if (!shown) {
            putBoolean("guide_shown", true);
        }
        return shown;
    }

    /** Whether switching to video may go ahead without a confirm dialog. */
    public boolean isPlayAllowed() {
        return getBoolean("play_allowed", false);
    }

    /** Whether the "save progress" tip has been confirmed once already. */
    public boolean isTipConfirmed() {
        return getBoolean("tip_confirmed", false);
    }

    /** Whether a player-type change asks the audio service to rebuild its player. */
    public boolean needReset() {
        return getBoolean("need_reset", true);
    }
}
