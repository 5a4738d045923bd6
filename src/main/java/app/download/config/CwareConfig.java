/*
 * Holds the fields of one config read from a config.xml. ConfigParser fills it through the
 * setters, and other code reads it through the getters and toString. Every field starts as null,
 * or 0 for type, and stays so unless its setter is called.
 */
package app.download.config;

public class CwareConfig {
   private String audioUrl;
   private String cwId;
   private String cwareId;
   private String cwareName;
   private String cwareUrl;
   private String demoType;
   private String partId;
   /**
    * Stays 0 when the config has no PlayType tag, so a missing tag cannot be told apart from an
    * explicit PlayType of 0.
    */
   private int type;
   private String videoId;
   private String videoName;
   private String videoUrl;

   public String getCwId() {
      return this.cwId;
   }

   public String getCwareId() {
      return this.cwareId;
   }

   public String getCwareName() {
      return this.cwareName;
   }

   public int getType() {
      return this.type;
   }

   public String getVideoId() {
      return this.videoId;
   }

   public String getVideoName() {
      return this.videoName;
   }

   public void setCwId(String cwId) {
      this.cwId = cwId;
   }

   public void setCwareId(String cwareId) {
      this.cwareId = cwareId;
   }

   public void setCwareName(String cwareName) {
      this.cwareName = cwareName;
   }

   public void setCwareUrl(String cwareUrl) {
      this.cwareUrl = cwareUrl;
   }

   public void setType(int type) {
      this.type = type;
   }

   public void setVideoId(String videoId) {
      this.videoId = videoId;
   }

   public void setVideoName(String videoName) {
      this.videoName = videoName;
   }

   public void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
   }

   @Override
   public String toString() {
      // Prints every field in a fixed order, including those without a getter. A null prints as
      // the text null, as in cwareId='null'.
      return "Config{cwareId='" + this.cwareId + '\'' + ", cwId='" + this.cwId + '\'' + ", cwareName='" + this.cwareName + '\'' + ", videoId='" + this.videoId + '\'' + ", videoName='" + this.videoName + '\'' + ", type=" + this.type + ", videoUrl='" + this.videoUrl + '\'' + ", audioUrl='" + this.audioUrl + '\'' + ", cwareUrl='" + this.cwareUrl + '\'' + ", partid='" + this.partId + '\'' + ", demotype='" + this.demoType + '\'' + '}';
   }
}
