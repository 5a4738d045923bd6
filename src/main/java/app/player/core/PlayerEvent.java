package app.player.core;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * Video Player Interface
 */

public interface PlayerEvent {

    /**
     * Identifies the implementation. PlayerFactory compares it with the requested type to decide
     * whether to reuse the current player.
     */
    int getPlayerType();

    /**
     * Play the video
     * 播放
     */
    void start();

    /**
     * get speed
     * 获取速度
     */
    float getSpeed();

    /**
     * set speed
     * 设置速度
     */
    void setSpeed(float playerSpeed);

    /**
     * Stops/halts the video playback
     * 停止播放
     */
    void stop();

    /**
     * Pauses the video playback
     * 暂停播放
     */
    void pause();

    /**
     * Access current player position
     * 获取当前播放器位置
     */
    int getCurrentPosition();

    /**
     * Access the duration of the video
     * 访问视频的持续时间
     */
    int getDuration();

    /**
     * Access whether it is playing or not
     * 访问它是否为播放中
     */
    boolean isPlaying();

    /**
     * Sets the data source of the player with the url and optional headers.
     * The player starts asynchronous initialization.
     * 使用url和可选头设置播放器的数据源。播放器启动异步初始化
     */
    void setDataSource(String url, Map<String, String > headers);

    /**
     * Takes a raw Surface, while setDisplay takes a SurfaceHolder. The Exo players keep the last
     * Surface from either in the shared surface field.
     */
    void setSurface(Surface surface);

    /**
     * For the Exo players a null holder detaches video output and leaves the stored surface
     * unchanged.
     */
    void setDisplay(SurfaceHolder surfaceHolder);

    /**
     * Destroys/releases the resources of the current instance.
     * 销毁/释放当前实例的资源。
     */
    void release();

    /**
     * Seeks to a specific position in the stream
     * 搜索流中的特定位置
     * @param position The position to seek to in milliseconds
     * @param position 要搜索的位置(以毫秒为单位)
     */
    void seekTo(int position);

    /**
     * Sets player volume
     * 播放音量
     * @param left The left volume, value from 0.0 to 1.0, 0.0 if muted and 1.0 at maximum
     * @param left 左面后声量，值为0.0到1.0,如果静音，则为0.0，最大为1.0
     *
     * @param right The right volume, value from 0.0 to 1.0, 0.0 if muted and 1.0 at maximum
     * @param right 右面后声量，值为0.0到1.0，如果静音，则为0.0，最大为1.0
     *
     * @return True if the volume has been set, false if the volume is not in the specified 0.0 - 1.0 range
     * @return 如果容量已设置，则为真;如果容量不在指定的 0.0 - 1.0 范围内，则为假
     */
    boolean setVolume(float left, float right);
}
