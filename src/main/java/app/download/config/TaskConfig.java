/*
 * Holds a path plus two counts that both start at 4. maxTaskCount has no setter, so it always
 * reads 4.
 */
package app.download.config;

public class TaskConfig {
   private String path;
   private int threadCount = 4;
   private int maxTaskCount = 4;

   public String getPath() {
      return this.path;
   }

   public int getThreadCount() {
      return this.threadCount;
   }

   public int getMaxTaskCount() {
      return this.maxTaskCount;
   }

   public void setPath(String path) {
      this.path = path;
   }

   public void setThreadCount(int threadCount) {
      this.threadCount = threadCount;
   }
}
