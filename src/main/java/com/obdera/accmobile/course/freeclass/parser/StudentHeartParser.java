package com.obdera.accmobile.course.freeclass.parser;

import com.google.gson.Gson;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseFreeStudyHeart;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员心声: turns the students' posts (code 1, under "studentHeartList") into one row (holder type
 * 14) holding them all; no row when there are none.
 */
@SuppressWarnings("unchecked")
public class StudentHeartParser<S> extends CacheParser<S> {

    private static final String TAG = "StudentHeartParser";

    /** Row type of the list of students' posts. */
    static final int HOLDER_HEARTS = 14;

    @Override
    public List<S> parse(BuildResponse<S> response, String json) {
        List<S> list = new ArrayList<>();
        JSONArray items = FreeReplies.findArray(FreeReplies.successObject(json), "studentHeartList", "topicList");
        if (items != null) {
            Gson gson = new Gson();
            List<CourseFreeStudyHeart> hearts = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                try {
                    hearts.add(gson.fromJson(item.toString(), CourseFreeStudyHeart.class));
                } catch (Exception e) {
                    Logger.error(TAG, "post: " + e);
                }
            }
            if (hearts.size() > 0) {
                CourseFreeClume row = FreeReplies.row(HOLDER_HEARTS, null);
                row.setFreeStudyHearts(hearts);
                list.add((S) row);
            }
        }
        FreeReplies.finish(response, list);
        return list;
    }
}
