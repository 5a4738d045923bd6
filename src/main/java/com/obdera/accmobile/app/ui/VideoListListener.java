/*
 * Parses the video-list response for the transfer activity and reports the outcome to its handler
 * as a message. The message bundle carries the first course's courseID when there is one. A code
 * of "1" with a non-empty videoList sends 9528 with the parsed Video list, while any other code,
 * or an empty or absent list, sends 9529. An empty response sends nothing, and a parse error is
 * only printed, so the handler gets no message in that case either.
 */
package com.obdera.accmobile.app.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.obdera.accmobile.course.entity.Video;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取视频接口成功回调
 * 
 */
class VideoListListener implements Response.Listener<String> {
	final TransferActivity activity;

	VideoListListener(TransferActivity video) {
		this.activity = video;
	}

	@Override
	public void onResponse(String result) {
		Log.v(activity.tag, result);
		if (TextUtils.isEmpty(result)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			Bundle bundle = new Bundle();
			JSONArray courseList = json.optJSONArray("courseList");
			if (courseList != null && courseList.length() > 0) {
				// Only the first course's id is kept; any later courses are ignored.
				String courseID = ((JSONObject) courseList.get(0)).optString("courseID");
				bundle.putString("courseID", courseID);
			}
			Message msg = null;
			if ("1".equals(json.optString("code"))) {
				JSONArray jsonArray = json.optJSONArray("videoList");
				if (jsonArray != null && jsonArray.length() > 0) {
					ArrayList<Video> list = new ArrayList<Video>();
					// cwareid and cwareID are separate keys that fill different fields. optString
					// yields "" for missing keys, and every video name is blanked. A list entry
					// that is not an object throws and ends in the catch below.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject cware = (JSONObject) jsonArray.get(i);
						Video video = new Video();
						video.setCwID(cware.optString("cwareid"));
						video.setCwareID(cware.optString("cwareID"));
						video.setCwareUrl(cware.optString("cwareurl"));
						video.setPlayUrl(cware.optString("videourl"));
						video.setVideoType(cware.optString("videoType"));
						video.setVideoName("");
						list.add(video);
					}
					bundle.putSerializable("videoList", list);
					msg = new Message();
					// 视频列表获取成功
					msg.what = 9528;
					msg.setData(bundle);
					activity.handler.sendMessage(msg);
				} else {
					msg = new Message();
					// 视频列表为空或获取失败
					msg.what = 9529;
					msg.setData(bundle);
					activity.handler.sendMessage(msg);
				}
			} else {
				msg = new Message();
				msg.what = 9529;
				msg.setData(bundle);
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
