/*
 * Runnable that uploads a duration statistic. It packs the duration into a map and hands the page
 * name, map, event name and the activity's handler to ChatVoiceRecorder.uploadFile.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.shopping.conants.ChatVoiceRecorder;

import java.util.HashMap;
import java.util.Map;

class StatsUploadTask implements Runnable {
   final ChatWebActivity activity;
  final  String duration;
   final String eventName ;
     final String pageName ;
     StatsUploadTask(ChatWebActivity activity, String duration, String eventName, String pageName) {
        this.activity=activity;
          this.duration=duration;
          this.eventName=eventName;
          this.pageName=pageName;
        }

        @Override
        public void run() {
          Map<String, String> map = new HashMap<String, String>();
          map.put("duration", duration);
          // pageName is passed both as the first and the third argument.
          ChatVoiceRecorder.uploadFile(pageName, map, pageName, activity.handler, eventName);
        }
      }
