/*
 * Gives the app one shared entry point to a bound audio playback service. bindService starts and
 * binds the given service class, and ServiceConnectionWrapper stores the binder in the static
 * service field when the connection arrives and registers a PlayerCallbackImpl on it. Each
 * playback and query method then forwards to that remote interface. While no service is connected,
 * remote commands are skipped and queries return fixed defaults, and any RemoteException is
 * printed rather than thrown. A successful bind also registers receivers for screen on/off,
 * media-button and a custom status-bar action on the application context. unbindService reverses
 * all of this and releases the player view.
 */
package com.obdera.briderix.base.audio;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import app.core.AppGlobals;
import com.obdera.framework.log.Logger;
import app.player.AudioAidlInterface;
import app.lib.player.api.AudioManagerCallback;
import app.lib.player.api.AudioPlayerApi;
import com.obdera.briderix.base.PlayerControllerHolder;
import com.obdera.briderix.domain.PlayerItem;

import java.util.List;

/**
 * The type parameter only constrains the service class passed to bindService; the singleton itself
 * is created with a raw type.
 */
public class AudioServiceManager<T extends BaseAudioService> implements AudioPlayerApi {
    /**
     * Receives status, completion and progress events: the navigation methods below and
     * PlayerCallbackImpl read it through the singleton, and it is skipped whenever null.
     */
    public PlayerEventListener listener;
    /**
     * Static, so ServiceConnectionWrapper, a static nested class, can set it on connect and clear
     * it on disconnect; null means no service is connected and every forwarding method skips its
     * remote call.
     */
    public static AudioAidlInterface service;//音频播放服务
    /**
     * Created on each bindService call and handed to the service in onServiceConnected;
     * unbindService removes this same object from the service.
     */
    private PlayerCallbackImpl playerCallback;//音频播放服务回调接口
    /**
     * Result of the last bindService call; unbindService does nothing while it is false.
     */
    private boolean bound;
    /**
     * Passed to the lock-screen receiver when receivers are registered; cleared by unbindService.
     */
    private AudioManagerCallback callback;
    /**
     * Set by callers; PlayerCallbackImpl drives it from service events, and unbindService releases
     * its views and drops it.
     */
    public AudioPlayerView playerView;//音频播放器view
    public LockScreenReceiver lockScreenReceiver = null;
    private NotificationStatusBarReceiver statusBarReceiver = null;
    /**
     * The wrapper most recently passed to bindService; unbinding needs this exact object, and it
     * is nulled once unbound.
     */
    private ServiceConnectionWrapper serviceConnection;

    /**
     * Holder class idiom: the JVM creates INSTANCE lazily and thread-safely the first time
     * getInstance touches the holder.
     */
    private static final class SingletonHolder {
        private static final AudioServiceManager INSTANCE = new AudioServiceManager<>();
    }

    private AudioServiceManager() {
    }

