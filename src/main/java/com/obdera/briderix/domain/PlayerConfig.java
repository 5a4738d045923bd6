/*
 * Holds a set of boolean player options, mostly whether a given control is shown, plus whether
 * playback starts on its own and whether the player opens in full screen. Each option is a plain
 * field with a getter and a setter and no logic between them, so any combination is allowed. The
 * seven-argument constructor fills the first seven options and leaves the rest at their field
 * defaults. The empty constructor leaves every option at its default. Serializable lets a whole
 * configuration be passed along as one value.
 */
package com.obdera.briderix.domain;

import java.io.Serializable;

/**
 * 播放器设置
 */
public class PlayerConfig implements Serializable {
    /**
     * These four have no initializer, so they start false unless the seven-argument constructor or
     * a setter sets them.
     */
    private boolean isShowShare;
    private boolean isShowBuy;
    private boolean isShowChangeAudio;
    private boolean isShowEvaluate;
    private boolean isShowChapter = false;
    private boolean isShowNote = false;
    private boolean isAutoPlay = false;
    private boolean showNoteSetting = false;
    private boolean isShowDefinition = false;
    private boolean isShowCapture = false;
    private boolean isShowNext = false;
    private boolean isShowMoreSettings = false;
    private boolean isShowLock = false;
    /**
     * The only option that defaults to true; both constructors leave it true.
     */
    private boolean isFullScreen = true;


    /**
     * Arguments map in order to the first seven fields. Definition, capture, next, more settings,
     * lock, note setting and full screen keep their defaults, which are all false except full
     * screen, which is true.
     */
    public PlayerConfig(boolean isShowShare,
                        boolean isShowBuy,
                        boolean isShowChangeAudio,
                        boolean isShowEvaluate,
                        boolean isShowChapter,
                        boolean isShowNote,
                        boolean isAutoPlay) {
        this.isShowShare = isShowShare;
        this.isShowBuy = isShowBuy;
        this.isShowChangeAudio = isShowChangeAudio;
        this.isShowEvaluate = isShowEvaluate;
        this.isShowChapter = isShowChapter;
        this.isShowNote = isShowNote;
        this.isAutoPlay = isAutoPlay;
    }


    public PlayerConfig() {
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isShowBuy() {
        return isShowBuy;
    }

    public boolean isShowCapture() {
        return isShowCapture;
    }

    public boolean isShowChangeAudio() {
        return isShowChangeAudio;
    }

    public boolean isShowChapter() {
        return isShowChapter;
    }

    public boolean isShowDefinition() {
        return isShowDefinition;
    }

    public boolean isShowEvaluate() {
        return isShowEvaluate;
    }

    public boolean isShowLock() {
        return isShowLock;
    }

    public boolean isShowMoreSettings() {
        return isShowMoreSettings;
    }

    public boolean isShowNext() {
        return isShowNext;
    }

    public boolean isShowNote() {
        return isShowNote;
    }

    /**
     * Reads showNoteSetting, the one field named without the is prefix; setShowNoteSetting writes
     * it.
     */
    public boolean isShowNoteSetting() {
        return showNoteSetting;
    }

    public boolean isShowShare() {
        return isShowShare;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setShowBuy(boolean showBuy) {
        isShowBuy = showBuy;
    }

    public void setShowCapture(boolean showCapture) {
        isShowCapture = showCapture;
    }

    public void setShowChangeAudio(boolean showChangeAudio) {
        isShowChangeAudio = showChangeAudio;
    }

    public void setShowChapter(boolean showChapter) {
        isShowChapter = showChapter;
    }

    public void setShowDefinition(boolean showDefinition) {
        isShowDefinition = showDefinition;
    }

    public void setShowEvaluate(boolean showEvaluate) {
        isShowEvaluate = showEvaluate;
    }

    public void setShowLock(boolean showLock) {
        isShowLock = showLock;
    }

    public void setShowMoreSettings(boolean showMoreSettings) {
        isShowMoreSettings = showMoreSettings;
    }

    public void setShowNext(boolean showNext) {
        isShowNext = showNext;
    }

    public void setShowNote(boolean showNote) {
        isShowNote = showNote;
    }

    public void setShowNoteSetting(boolean showNoteSetting) {
        this.showNoteSetting = showNoteSetting;
    }

    public void setShowShare(boolean showShare) {
        isShowShare = showShare;
    }
}
