package com.obdera.accmobile.course.request.subject;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the free-video list reply: code "1" and a "videoList" array whose objects carry the
 * FreeVideo fields. Returns null, with the reason in the message, for an empty or failed reply.
 */
public class FreeVideoListParser extends CacheParser<FreeVideo> {

    @Override
    public List<FreeVideo> parse(BuildResponse<FreeVideo> response, String data) {
        if (TextUtils.isEmpty(data)) {
            response.setMessage("获取免费好课失败");
            return null;
        }
        try {
            JSONObject object = new JSONObject(data);
            if (!"1".equals(object.optString("code"))) {
                String msg = object.optString("msg");
                response.setMessage(TextUtils.isEmpty(msg) ? "获取免费好课失败" : msg);
                return null;
            }
            List<FreeVideo> videos = new ArrayList<>();
            JSONArray array = object.optJSONArray("videoList");
            if (array != null) {
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        videos.add(gson.fromJson(item.toString(), FreeVideo.class));
                    }
                }
            }
            return videos;
        } catch (Exception e) {
            e.printStackTrace();
            response.setMessage("获取免费好课失败");
            return null;
        }
    }
}
