/*
 * Background service that owns the audio controller and turns command intents into playback
 * actions. onCreate builds the BaseAudioPlayerViewController and initialises the notification
 * helper. The static sendCommand and closeService resolve an explicit intent for the service and
 * start or stop it. onStartCommand maps the cmd_audio_service extra to play/pause, next or
 * previous on the controller. playList loads a list and starts one of its entries with a
 * notification.
 */
package com.obdera.briderix.base.audio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.obdera.briderix.base.BaseAudioPlayerViewController;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.framework.log.Logger;

import java.util.List;

public class BaseAudioService extends Service {

    private AudioServiceStub binder = new AudioServiceStub(this);

    /**
     * Action used to find the service when AudioServiceManager has no jump-service action set.
     */
    public static String defaultAction = "cdel.audio_service";

    /**
     * Null until onCreate; each entry point checks isControllerMissing before using it.
     */
    protected BaseAudioPlayerViewController controller;


    /**
     * context发送命令给播放音频服務
     *
     * @param context
     * @param cmd
     */
    public static void sendCommand(Context context, String cmd) {
        // The action is turned into an explicit intent because newer platform releases reject
        // implicit intents for services. A null result or any thrown exception is logged and the
        // command is dropped, so callers never see a failure.
        try {
            // A non-empty jump-service action wins; an empty or null one falls back to
            // defaultAction.
            String action = TextUtils.isEmpty(AudioServiceManager.getJumpService()) ? defaultAction : AudioServiceManager.getJumpService();
            Intent intent = new Intent(action);
            intent = ServiceIntentResolver.toExplicitIntent(context, intent);
            if (intent == null) {
                Logger.error("BaseAudioService", "startCommand is fail because intent==null");
                return;
            }
            intent.putExtra("cmd_audio_service", cmd);
            context.startService(intent);
        } catch (Exception e) {
            Logger.error("BaseAudioService", "startCommand is fail because  " + e.toString());
        }

    }

    /**
     * context停止播放語音服務
     *
     * @param context
     */
    public static void closeService(Context context) {
        // Resolves the same action as sendCommand, so it stops the same service that commands are
        // sent to; failures are only logged.
        try {
            String action = TextUtils.isEmpty(AudioServiceManager.getJumpService()) ? defaultAction : AudioServiceManager.getJumpService();
            Intent intent = new Intent(action);
            intent = ServiceIntentResolver.toExplicitIntent(context, intent);
            if (intent == null) {
                Logger.error("BaseAudioService", "closeService is fail because intent==null");
                return;
            }
            context.stopService(intent);
        } catch (Exception e) {
            Logger.error("BaseAudioService", "closeService is fail because  " + e.toString());
        }

    }

    protected boolean isControllerMissing() {
        if (controller == null) {
            return true;
        }
        return false;
    }


    @Override
    public IBinder onBind(Intent intent) {
        Logger.info( "BaseAudioService", "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("BaseAudioService", "onCreate");
        // setService links the controller back to this service. The notification helper is
        // initialised here so that playList can show a notification later.
        controller = new BaseAudioPlayerViewController(this);
        controller.setService(this);
        NotificationHelper.getInstance().init(this);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        Logger.info("BaseAudioService", "unbindService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("BaseAudioService", "onDestroy");
        NotificationHelper.getInstance().cancel();
        this.stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger.debug( "BaseAudioService", "onTaskRemoved: ");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info( "BaseAudioService", "onStartCommand");
        // Every path returns START_NOT_STICKY, so the system does not recreate the service after
        // killing it. Intents without an action are ignored, and unknown cmd values reach default
        // and do nothing.
        if (isControllerMissing()) return START_NOT_STICKY;
        if (intent == null) return START_NOT_STICKY;
        String action = intent.getAction();
        if (action == null) return START_NOT_STICKY;
        String cmd = intent.getStringExtra("cmd_audio_service");
        switch (cmd) {
            default:
                break;
            case "CMD_START_PAUSE":
                controller.clickPlay();
                break;
            case "CMD_NEXT":
                controller.playNext();
                break;
            case "CMD_PRE":
                controller.playPrevious();
                break;
        }
        return START_NOT_STICKY;
    }


    /************************
     * 播放列表
     *********************/
    public void playList(List<PlayerItem> list, int index) {
        // Rejects a null list or an out-of-range index, for example index 3 for a 3-item list,
        // before the controller is touched.
        if (isControllerMissing()) return;
        if (list == null || index < 0 || index >= list.size()) return;
        // The whole list is handed over before createPlayer, and the same chosen entry is played
        // full screen and shown in the notification.
        controller.setPlayerItemList(list);
        controller.setFullScreen(true);
        controller.createPlayer(list.get(index), 1);
        NotificationHelper.getInstance().showNotification(this, list.get(index));
    }



}
