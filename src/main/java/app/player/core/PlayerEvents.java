package app.player.core;

/**
 * Video Player Events Listener
 */

public interface PlayerEvents {
    /**
     * The player is prepared for playback
     * 按播放准备
     */
    void onPrepared(PlayerEvent player);

    /**
     * The player finished seeking
     * 播放器查找结束
     */
    void onSeekComplete(PlayerEvent player);

    /**
     * The player started/stopped buffering the stream
     * 播放器启动/停止缓冲流
     * By default handed on to {@link #onBufferingUpdate}.
     */
    default void onBuffering(PlayerEvent player, float percent) {
        onBufferingUpdate(player, percent);
    }

    /** Buffering progress, under the name the player controllers implement. */
    default void onBufferingUpdate(PlayerEvent player, float percent) {
    }

    /**
     * The player received a non recoverable error/exception from the stream backend
     * 播放器已从流关闭中接收不可恢复错误/异常
     */
    void onError(PlayerEvent player, int what, int extra);

    /**
     * The player received info from the stream (i.e. metadata)
     * 播放器接收到来自流的信息(即元数据)
     */
    void onInfo(PlayerEvent player, int what, int extra);

    /**
     * The player finished playing the video
     * 播放器的播放结束
     */
    void onCompletion(PlayerEvent player);

    /**
     * The player noticed a video resolution change
     * 播放器注意到视频分辨率变化
     */
    void onVideoSizeChanged(PlayerEvent player, int width, int height);
}
