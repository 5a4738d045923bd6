/*
 * Bundles a status code with two lists, the points and the videos related to a question. It
 * implements Serializable so the whole result can be handed between screens.
 */
package com.obdera.accmobile.home.entity.gson;

import com.obdera.accmobile.exam.entity.QuesRelatePoint;
import com.obdera.accmobile.exam.entity.QuesRelateVideo;

import java.io.Serializable;
import java.util.ArrayList;

public class RelatePointVideo implements Serializable {

	private String code;
	/**
	 * Declared as ArrayList rather than List, so a setter call must pass an ArrayList instance.
	 */
	private ArrayList<QuesRelatePoint> pointList;
	private ArrayList<QuesRelateVideo> videoList;

	public String getCode() {
		return code;
	}

	public ArrayList<QuesRelatePoint> getPointList() {
		return pointList;
	}

	public ArrayList<QuesRelateVideo> getVideoList() {
		return videoList;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPointList(ArrayList<QuesRelatePoint> pointList) {
		this.pointList = pointList;
	}

	public void setVideoList(ArrayList<QuesRelateVideo> videoList) {
		this.videoList = videoList;
	}
}
