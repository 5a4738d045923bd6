package faq.askcontent.callback;

/**
 *
 * 音频播放相关Listener
 */
public interface AudioPlayListener {

    /**
     * 准备完毕，可以开始播放音频
     */
    void onPrepared();

    /**
     * 播放进度发生变化时调用
     * 
     * @param progress 播放进度
     */
    void onProgress(int progress);

    /**
     * 播放异常
     * 
     * @param errorInfo 异常内容
     */
    void onError(String errorInfo);

    /**
     *  播放停止
     */
    void onStop();

    /**
     * Ready to play a clip of the given length in seconds; by default the same as onPrepared().
     */
    default void onPrepared(int seconds) {
        onPrepared();
    }

    /**
     * Playback has started.
     */
    default void onStart() {
    }
}
