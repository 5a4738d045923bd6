/*
 * Wraps the app-private SharedPreferences file named "exam" and writes one string entry per
 * putString call.
 */
package com.obdera.accmobile.exam.api;

import android.content.Context;
import android.content.SharedPreferences;

public class ExamPrefs {
     private SharedPreferences prefs;

     public   ExamPrefs(Context context){
          prefs = context.getSharedPreferences("exam",Context.MODE_PRIVATE);
     }

     public void putString(String key,String value){
          SharedPreferences.Editor editor = prefs.edit();
          editor.putString(key,value);
          // commit writes synchronously, so the value is stored before putString returns and the
          // call blocks the calling thread until then.
          editor.commit();
     }

}
