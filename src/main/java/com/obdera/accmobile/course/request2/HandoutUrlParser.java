package com.obdera.accmobile.course.request2;

import android.text.TextUtils;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a handout's download address: code "1" and the address in "jiangIiFile", returned as a
 * one-item list. Null, with a message, when there is no address.
 */
public class HandoutUrlParser extends CacheParser<String> {

    @Override
    public List<String> parse(BuildResponse<String> response, String data) {
        try {
            JSONObject object = new JSONObject(data);
            String url = object.optString("jiangIiFile");
            if ("1".equals(object.optString("code")) && !TextUtils.isEmpty(url)) {
                List<String> urls = new ArrayList<>();
                urls.add(url);
                return urls;
            }
            String msg = object.optString("msg");
            response.setMessage(TextUtils.isEmpty(msg) ? "下载地址解析失败" : msg);
        } catch (Exception e) {
            e.printStackTrace();
            response.setMessage("下载地址解析失败");
        }
        return null;
    }
}
