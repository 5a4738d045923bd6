package com.obdera.accmobile.course.freeclass.parser;

import com.google.gson.Gson;
import com.obdera.accmobile.coursefree.entity.CourseFree;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费学班次: turns the subject's course list (code 1, the courses under "courseList") into one
 * title row (holder type 3) per course.
 */
@SuppressWarnings("unchecked")
public class FreeClassParser<S> extends CacheParser<S> {

    private static final String TAG = "FreeClassParser";

    /** Row type of a course's title block. */
    static final int HOLDER_COURSE = 3;

    @Override
    public List<S> parse(BuildResponse<S> response, String json) {
        List<S> list = new ArrayList<>();
        JSONArray courses = FreeReplies.findArray(FreeReplies.successObject(json), "courseList", "classList");
        if (courses != null) {
            Gson gson = new Gson();
            for (int i = 0; i < courses.length(); i++) {
                JSONObject item = courses.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                try {
                    CourseFreeClume row = FreeReplies.row(HOLDER_COURSE, null);
                    row.setCourseFree(gson.fromJson(item.toString(), CourseFree.class));
                    list.add((S) row);
                } catch (Exception e) {
                    Logger.error(TAG, "course: " + e);
                }
            }
        }
        FreeReplies.finish(response, list);
        return list;
    }
}
