/*
 * Extends DownloadFile with the identifiers of one video (cwID, cwareID, chapterID, videoID) and
 * its plain, HD and audio URLs, each with a zip counterpart. Instances are Serializable and hold
 * only plain fields, with isHD false and mediaType 0 until set. toString lists this class's fields
 * and then appends the DownloadFile text, so one log line shows both.
 */
package app.download.model;

import app.download.DownloadFile;

import java.io.Serializable;

public class VideoInfo extends DownloadFile implements Serializable {
   /**
    * Fixed at 1 so the serialization stream identifier does not change when the class is
    * recompiled. Without it, Java serialization derives the identifier from the shape of the
    * class.
    */
   private static final long serialVersionUID = 1L;
   private String audioUrl;
   private String chapterID;
   private String cwID;
   private String cwareID;
   private String cwareUrl;
   private boolean isHD = false;
   private int mediaType = 0;
   private String videoHDUrl;
   private String videoID;
   private String videoName;
   private String videoUrl;
   private String zipAudioUrl;
   private String zipVideoHDUrl;
   private String zipVideoUrl;

   public String getAudioUrl() {
      return this.audioUrl;
   }

   public String getChapterID() {
      return this.chapterID;
   }

   public String getCwID() {
      return this.cwID;
   }

   public String getCwareID() {
      return this.cwareID;
   }

   public String getCwareUrl() {
      return this.cwareUrl;
   }

   public int getMediaType() {
      return this.mediaType;
   }

   /**
    * Returns the same literal 1L as serialVersionUID, so a change to that constant must be made
    * here too.
    */
   public static long getSerialversionuid() {
      return 1L;
   }

   public String getVideoHDUrl() {
      return this.videoHDUrl;
   }

   public String getVideoID() {
      return this.videoID;
   }

   public String getVideoName() {
      return this.videoName;
   }

   public String getVideoUrl() {
      return this.videoUrl;
   }

   public String getZipAudioUrl() {
      return this.zipAudioUrl;
   }

   public String getZipVideoHDUrl() {
      return this.zipVideoHDUrl;
   }

   public String getZipVideoUrl() {
      return this.zipVideoUrl;
   }

   /**
    * A stored flag only: it is set separately from videoHDUrl and is not derived from it.
    */
   public boolean isHD() {
      return this.isHD;
   }

   public void setAudioUrl(String audioUrl) {
      this.audioUrl = audioUrl;
   }

   public void setChapterID(String chapterID) {
      this.chapterID = chapterID;
   }

   public void setCwID(String cwID) {
      this.cwID = cwID;
   }

   public void setCwareID(String cwareID) {
      this.cwareID = cwareID;
   }

   public void setCwareUrl(String cwareUrl) {
      this.cwareUrl = cwareUrl;
   }

   public void setHD(boolean isHD) {
      this.isHD = isHD;
   }

   public void setMediaType(int mediaType) {
      this.mediaType = mediaType;
   }

   public void setVideoHDUrl(String videoHDUrl) {
      this.videoHDUrl = videoHDUrl;
   }

   public void setVideoID(String videoID) {
      this.videoID = videoID;
   }

   public void setVideoName(String videoName) {
      this.videoName = videoName;
   }

   public void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
   }

   public void setZipAudioUrl(String zipAudioUrl) {
      this.zipAudioUrl = zipAudioUrl;
   }

   public void setZipVideoHDUrl(String zipVideoHDUrl) {
      this.zipVideoHDUrl = zipVideoHDUrl;
   }

   public void setZipVideoUrl(String zipVideoUrl) {
      this.zipVideoUrl = zipVideoUrl;
   }

   @Override
   public String toString() {
      // A single space separates this class's closing brace from the text of super.toString().
      return "BaseVideo{cwareID='" + this.cwareID + '\'' + ", cwID='" + this.cwID + '\'' + ", cwareUrl='" + this.cwareUrl + '\'' + ", chapterID='" + this.chapterID + '\'' + ", videoID='" + this.videoID + '\'' + ", videoName='" + this.videoName + '\'' + ", videoUrl='" + this.videoUrl + '\'' + ", videoHDUrl='" + this.videoHDUrl + '\'' + ", audioUrl='" + this.audioUrl + '\'' + ", mediaType=" + this.mediaType + ", isHD=" + this.isHD + ", zipVideoUrl='" + this.zipVideoUrl + '\'' + ", zipVideoHDUrl='" + this.zipVideoHDUrl + '\'' + ", zipAudioUrl='" + this.zipAudioUrl + '\'' + "} " + super.toString();
   }
}
