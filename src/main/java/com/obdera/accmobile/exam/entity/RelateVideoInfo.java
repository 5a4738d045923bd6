/*
 * Serializable reply for a related-video request: an int code, a free-count value and one nested
 * VideoInfoEntity with the video ID, name and URL.
 */
package com.obdera.accmobile.exam.entity;

import java.io.Serializable;

/**
 * 视频地址信息
 */
public class RelateVideoInfo implements Serializable {
	private int code;
	private int freeCount;

	/**
	 * It is static so it can be created without an outer instance. It must stay Serializable,
	 * because the outer object holds one in videoInfo, and serializing the outer object with a
	 * non-serializable value there throws NotSerializableException.
	 */
	public static class VideoInfoEntity implements Serializable {
		private int videoID;
		private String videoName;
		private String videourl;

		public int getVideoID() {
			return videoID;
		}

		public String getVideoName() {
			return videoName;
		}

		public String getVideourl() {
			return videourl;
		}

		public void setVideoID(int videoID) {
			this.videoID = videoID;
		}

		public void setVideoName(String videoName) {
			this.videoName = videoName;
		}

		public void setVideourl(String videourl) {
			this.videourl = videourl;
		}

	}

	private VideoInfoEntity videoInfo;

	public int getCode() {
		return code;
	}

	public int getFreeCount() {
		return freeCount;
	}

	public VideoInfoEntity getVideoInfo() {
		return videoInfo;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setFreeCount(int freeCount) {
		this.freeCount = freeCount;
	}

	public void setVideoInfo(VideoInfoEntity videoInfo) {
		this.videoInfo = videoInfo;
	}

}
