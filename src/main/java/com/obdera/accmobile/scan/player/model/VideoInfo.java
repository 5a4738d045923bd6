/*
 * Serializable holder for a video's ID, play URL and name, read and written through plain getters
 * and setters with no checks; each field stays null until it is set.
 */
package com.obdera.accmobile.scan.player.model;

import java.io.Serializable;

public class VideoInfo implements Serializable {

	private String videoID;
	private String playUrl;
	private String videoName;

	public String getPlayUrl() {
		return playUrl;
	}

	public String getVideoID() {
		return videoID;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

}
