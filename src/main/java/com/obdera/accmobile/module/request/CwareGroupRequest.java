package com.obdera.accmobile.module.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.CwareGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * GET for the courses of a continuing-education subject, each with its coursewares. The answer,
 * code "1" with a courseList of {classID, className, cwareList[…]}, is stored by the subclass and
 * handed to the callback on the network thread (like UserStudyRequest); any other answer reports
 * onFailure.
 */
abstract class CwareGroupRequest extends Request<String> {

    private final FaceVerifyCallback<ArrayList<CwareGroup>> callback;

    CwareGroupRequest(FaceVerifyCallback<ArrayList<CwareGroup>> callback, Response.ErrorListener errorListener) {
        super(Request.Method.GET, "", errorListener);
        this.callback = callback;
    }

    /** Stores the groups the server sent. */
    protected abstract void save(ArrayList<CwareGroup> groups);

    @Override
    protected void deliverResponse(String response) {
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = "";
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject object = new JSONObject(parsed);
            JSONArray courses = object.optJSONArray("courseList");
            if ("1".equals(object.optString("code")) && courses != null) {
                ArrayList<CwareGroup> groups = new ArrayList<>();
                for (int i = 0; i < courses.length(); i++) {
                    JSONObject course = courses.getJSONObject(i);
                    CwareGroup group = new CwareGroup();
                    group.setClassName(course.optString("className"));
                    ArrayList<Cware> cwares = new ArrayList<>();
                    JSONArray list = course.optJSONArray("cwareList");
                    for (int j = 0; list != null && j < list.length(); j++) {
                        JSONObject item = list.getJSONObject(j);
                        Cware cware = new Cware();
                        cware.setCwareClassID(course.optString("classID"));
                        cware.setClassName(group.getClassName());
                        cware.setCwID(item.optString("cwId"));
                        cware.setCwareID(item.optString("cwareId"));
                        cware.setCwareName(item.optString("cwareName"));
                        cware.setCwareUrl(item.optString("cwareUrl"));
                        cware.setIsOpen(item.optString("isOpen"));
                        cware.setCourseHour(item.optString("courseHour"));
                        cware.setUserStudy(item.optString("userStudy"));
                        cware.setStopCourse(item.optInt("stopCourse"));
                        cware.setStopContinue(item.optInt("stopContinue"));
                        cware.setStopMemo(item.optString("stopMemo"));
                        cwares.add(cware);
                    }
                    group.setCwares(cwares);
                    groups.add(group);
                }
                save(groups);
                callback.onSuccess(groups);
            } else {
                callback.onFailure();
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            callback.onFailure();
            e.printStackTrace();
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
