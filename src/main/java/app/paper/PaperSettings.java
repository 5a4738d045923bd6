/*
 * Stores the paper font size and the day/night flag under fixed keys through the Preferences base
 * class, and exposes them through a single lazily created instance.
 */
package app.paper;

import app.support.Preferences;

/**
 * 讲义相关设置
 */
public class PaperSettings extends Preferences{

    private static final String DL_PLAYER_PAPER_FONT_SIZE = "brideRixPaperFontSize";
    private static final String DL_PLAYER_PAPER_DAY_NIGHT_TAG = "brideRixPaperDayNightTag";

    private PaperSettings() {
    }

    public static PaperSettings getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 设置讲义字号
     * @param progress
     */
    public  void setFontSize(int progress) {
        putInt(DL_PLAYER_PAPER_FONT_SIZE, progress);
    }


    /**
     * 获取讲义字号
     * @return
     */
    public int getFontSize() {
        // Defaults to 100 when no value has been saved.
        return getInt(DL_PLAYER_PAPER_FONT_SIZE,100);
    }

    /**
     * 设置讲义模式
     * @param state
     */
    public  void setDayNightMode(boolean state) {
        putBoolean(DL_PLAYER_PAPER_DAY_NIGHT_TAG,state);
    }

    /**
     * 获取讲义模式
     *
     */
    public boolean isDayNightMode() {
        // Defaults to true when no value has been saved.
        return getBoolean(DL_PLAYER_PAPER_DAY_NIGHT_TAG,true);
    }

    /**
     * Holder class: class initialisation creates the instance once, on the first getInstance call,
     * even when calls are concurrent.
     */
    private static final class SingletonHolder {
        private static final PaperSettings instance  = new PaperSettings();
    }

}
