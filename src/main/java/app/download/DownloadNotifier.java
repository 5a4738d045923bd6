/*
 * Shows download progress in ongoing status-bar notifications built from a custom RemoteViews
 * layout. Each notification id maps to a cached Notification: updateProgress creates the entry on
 * first use, rewrites its progress bar and texts and reposts it, while the cancel methods remove
 * both the posted notification and the cache entry. currentNotificationId follows the id last
 * updated or cancelled, which the id-less updateProgress, cancel and startNotify act on. Where a
 * notification leads when tapped is fixed when its entry is created.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import app.resource2.LayoutIds;
import app.resource2.ResourceIds;
import app.resource2.ViewIds;
import com.obdera.framework.log.Logger;

import java.util.Hashtable;

public class DownloadNotifier {

    private static final String TAG = "";
    private static final CharSequence APP_UPDATE_NAME = "";

    /**
     * The constructor always replaces this with smallIconId.
     */
    private int icon = ResourceIds.ic_launcher;  //这个是通知栏图标
    private static DownloadNotifier instance = null;
    private Context context;
    private Class<?> intentClass;
    private String appName;
    private NotificationManager notificationManager = null;
    /**
     * Keeps each Notification after creation, so later updates change the same RemoteViews instead
     * of building new ones.
     */
    private Hashtable<Integer, Notification> notifications;
    private int currentNotificationId = 200;//默认notificationId

    /**
     * Not synchronized; only the first call's arguments are used, and later calls get that
     * instance whatever they pass.
     */
    public static DownloadNotifier getInstance(Context context, Class<?> intentClass, String appName,
                                    int smallIconId) {
        if (instance == null) {
            instance = new DownloadNotifier(context, intentClass, appName, smallIconId);
        }
        return instance;
    }

    // 构造函数
    public DownloadNotifier(Context context, Class<?> intentClass, String appName, int smallIconId) {
        super();

        this.context = context;
        this.intentClass = intentClass;
        this.appName = appName;
        icon = smallIconId;

        notifications = new Hashtable<>();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification getNotification(int notificationId) {
        Notification notification = notifications.get(notificationId);
        if (notification == null) {
            addNotification(notificationId, null);
            notification = notifications.get(notificationId);
        }
        return notification;
    }

    /**
     * 初始化Notification
     */
    public void addNotification(int notificationId, Intent intent) {

        // An existing id is left as is, so an intent passed after the entry exists is ignored
        // until that id is cancelled.
        if (notifications.containsKey(notificationId)) {
            return;
        }
        Notification notification = createNotification(intent);

        if (notification != null) {
            notifications.put(notificationId, notification);
        }
    }

    /**
     * Clears the current id's notification and cache entry, so the next update for it builds a
     * fresh one.
     */
    public void startNotify() {
        cancelNotification(currentNotificationId);
    }

    private Notification createNotification(Intent intent) {
        // The channel is created on every call, with the same id and low importance and without
        // vibration or lights, before the builder refers to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("app_update_id", APP_UPDATE_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                LayoutIds.download_notifi_layout);

        contentView.setImageViewResource(ViewIds.notify_imageView,
                icon);
        contentView.setProgressBar(ViewIds.notify_progressBar,
                100, 0, false);
        contentView.setTextViewText(ViewIds.notify_textView,
                "0%");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "app_update_id");
        builder.setSmallIcon(icon);
        builder.setContent(contentView);
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        Notification notification = builder.build();

        // The tap target is the given intent, else a launcher intent for intentClass, else an
        // empty intent; each uses request code 0 and no PendingIntent flags.
        if (intent != null) {
            notification.contentIntent = PendingIntent.getActivity(
                    context,
                    0, intent, 0);
            Logger.info(TAG, "initNotify intent: " + intent.toString());
        } else if (intentClass != null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(context, intentClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);// 如果应用在运行，直接显示原有的应用。
            notification.contentIntent = PendingIntent
                    .getActivity(context,
                            0, intent, 0);
            Logger.info(TAG, "initNotify SplashActivity: " + intentClass.getName());
        } else {
            // 点击通知后返回空页面
            notification.contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(), 0);
            Logger.info(TAG, "initNotify empty intent: ");
        }

        // Assigning flags replaces whatever the builder set, leaving the notification ongoing and
        // not removable by the user's clear action.
        notification.flags = Notification.FLAG_NO_CLEAR
                | Notification.FLAG_ONGOING_EVENT;

        return notification;
    }

    // 下载进度
    public void updateProgress(int progress, String apkName) {
        updateProgress(progress, apkName, currentNotificationId);
    }

    /**
     * progress is a percent of 100: 37 puts the bar at 37 and the text at "37%"; apkName fills the
     * message text.
     */
    public void updateProgress(int progress, String apkName, int notificationId) {
        try {
            // This id becomes current, so later id-less calls act on it.
            if (currentNotificationId != notificationId)
                currentNotificationId = notificationId;
            // getNotification already creates a missing entry with no intent, so the entry gets
            // the default tap target unless addNotification was called first with one.
            if (getNotification(notificationId) == null) {
                addNotification(notificationId, null);
            }

            Notification notification = getNotification(notificationId);
            if (notification == null)
                return;

            notification.contentView.setProgressBar(
                    ViewIds.notify_progressBar, 100,
                    progress, false);

            notification.contentView.setTextViewText(
                    ViewIds.notify_textView, progress
                            + "%");
            notification.contentView.setTextViewText(ViewIds.msg_textView,
                    apkName);
            // Reposting under the same id replaces the shown notification with the changed views.
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
        }
    }

    /**
     * 取消通知栏通知
     */
    public void cancelNotification(int notificationId) {
        if (currentNotificationId != notificationId)
            currentNotificationId = notificationId;
        notificationManager.cancel(notificationId);
        notifications.remove(notificationId);
    }

    /** Cancels the notification last updated. */
    public void cancel() {
        cancelNotification(currentNotificationId);
    }

    /**
     * 取消所有通知栏通知
     */
    public void cancelAll() {
        // Removes every notification this app has posted, not only download ones, and empties the
        // cache; currentNotificationId keeps its last value.
        notificationManager.cancelAll();
        notifications.clear();
    }

}
