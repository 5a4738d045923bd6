package com.obdera.accmobile.newliving.callback;

/**
 * Told by the bullet-comment input bar ({@code SendBarrageEmojiView}) when its input or emoji grid
 * opens or closes and when the viewer turns bullet comments on or off. The bar calls the
 * onInput and onBarrage methods; the live screens name them differently, so each hands on to the
 * other names.
 */
public interface ISendBarrageEmojiViewCallBack {

    /** The input or the emoji grid opened: the controls must stay. */
    default void onInputShow() {
        onBarrageEmojiShow();
    }

    /** The input and the emoji grid closed: the controls may hide again. */
    default void onInputHide() {
        onBarrageEmojiHide();
    }

    /** The viewer turned bullet comments on. */
    default void onBarrageOpen() {
        onDanmuShow();
    }

    /** The viewer turned bullet comments off. */
    default void onBarrageClose() {
        onDanmuHide();
    }

    default void onBarrageEmojiShow() {
        cancelHideTasks();
    }

    default void onBarrageEmojiHide() {
        showFullScreenControls();
    }

    default void onDanmuShow() {
        showDanmu();
    }

    default void onDanmuHide() {
        hideDanmu();
    }

    default void cancelHideTasks() {
    }

    default void showFullScreenControls() {
    }

    default void showDanmu() {
    }

    default void hideDanmu() {
    }
}
