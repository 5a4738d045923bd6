/*
 * Hosts video playback inside a FrameLayout. init stops the shared audio service and nests a black
 * render container in mediaView, prepareMedia attaches a fresh render view whose
 * PlayerViewCallback binds its surface to basePlayer, and release removes that view again. Phone,
 * audio-focus, window-focus and preparation callbacks pause or resume playback, reading
 * windowFocused and manualPause so playback restarts only while the window has focus. Orientation
 * changes, back presses and the fullscreen methods all meet in switchWindowMode and setPlayState,
 * which move viewState between 10 and 11. touchLocked blocks these moves, and portraitLocked stops
 * portrait from being requested.
 */
package com.obdera.briderix.base;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.framework.log.Logger;
import app.player.core.PlayerEvent;
import app.player.PlayerSettings;
import app.media.player.listener.PhoneButtonListener;
import app.media.player.listener.SystemEventListener;
import app.media.player.listener.VideoStateListener.IVideoStateListener;
import com.obdera.briderix.base.audio.AudioServiceManager;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.briderix.util.PlayerUtil;
import com.obdera.player.view.PlayerViewHolder;

public class BaseVideoPlayerViewController extends BasePlayerController
        implements SystemEventListener.Callback {
    /**
     * 强制竖屏
     */
    public boolean portraitLocked = false;
    /**
     * 屏幕锁定标志，true锁定屏幕，UI不做响应
     */
    protected boolean touchLocked = false;
    /**
     * 窗口是否获得焦点
     */
    protected boolean windowFocused = true;
    /**
     * Current render view. It is null until addRenderView runs and again after removeRenderView,
     * so the methods that use it outside addRenderView check for null first.
     */
    protected PlayerViewHolder renderView;
    /**
     * Receives onRelease from release and onSizeChanged from onRenderSizeChanged; it may stay
     * null.
     */
    protected IVideoStateListener videoStateListener;
    /**
     * When set, onBackPressed hands back presses to it instead of finishing the activity.
     */
    private PhoneButtonListener phoneButtonListener;
    /**
     * Black container created in init that holds only the render view; removeRenderView clears it,
     * so init must run before any render view is added or removed.
     */
    private FrameLayout renderContainer;

    /**
     * Each constructor ends by calling init, so the render container exists before any other
     * method runs.
     */
    public BaseVideoPlayerViewController(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoPlayerViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseVideoPlayerViewController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 移除当前的播放器对应的renderView
     */
    private void removeRenderView() {
        Logger.info("BaseVideoPlayerViewController", "removeRenderView");
        // The container is cleared before the render view is released, and the reference is nulled
        // so the null checks in other methods see no render view.
        renderContainer.removeAllViews();
        if (renderView != null) {
            renderView.removeRenderCallback();
            renderView.release();
            renderView = null;
        }
    }

    /**
     * 添加播放器对应的renderView
     *
     * @param context
     */
    private void addRenderView(Context context) {
        Logger.info("BaseVideoPlayerViewController", "addRenderView");
        // Removing first keeps at most one render view in the container and drops the previous
        // view's callback.
        removeRenderView();
        renderView = IRenderViewFactory.create(context, true);
        // The callback attaches basePlayer when the surface is created and clears the display when
        // it is destroyed.
        renderView.setRenderCallback(new PlayerViewCallback(this, context));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.
                LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        renderContainer.addView(renderView.getView(), layoutParams);
        // This must run after renderView is assigned, because setAspectRatio returns early on
        // null; it puts the saved ratio on the new view.
        setAspectRatio(PlayerSettings.getInstance().getAspectRatio());
    }

    /**
     * 全屏播放按钮点击触发事件
     */
    public void enterWindowFullscreen() {
        Logger.info("BaseVideoPlayerViewController", "enterWindowFullscreen");
        // Only acts from viewState 10; any other state just logs. setPlayState then moves the view
        // state to 11 and keeps the current playStatus.
        if (viewState != 10) {
            Logger.warning("BaseVideoPlayerViewController", "enterWindowFullscreen no need do fullscreen!");
            return;
        }
        setPlayState(playStatus, 11);
    }

    /**
     * 退出全屏播放按钮点击触发事件
     */
    public void quitWindowFullscreen() {
        Logger.info("BaseVideoPlayerViewController", "quitWindowFullscreen");
        // Mirrors enterWindowFullscreen: it returns when the state is already 10, and otherwise
        // asks for 10, so a state of 11 goes back to 10.
        if (viewState == 10) {
            Logger.warning("BaseVideoPlayerViewController", "quitWindowFullscreen no need quit fullscreen!");
            return;
        }
        setPlayState(playStatus, 10);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Calls playNext and then stopService on the shared AudioServiceManager before any video
        // view is built; createPlayer repeats the same pair.
        AudioServiceManager.getInstance().playNext();
        AudioServiceManager.getInstance().stopService(context);
        renderContainer = new FrameLayout(context);
        renderContainer.setBackgroundColor(Color.BLACK);
        // mediaView must be non-null after super.init. The render container fills mediaView, and
        // mediaView fills this view.
        mediaView.addView(renderContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置当前视频文件大小改变的事件监听
     *
     * @param sp
     * @param width
     * @param height
     */
    @Override
    public void onVideoSizeChanged(PlayerEvent sp, int width, int height) {
        super.onVideoSizeChanged(sp, width, height);
        // Until prepareMedia adds a render view, size changes only reach super and the log.
        if (renderView != null) {
            renderView.setVideoSize(width, height);
        }
        Logger.info("BaseVideoPlayerViewController", "onVideoSizeChanged size: " + width + "," + height);
    }

    /**
     * 电话状态改变的事件监听
     *
     * @param state
     */
    @Override
    public void onPhoneStateChanged(int state) {
        // Idle resumes only through resumeOnWindowFocus with the stored focus flag, and ringing
        // pauses. Other states, such as off-hook, change nothing.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE://电话结束
                resumeOnWindowFocus(windowFocused);
                break;
            case TelephonyManager.CALL_STATE_RINGING://电话响铃
                pause();
                break;
        }
    }

    /**
     * 音频焦点变化的回调
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.info("BaseVideoPlayerViewController", "onAudioFocusChange: " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Regaining focus restarts playback only when the window has focus and the user
                // did not pause by hand. Transient losses fall into default and are ignored.
                if (windowFocused && !manualPause) {
                    play();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                pause();
                break;
            default:
                break;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The first super result is discarded; the state returned is the one taken after playback
        // has been paused.
        super.onSaveInstanceState();
        if (isPlaying()) {
            pause();
        }
        return super.onSaveInstanceState();
    }

    /**
     * 窗口焦点变化时的回调事件，bflag为true表示获得焦点，false表示失去焦点
     */
    @Override
    public void onWindowFocusChanged(boolean bflag) {
        super.onWindowFocusChanged(bflag);
        // The flag is stored before resuming, so onPrepared and onAudioFocusChange later read the
        // current focus.
        windowFocused = bflag;
        resumeOnWindowFocus(windowFocused);
    }

    /**
     * 系统返回按钮事件
     */
    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        // A locked screen ignores the press. From viewState 11 without portraitLocked, the forced
        // switchWindowMode turns LANDSCAPE into PORTRAIT, requests portrait and quits to state 10.
        // Otherwise phoneButtonListener gets the press, or the hosting activity is finished.
        if (!touchLocked) {
            if (viewState == 11 && !portraitLocked) {
                switchWindowMode(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
            } else {
                if (phoneButtonListener != null) {
                    phoneButtonListener.onBackClicked();
                } else {
                    PlayerUtil.getActivity(getContext()).finish();
                }
            }
        }
    }


    /**
     * 设置播放画面显示和视频原始宽高的比例
     *
     * @param aspectRatio
     */
    public void setAspectRatio(int aspectRatio) {
        // With no render view nothing is saved either, so PlayerSettings keeps its old ratio.
        if (renderView == null) {
            Logger.warning("BaseVideoPlayerViewController", "setAspectRatio iRenderView is null, return !");
            return;
        }
        Logger.info("BaseVideoPlayerViewController", "setAspectRatio aspectRatio: " + aspectRatio);
        // Saved first so that render views made later by addRenderView, and createPlayer, read the
        // same ratio back from PlayerSettings.
        PlayerSettings.getInstance().setAspectRatio(aspectRatio);
        renderView.setAspectRatio(aspectRatio);
    }

    /**
     * 设置视频状态监听接口
     *
     * @param sl
     */
    public void setIVideoStateListener(IVideoStateListener sl) {
        this.videoStateListener = sl;
    }

    /**
     * 是否多窗口显示
     *
     * @param isShow
     */
    public void setMultiWidowShow(boolean isShow) {
        // Leaving multi-window: from viewState 11 it runs an unforced landscape switch, which is
        // skipped when touch is locked or auto-rotate is off. It then puts the saved ratio back on
        // the render view.
        if (!isShow) {
            if (viewState == 11) {
                switchWindowMode(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false);
            }
            setAspectRatio(PlayerSettings.getInstance().getAspectRatio());
        } else {
            PlayerUtil.applyDimBehind(getContext());
            // Multi-window always uses ratio 2, applied to the render view only so the saved
            // setting is kept.
            if (renderView != null) {
                renderView.setAspectRatio(2);
            }
        }
    }

    /**
     * 设置返回按键监听事件
     *
     * @param listener
     */
    public void setPhoneButtonListener(PhoneButtonListener listener) {
        phoneButtonListener = listener;
    }

    /**
     * 设置当前render的旋转角度
     *
     * @param degrees
     */
    public void setVideoRotation(int degrees) {
        // The rotation is not stored, so addRenderView does not reapply it to a later render view.
        if (renderView == null) {
            Logger.warning("BaseVideoPlayerViewController", "setVideoRotation iRenderView is null, return !");
            return;
        }
        renderView.setVideoRotation(degrees);
    }

    @Override
    public void prepareMedia() {
        super.prepareMedia();
        // A render view is added only when super.prepareMedia leaves both an item and a player,
        // and each call replaces any earlier render view.
        if (playerItem != null && basePlayer != null) {
            // 添加播放器对应的显示
            addRenderView(getContext());
        }
    }

    /**
     * 释放播放器并移除renderView
     */
    @Override
    public void release() {
        // The player is released before the render view is removed, and the listener hears
        // onRelease last.
        super.release();
        removeRenderView();
        if (videoStateListener != null) {
            videoStateListener.onRelease();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // Passes false, so sensor rotations are followed only when system auto-rotate is on.
        switchWindowMode(orientation, false);
    }

    @Override
    public void createPlayer(PlayerItem item, int windowStatus) {
        super.createPlayer(item, windowStatus);
        // Stops the audio service again for each new player, then reapplies the saved ratio, which
        // reaches only an existing render view.
        AudioServiceManager.getInstance().playNext();
        AudioServiceManager.getInstance().stopService(getContext());
        setAspectRatio(PlayerSettings.getInstance().getAspectRatio());
    }

    @Override
    public void onPrepared(final PlayerEvent iMediaPlayer) {
        super.onPrepared(iMediaPlayer);
        // 如果当前window已失去焦点，则暂停播放
        if (!windowFocused) {
            pause();
        }
    }

    /**
     * 尺寸变化的回调
     *
     * @param player
     * @param width
     * @param height
     */
    @Override
    public void onRenderSizeChanged(PlayerEvent player, int width, int height) {
        super.onRenderSizeChanged(player, width, height);
        if (videoStateListener != null) {
            videoStateListener.onSizeChanged(width, height);
        }
    }

    @Override
    public void onVolumeChanged(PlayerEvent player, float volume) {
        super.onVolumeChanged(player, volume);
    }

    /**
     * 屏幕方向改变时的UI处理接口
     *
     * @param orientation       目标屏幕方向
     * @param playImmediatePort 为true时不受自动旋转设置限制，在横竖屏之间切换
     */
    protected void switchWindowMode(int orientation, boolean playImmediatePort) {
        Logger.info("BaseVideoPlayerViewController", "switchWindowMode");
        // 屏幕锁定时不做响应处理
        if (touchLocked) {
            Logger.info("BaseVideoPlayerViewController", "switchWindowMode !isReadyTouch() or lockscreen~");
            return;
        }

        // The & operator evaluates both sides. An unforced request returns here when auto-rotate
        // is off, while a forced one always goes on.
        if (!PlayerUtil.isAutoRotateEnabled(getContext()) & !playImmediatePort) {
            Logger.info("BaseVideoPlayerViewController", "switchWindowMode !isAutoRotateOn()");
            return;
        }
        // 强制切换时，非全屏切到横屏，全屏切回竖屏
        if (playImmediatePort) {
            if (viewState != 11) {
                Logger.info("BaseVideoPlayerViewController", "SCREEN_ORIENTATION_SENSOR_LANDSCAPE");
                orientation = SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                Logger.info("BaseVideoPlayerViewController", "SCREEN_ORIENTATION_PORTRAIT");
                // When portraitLocked is set at viewState 11, the caller's orientation is kept.
                if (!portraitLocked) {
                    orientation = SCREEN_ORIENTATION_PORTRAIT;
                }
            }
        }
        // Example: a forced call from viewState 10 becomes LANDSCAPE, so landscape is requested
        // and enterWindowFullscreen moves the state to 11. PORTRAIT with portraitLocked set
        // matches no branch, and nothing changes.
        if (orientation == SCREEN_ORIENTATION_PORTRAIT && !portraitLocked) {
            PlayerUtil.getActivity(getContext()).setRequestedOrientation(
                    SCREEN_ORIENTATION_PORTRAIT);// 切换竖屏
            quitWindowFullscreen();// 取消全屏播放
        } else if (orientation == SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            PlayerUtil.getActivity(getContext()).setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_LANDSCAPE);// 切换反向横屏
            enterWindowFullscreen();// 全屏播放
        } else if (orientation == SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            // 反向竖屏不做处理
        } else if (orientation == SCREEN_ORIENTATION_LANDSCAPE) {
            PlayerUtil.getActivity(getContext()).setRequestedOrientation(
                    SCREEN_ORIENTATION_LANDSCAPE);// 切换横屏
            enterWindowFullscreen();// 全屏播放
        } else if (orientation == SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            // A sensor-landscape request is turned into a fixed LANDSCAPE request.
            PlayerUtil.getActivity(getContext()).setRequestedOrientation(
                    SCREEN_ORIENTATION_LANDSCAPE);// 切换横屏
            enterWindowFullscreen();// 全屏播放
        }
    }
}
