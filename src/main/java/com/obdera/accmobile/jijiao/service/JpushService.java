/*
 * Work starts in onCreate: with a network connection it sends a signed tag request for the current
 * uid on the shared Volley queue, and without one the service stops itself. parseTags reads a JSON
 * reply with code and tags fields into a set. saveTags adds a version tag to a set before handing
 * it to PushManager with the uid.
 */
package com.obdera.accmobile.jijiao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppUtil;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import app.push.service.PushManager;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Fetches the user's push tags from the server and registers them with the push service.
public class JpushService extends Service {
    /**
     * Returns an empty set unless code is 1. Blank tags are dropped but kept ones are not trimmed,
     * so [" a ", " "] gives {" a "}. A parse error is printed and also yields an empty set.
     */
    public static Set<String> parseTags(String url){
        Set<String> sets = new HashSet<String>();
        JSONObject objdata;
        int  code;
        try {
            objdata = new JSONObject(url);
            code = objdata.optInt("code", 0);
            if (code == 1) {
                JSONArray array = objdata.optJSONArray("tags");
                for(int i=0,len=array==null?0:array.length();i<len;i++){
                    String tag=(String)array.get(i);
                    if(!TextUtils.isEmpty(tag.trim())){
                        sets.add(tag);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sets;
    }

    private void onTagsSaved(){
        //do nothing
    }

    void saveTags(Set<String> set){
        if(set == null) {
            set = new HashSet<String>();
        }
        // Adds to the given set: version code 42 adds "VersionCode_42", and a null set becomes a
        // set holding only that tag.
        set.add(String.format("VersionCode_%d",AppUtil.getVersionCode(getApplicationContext())));
        PushManager.getInstance().setAliasAndTags(getApplicationContext(), PageExtra.getUid(), set);
        onTagsSaved();
    }

    private void requestTags(String uid) {
        String url = "http://member.example" +"/mobile/mobile/push/getPushTags.shtm";
        Map<String, String> map = new HashMap<String, String>();

        String time = DateUtil.formatDate(new Date());
        String key = "YOUR_PUSH_KEY";
        // The signature is the MD5 of uid, time and key joined with no separator, so time must be
        // the same string sent as the time parameter.
        String pkey = Md5Util.md5Utf8(uid + time + key);

        map.put("userID", uid);
        map.put("time", time);
        map.put("pkey", pkey);
        url = StringUtils.buildUrl(url, map);
        Log.v("jpush",url);
        StringRequest request = new StringRequest(url,new JpushResponseListener(this),new JpushErrorListener(this));
        // The app's shared Volley queue sends it.
        BaseVolleyApplication.getRequestQueue().add(request);
    }

    @Override
    public IBinder onBind(Intent intent){
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate(){
        super.onCreate();
        if (NetworkUtil.isConnected(getApplicationContext())) {
            requestTags(PageExtra.getUid());
        } else {
            stopSelf();
        }
    }

}
