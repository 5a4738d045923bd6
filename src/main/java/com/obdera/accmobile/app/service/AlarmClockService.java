/*
 * Schedules a wake-up alarm for each stored webcast that has a start time, so that AlarmReceiver
 * is broadcast with that webcast when it begins. Scheduling runs on every start command. The
 * webcast list comes from WebCastDao, and each start time is formatted and split into year, month,
 * day, hour and minute parts. One PendingIntent per list index is then handed to AlarmManager. The
 * last scheduled bean is kept in a field so that a webcast repeating the one just before it is
 * skipped.
 */
package com.obdera.accmobile.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.obdera.accmobile.course.dao.WebCastDao;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class AlarmClockService extends Service {
    /**
     * Fetched in onCreate, which runs before any onStartCommand, so scheduleAlarms can rely on it.
     */
    private AlarmManager alarmManager;
    PendingIntent pendingIntent;
    
    private WebCastBean webCastBean;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Starts the service again as it is destroyed, so a new instance is created and
        // onStartCommand schedules all alarms again.
        Intent intent = new Intent(getApplicationContext(), AlarmClockService.class);
        startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleAlarms();
        return super.onStartCommand(intent, flags, startId);
    }

    private void scheduleAlarms() {
        ArrayList<WebCastBean> webCastBeanList = WebCastDao.queryWebCasts();
        if (webCastBeanList != null && webCastBeanList.size() > 0) {
            for (int i = 0; i < webCastBeanList.size(); i++) {
                WebCastBean webCastBean = webCastBeanList.get(i);
                if (webCastBean != null && StringUtil.isNotEmpty(webCastBean.getStarttime())) {
                    String settime = TimeUtil.formatStartTime(webCastBean.getStarttime());
                    if (StringUtil.isNotEmpty(settime)) {
                        String[] timeArray = TimeUtil.splitTime(settime);
                        if (timeArray != null && timeArray.length > 0) {
                        	// 保证同一时间的不要重复设置，为会出bug
                        	if (this.webCastBean == null) {
        						this.webCastBean = webCastBean;
        					}else {
        						if (this.webCastBean.getId() == webCastBean.getId()) {
        							continue;
        						}
        						this.webCastBean = webCastBean;
        					}
                            Intent intentAlarm = new Intent(this, AlarmReceiver.class);
                            intentAlarm.putExtra("webcasetbean", webCastBean);
                            // Request code i gives one PendingIntent per list position, and
                            // skipped entries still use up their index. With FLAG_UPDATE_CURRENT,
                            // a later run at the same index replaces the extras instead of adding
                            // a second alarm.
                            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), i, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            calendar.set(Calendar.YEAR, Integer.valueOf(timeArray[0]));
                            calendar.set(Calendar.MONTH, Integer.valueOf(timeArray[1]));
                            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(timeArray[2]));
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeArray[3]));
                            // The alarm is set one minute after the stated start. Calendar is
                            // lenient by default, so minute 59 at hour 9 becomes minute 60 and
                            // rolls over to 10:00.
                            int min = Integer.valueOf(timeArray[4]) + 1;
                            calendar.set(Calendar.MINUTE, min);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                            	alarmManager.setWindow(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 0, pendingIntent);
        					}else{
        						alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        					}
                        }
                    }
                }
            }

        }
    }
}
