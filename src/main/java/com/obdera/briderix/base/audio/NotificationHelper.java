/*
 * Builds and posts the player's ongoing status-bar notification from a custom RemoteViews layout
 * that shows the item title, a play or pause icon, and previous, next and play buttons that fire
 * broadcasts, while tapping the body opens the activity named by
 * AudioServiceManager.getJumpPath(). init has to run first: both show methods skip posting while
 * notificationManager is null, and buildNotification uses it to register the channel on Android O
 * and later. Both show methods post under one id, so each call replaces the previous notification,
 * and cancel clears all of the app's notifications.
 */
package com.obdera.briderix.base.audio;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.obdera.framework.log.Logger;
import app.player.DrawableIds;
import app.player.IdRes;
import app.player.LayoutRes;
import com.obdera.briderix.domain.PlayerItem;

/**
 * 通知管理
 */

public class NotificationHelper {

    /**
     * Shared by the channel created on Android O and later and by the builder, so the notification
     * is posted into that channel.
     */
    private final String channelId = "briderix_channel";
    private final String channelName = "网校播放器";

    /**
     * Set only by init and stays null until then.
     */
    private NotificationManager notificationManager;

    /**
     * The holder class is loaded on the first call, so the single instance is built lazily and
     * exactly once by the class loader.
     */
    public static NotificationHelper getInstance() {
        return NotificationHelper.SingletonHolder.instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private NotificationHelper() {
    }

    /**
     * 显示通知栏
     */
    public void showNotification(Context context , PlayerItem item){
        // false puts the play icon on the button, for the paused state.
        Notification notification = buildNotification(context, item, false);
        if (notification != null && notificationManager != null) {
            // The fixed id is shared with showPlayingNotification, so a later notify replaces this
            // notification instead of adding a second one.
            notificationManager.notify(700480, notification);
        }
    }


    public void showPlayingNotification(Context context,PlayerItem item) {
        // true puts the pause icon on the button.
        Notification notification = buildNotification(context, item, true);
        if (notification != null && notificationManager != null) {
            notificationManager.notify(700480, notification);
        }
    }

    /**
     * 构建PendingIntent
     */
    private PendingIntent buildBroadcastIntent(Context context, String action, int requestCode) {
        // Every button broadcasts this same action, and the command travels in the extra, so one
        // receiver can switch on it.
        Intent intent = new Intent("DL_AUDIO_ACTION_STATUS_BAR");
        intent.putExtra("NOTIFICATION_STATUS_EXTRA_KEY", action);
        // Distinct request codes keep the three PendingIntents apart; with one code and the same
        // action they would match as equal, because extras are ignored in that match, and
        // FLAG_UPDATE_CURRENT would leave every button sending the last command.
        return PendingIntent
                .getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    private PendingIntent buildActivityIntent(Context context, String action) {
        // The jump path itself is used as the action, and the extra marks the launch as coming
        // from the player.
        Intent intent = new Intent(action);
        intent.putExtra("action_jump_extra", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 means the root click and the content intent resolve to one PendingIntent
        // carrying the latest extras.
        return PendingIntent
            .getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 构建RemoteViews
     */
    private RemoteViews buildRemoteViews(Context context, PlayerItem playerItem, boolean isPlaying)
            throws PackageManager.NameNotFoundException {
        // A fresh RemoteViews is built on each call, so every notify carries the complete view
        // state.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                LayoutRes.briderix_audio_notify_layout);
        remoteViews.setImageViewResource(IdRes.briderix_notify_logo,
            DrawableIds.ic_launcher);
        // With a null item the title keeps whatever text the layout defines.
        if (playerItem != null) {
            remoteViews.setTextViewText(IdRes.briderix_notify_title, playerItem.getTitle());
        }
        if (isPlaying) {
            remoteViews.setImageViewResource(IdRes.briderix_notify_play,
                    DrawableIds.briderix_audio_pause_selector);
        } else {
            remoteViews.setImageViewResource(IdRes.briderix_notify_play,
                    DrawableIds.briderix_audio_notify_play);
        }
        // 设置操作监听立即执行Receiver
        remoteViews.setOnClickPendingIntent(IdRes.briderix_notify_pre,
                buildBroadcastIntent(context, "CMD_PRE", 0x001));
        remoteViews.setOnClickPendingIntent(IdRes.briderix_notify_next,
                buildBroadcastIntent(context, "CMD_NEXT", 0x002));
        remoteViews.setOnClickPendingIntent(IdRes.briderix_notify_play,
                buildBroadcastIntent(context, "CMD_START_PAUSE", 0x003));
        // Clicking the rest of the layout opens the same jump-path activity as the content intent.
        remoteViews.setOnClickPendingIntent(IdRes.briderix_notify_root,
            buildActivityIntent(context, AudioServiceManager.getJumpPath()));


        return remoteViews;
    }

    /**
     * 创建通知
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildNotification(Context context, PlayerItem playerItem,
                                           boolean isPlaying) {
        // Without a context no views or intents can be built, and null makes both show methods
        // skip notify.
        if (context == null) {
            Logger.error("NotificationHelp", "buildNotification context is null, return!");
            return null;
        }
        try {
            // Android O and later need a channel; creating one again with the same id does not add
            // a duplicate, so doing it on each build is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 重要性
                int importance = NotificationManager.IMPORTANCE_LOW;
                //注意这个字段  这将会创建一个新的频道对象
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName,
                        importance);
                // 配置通知渠道的属性
                mChannel.enableVibration(false);
                mChannel.enableLights(false);
                notificationManager.createNotificationChannel(mChannel);
            }
            // setOngoing keeps the user from swiping the notification away, and setContent
            // replaces the standard layout with the custom views.
            Notification instance = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(DrawableIds.ic_launcher)
                    .setContentIntent(buildActivityIntent(context, AudioServiceManager.getJumpPath()))
                    .setContent(buildRemoteViews(context, playerItem, isPlaying))
                    .setOngoing(true)
                    .setAutoCancel(false)
                     .build();
            return instance;
        } catch (Exception e1) {
            Logger.error("NotificationHelp", "buildNotification is fail, because " + e1.toString());
            e1.printStackTrace();
            return null;
        }

    }

    /**
     * 取消所有通知栏
     */
    public void cancel() {
        if (notificationManager != null) {
            // cancelAll removes every notification this app has posted, not only id 700480.
            notificationManager.cancelAll();
        }

    }


    private static final class SingletonHolder {

        private static final NotificationHelper instance = new NotificationHelper();
    }
}
