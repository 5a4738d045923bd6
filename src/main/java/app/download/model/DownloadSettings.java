/*
 * Wraps Preferences in one lazily created instance. Each getter is paired with a setter on the
 * same key, so a value written by a setter is what the matching getter reads back.
 */
package app.download.model;

import app.support.Preferences;

public class DownloadSettings extends Preferences {
   private static DownloadSettings instance;

   public static DownloadSettings getInstance() {
      if (instance == null) {
         instance = new DownloadSettings();
      }

      return instance;
   }

   public String getDownloadPath(String defaultPath) {
      return this.getString("downloadpath", defaultPath);
   }

   /**
    * Defaults when nothing is stored: video type "1", media check 0, download check and isNew
    * true, thread and URL checks false.
    */
   public String getDownloadVideoType() {
      return this.getString("download_video_type", "1");
   }

   public int getMediaCheck() {
      return this.getInt("downloadmediacheck", 0);
   }

   public boolean isDownloadCheck() {
      return this.getBoolean("downloadcheck", true);
   }

   public boolean isNew() {
      return this.getBoolean("downloadIsNew", true);
   }

   public boolean isThreadCheck() {
      return this.getBoolean("downloadthreadcheck", false);
   }

   /**
    * Keys are case-sensitive and mix styles, such as downloadUrlCheck beside downloadthreadcheck,
    * so a key that differs in one letter between getter and setter would always read the default.
    */
   public boolean isUrlCheck() {
      return this.getBoolean("downloadUrlCheck", false);
   }

   public void setDownloadCheck(boolean value) {
      this.putBoolean("downloadcheck", value);
   }

   public void setDownloadPath(String path) {
      this.putString("downloadpath", path);
   }

   public void setDownloadVideoType(String type) {
      this.putString("download_video_type", type);
   }

   public void setIsNew(boolean value) {
      this.putBoolean("downloadIsNew", value);
   }

   public void setMediaCheck(int value) {
      this.putInt("downloadmediacheck", value);
   }

   public void setThreadCheck(boolean value) {
      this.putBoolean("downloadthreadcheck", value);
   }

   public void setUrlCheck(boolean value) {
      this.putBoolean("downloadUrlCheck", value);
   }
}
