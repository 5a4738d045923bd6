package com.obdera.accmobile.musicplayer.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.musicplayer.data.MusicPlayerManager;

/**
 * The notification of the background audio player: the lecture playing, with previous,
 * play/pause and next buttons that send the service's "dlmusic." broadcasts.
 */
public class MusicNotificationHelper {

    public static final int NOTIFICATION_ID = 1001001;
    private static final String CHANNEL_ID = "music_player";

    private static MusicNotificationHelper instance;

    public NotificationManager notificationManager;
    private Context context;
    private boolean playing;

    private MusicNotificationHelper() {
    }

    public static synchronized MusicNotificationHelper getInstance() {
        if (instance == null) {
            instance = new MusicNotificationHelper();
        }
        return instance;
    }

    public static void init(Context context) {
        MusicNotificationHelper helper = getInstance();
        helper.context = context.getApplicationContext();
        helper.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && helper.notificationManager != null) {
            helper.notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "听课", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Shows (or updates) the notification, with the play button as playing or paused. */
    public static void show(boolean playing) {
        MusicNotificationHelper helper = getInstance();
        helper.playing = playing;
        helper.post();
    }

    /** Shows the notification again as it last was. */
    public static void refresh() {
        getInstance().post();
    }

    public static void hide() {
        MusicNotificationHelper helper = getInstance();
        if (helper.notificationManager != null) {
            helper.notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    public static void release() {
        hide();
        MusicNotificationHelper helper = getInstance();
        helper.notificationManager = null;
        helper.context = null;
    }

    private void post() {
        if (context == null || notificationManager == null) {
            return;
        }
        Video video = MusicPlayerManager.getCurrentVideo();
        String title = video != null && video.getVideoName() != null ? video.getVideoName() : "";
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(title)
                .setOngoing(playing)
                .addAction(android.R.drawable.ic_media_previous, "上一讲", action("dlmusic.action_media_previous", 1))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        playing ? "暂停" : "播放", action("dlmusic.action_media_play", 2))
                .addAction(android.R.drawable.ic_media_next, "下一讲", action("dlmusic.action_media_next", 3))
                .setContentIntent(action("dlmusic.action_media_notify_open", 4))
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private PendingIntent action(String action, int requestCode) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