    public static AudioServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns whether the bind request was accepted; the binder itself arrives later through
     * ServiceConnectionWrapper.onServiceConnected, which then calls the conn passed here.
     */
    public boolean bindService(Context context, ServiceConnection conn,
                               Class<T> serviceClass) {
        try {
            if (context == null) {
                Logger.warn("DLAudioManager", "bindService context is null, return!");
                return false;
            }
            Intent audioService = new Intent(context, serviceClass);
            // Because the service is started as well as bound, Android's service rules mean that
            // unbinding alone does not end it; it lives until it is stopped.
            context.startService(audioService);
            final ServiceConnectionWrapper connWrapper = new ServiceConnectionWrapper(conn);
            serviceConnection = connWrapper;
            bound = context.bindService(audioService, connWrapper, Context.BIND_AUTO_CREATE);
            // onServiceConnected registers this object with the service, so it must exist before
            // that callback is delivered.
            playerCallback = new PlayerCallbackImpl();
            // Receivers are registered on each successful bind, replacing earlier ones;
            // unbindService unregisters them.
            if (bound) {
                registerReceivers();
            }
            return bound;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; bound then still holds its earlier value, which comes
        // from a previous bind if the failure happened before the bindService call.
        return bound;
    }

    /**
     * 注册消息接受者
     */
    private void registerReceivers() {
        // Receivers from an earlier bind are removed before the fields are overwritten; otherwise
        // they would stay registered with no reference left to unregister them.
        unregisterQuietly(lockScreenReceiver);
        unregisterQuietly(statusBarReceiver);
        //锁屏触发广播
        lockScreenReceiver = new LockScreenReceiver(callback);
        IntentFilter lockScreenIntent = new IntentFilter();
        lockScreenIntent.addAction(Intent.ACTION_SCREEN_OFF); // 监听锁屏
        lockScreenIntent.addAction(Intent.ACTION_SCREEN_ON); // 亮屏
        // Registered on the application context, the same context used to unregister later; screen
        // on/off broadcasts are only delivered to receivers registered at runtime like this.
        AppGlobals.getApplicationContext().registerReceiver(lockScreenReceiver, lockScreenIntent);

        //通知消息栏触发广播
        statusBarReceiver = new NotificationStatusBarReceiver();
        IntentFilter statusBarIntent = new IntentFilter();
        statusBarIntent.addAction("DL_AUDIO_ACTION_STATUS_BAR");
        statusBarIntent.addAction(Intent.ACTION_MEDIA_BUTTON);
        AppGlobals.getApplicationContext().registerReceiver(statusBarReceiver, statusBarIntent);
    }

    /**
     * Unregisters a receiver of an earlier bind; one that is no longer registered is skipped.
     */
    private void unregisterQuietly(BroadcastReceiver receiver) {
        try {
            if (receiver != null) {
                AppGlobals.getApplicationContext().unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            Logger.warn("DLAudioManager", "receiver was not registered");
        }
    }

    /**
     * Call before bindService: the lock-screen receiver gets the field's value when receivers are
     * registered, and unbindService clears it, so each new bind needs it set again.
     */
    public void setCallback(AudioManagerCallback callback) {
        this.callback = callback;
    }

    /**
     * 释放音频播放资源
     *
     * @param context 上下文
     */
    public void unbindService(Context context) {
        try {
            // Returns early unless a bind was accepted and not yet undone; when bindService
            // returned false, serviceConnection is set but nothing is unbound.
            if (context == null || serviceConnection == null || !bound) {
                Logger.warn("DLAudioManager", "unBindService context is null, return!");
                return;
            }
            if (service != null) {
                try {
                    // The callback is removed while the binder is still connected, before
                    // unbinding drops the link.
                    service.removeCallback(playerCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Must be the same wrapper object that was passed to bindService.
            context.unbindService(serviceConnection);
            // The AIDL reference is cleared here, since onServiceDisconnected does not run on
            // a normal unbind.
            service = null;
            bound = false;
            Logger.info("DLAudioManager", "DLAudioManager unBindService");
            serviceConnection = null;
            if (playerView != null) {
                playerView.releaseViews();
                playerView = null;
            }
            if (callback != null) {
                callback = null;
            }
            if (lockScreenReceiver != null) {
                // Unregistered on the application context, matching where registerReceivers
                // registered it.
                AppGlobals.getApplicationContext().unregisterReceiver(lockScreenReceiver);
                lockScreenReceiver = null;
            }
            if (statusBarReceiver != null) {
                AppGlobals.getApplicationContext().unregisterReceiver(statusBarReceiver);
                statusBarReceiver = null;
                // The shared player controller is cleared only in this branch, that is, when a
                // status-bar receiver was registered.
                PlayerControllerHolder.getInstance().clearPlayerController();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止后台服务
     *
     * @param context 上下文
     */
    public void stopService(Context context) {
        if (context == null) {
            Logger.warn("DLAudioManager", "stopAudioService context is null, return!");
            return;
        }
        // Closing is left to BaseAudioService; this manager's binding state is not changed here.
        BaseAudioService.closeService(context);
    }

    /**
     * 获取跳转的路径
     *
     * @return path
     * @throws PackageManager.NameNotFoundException
     */
    public static String getJumpPath() throws PackageManager.NameNotFoundException {
        // Reads the audio_jump_path entry from the application's manifest meta-data;
        // Bundle.getString returns null when that key is absent.
        return AppGlobals.getApplicationContext().getPackageManager()
                .getApplicationInfo(AppGlobals.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("audio_jump_path");
    }


    /**
     * 获取跳转的service
     *
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static String getJumpService() throws PackageManager.NameNotFoundException {
        // Same lookup as getJumpPath, for the audio_jump_service key.
        return AppGlobals.getApplicationContext().getPackageManager()
                .getApplicationInfo(AppGlobals.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("audio_jump_service");
    }


    /**
     * 设置播放列表及索引
     *
     * @param playerItems 媒体列表
     * @param index       索引
     */
    public void setPlayerItems(List<PlayerItem> playerItems, int index) {
        // A null or empty list is rejected before the index check, so size() below is at least 1.
        if (playerItems == null || playerItems.size() == 0) {
            Logger.warn("DLAudioManager", "setPlayerItems: playerItems null");
            return;
        }
        // Valid indexes are 0 to size-1; for a list of 3, index 3 or -1 is logged and ignored.
        if (index < 0 || index >= playerItems.size()) {
            Logger.warn("DLAudioManager", "setPlayerItems: index error");
            return;
        }
        try {
            if (service != null) {
                // Without a connected service the checked list is silently dropped; nothing keeps
                // it for a later connection.
                service.setPlaylist(playerItems, index);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加监听
     *
     * @param listener 监听
     */
    public void setPlayerListener(PlayerEventListener listener) {
        this.listener = listener;
    }


    public void playNextItem() {
        try {
            if (service != null) {
                service.togglePlayPause();
            }
            // The listener gets the status read right after the service call, or 0 when no service
            // is connected.
            if (AudioServiceManager.getInstance().listener != null) {
                AudioServiceManager.getInstance().listener.onPlayStatusChanged(getPlayStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void playPreviousItem() {
        try {
            if (service != null) {
                service.clearPlaylist();
            }
            if (AudioServiceManager.getInstance().listener != null) {
                AudioServiceManager.getInstance().listener.onPlayStatusChanged(getPlayStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置播放倍速
     *
     * @param speedRate 倍速
     */
    public void setSpeed(float speedRate) {
        Logger.debug("DLAudioManager", "setSpeed: speed -" + speedRate);
        try {
            if (service != null) {
                service.setSpeed(speedRate);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * AB循环
     *
     * @param start        起始点
     * @param duration     循环持续时间
     * @param durationType 循环类型
     */
    public void updateSettings(int start, int duration, int durationType) {
        try {
            if (service != null) {
                service.setLoopRange(start, duration, durationType);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放
     */
    public void play() {
        try {
            if (service != null) {
                service.play();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the item the service is playing.
     */
    public void pauseCurrent() {
        try {
            if (service != null) {
                service.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置
     */
    public void reset() {
        try {
            if (service != null) {
                service.reset();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到指定位置
     *
     * @param position 位置
     */
    public void seekTo(int position) {
        try {
            if (service != null) {
                service.seekTo(position);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        try {
            if (service != null) {
                service.stop();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            if (service != null) {
                service.toggleRepeat();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 快退
     */
    public void rewind() {
        try {
            if (service != null) {
                service.rewind();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 快进
     */
    public void fastForward() {
        try {
            if (service != null) {
                service.fastForward();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上一个
     */
    public void playPrevious() {
        try {
            if (service != null) {
                service.playPrevious();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * The audio screen's "next" button: plays the next item, as {@link #playNext()}.
     */
    public void resume() {
        playNext();
    }

    /**
     * 下一个
     */
    public void playNext() {
        try {
            if (service != null) {
                service.playNext();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public boolean isCompleted() {
        try {
            if (service != null) {
                return service.isPlaying();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean isPaused() {
        try {
            if (service != null) {
                return service.isMuted();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 音频播放时长  秒
     *
     * @return 秒
     */
    public int getDuration() {
        // Queries share one rule: with no connected service or on a RemoteException they return a
        // fixed default, here 0.
        try {
            if (service != null) {
                return service.getDuration();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 音频播放位置 秒
     *
     * @return 秒
     */
    public int getPosition() {
        try {
            if (service != null) {
                return service.getPosition();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 播放倍速
     *
     * @return 倍速，未取到时为 1
     */
    public float getSpeed() {
        try {
            if (service != null) {
                // A reported speed of 0 is treated as normal speed: if the service returns 0 this
                // yields 1; otherwise the value from a second remote call is returned.
                return service.getSpeed() != 0 ? service.getSpeed() : 1;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 1.0f;
    }

    /**
     * 播放媒体
     *
     * @return 媒体
     */
    public PlayerItem getPlayerItem() {
        // Null both when no service is connected and when the remote call fails.
        try {
            if (service != null) {
                return service.getPlayerItem();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 属性
     *
     * @param attribute 属性
     */
    public int getAttribute(int attribute) {
        try {
            if (service != null) {
                return service.getDurationAt(attribute);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 播放类型
     */
    public int getBasePlayerType() {
        try {
            if (service != null) {
                return service.getBasePlayerType();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 播放的状态
     */
    public int getPlayStatus() {
        try {
            if (service != null) {
                return service.getPlayStatus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 播放的状态
     */
    public int getPlayStateOf(int state) {
        try {
            if (service != null) {
                return service.getStateAt(state);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Wraps the caller's connection and keeps the bound service interface up to date.
     */
    public static final class ServiceConnectionWrapper implements ServiceConnection {
        private final ServiceConnection delegate;

        ServiceConnectionWrapper(ServiceConnection delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Logger.info("DLAudioManager", "DLAudioManager onServiceConnected");
            // The static field is set before the caller's onServiceConnected runs, so that
            // callback can already use the manager's forwarding methods.
            service = AudioAidlInterface.Stub.asInterface(binder);
            try {
                if (delegate != null) {
                    // The caller's callback and addCallback share one try block, so an exception
                    // thrown by the caller also skips registering playerCallback.
                    delegate.onServiceConnected(name, binder);
                }
                if (service != null) {
                    // Reads playerCallback through the singleton because this nested class is
                    // static and has no outer instance.
                    service.addCallback(getInstance().playerCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.info("DLAudioManager", "DLAudioManager onServiceDisconnected");
            if (delegate != null) {
                // The caller is told first and service is cleared last, so the caller's
                // onServiceDisconnected still sees the old reference.
                delegate.onServiceDisconnected(name);
            }
            try {
                if (service != null) {
                    service.removeCallback(getInstance().playerCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            service = null;
        }
    }
}
