/*
 * Turns a course-category response with code 1 into CourseEduBean objects, one per
 * zbCourseEduMessage entry, copying only the id, name and image fields.
 */
package com.obdera.accmobile.response;

import android.text.TextUtils;

import com.obdera.accmobile.home.entity.CourseEduBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseEduParser<S> extends CacheParser<S> {

    @Override
    public List<S> parse(BuildResponse<S> request, String result) {
        // Null is returned for empty input, any code other than 1, an empty array, or an exception
        // before the first entry.
        ArrayList<S> responseList = null;
        try {
            // 解析json
            if (!TextUtils.isEmpty(result)) {
                JSONObject jo = new JSONObject(result);
                int code = jo.optInt("code");
                if (code == 1) {
                    JSONArray messageArray = jo.optJSONArray("zbCourseEduMessage");

                    // If the array key is missing, optJSONArray gives null and this line throws;
                    // the exception is printed and null is returned.
                    int messageLength = messageArray.length();

                    if (messageLength > 0) {
                        // Entries added before a failing one are kept, so a partial list can be
                        // returned.
                        responseList = new ArrayList<S>();
                        CourseEduBean message;
                        for (int j = 0; j < messageLength; j++) {
                            message = new CourseEduBean();
                            JSONObject course = messageArray.getJSONObject(j);
                            message.setCourseEduID(course.optString("courseEduID"));
                            message.setCourseEduName(course.optString("courseEduName"));
                            message.setCourseEduImg(course.optString("courseEduImg"));
                            responseList.add((S) message);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseList;
    }
}
