package com.obdera.accmobile.course.freeclass.parser;

import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.framework.builder.BuildResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * What the free-class parsers share: finding a reply's list and filling in the response.
 */
final class FreeReplies {

    private FreeReplies() {
    }

    /** The reply as an object when its code is 1, else null. */
    static JSONObject successObject(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return object.optInt("code") == 1 ? object : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The array under the first of keys that holds one; else the reply's first array. */
    static JSONArray findArray(JSONObject object, String... keys) {
        if (object == null) {
            return null;
        }
        for (String key : keys) {
            JSONArray array = object.optJSONArray(key);
            if (array != null) {
                return array;
            }
        }
        Iterator<String> names = object.keys();
        while (names.hasNext()) {
            JSONArray array = object.optJSONArray(names.next());
            if (array != null) {
                return array;
            }
        }
        return null;
    }

    /** A row of the free-class list, shown by the holder of holderType. */
    static CourseFreeClume row(int holderType, String columnType) {
        CourseFreeClume row = new CourseFreeClume();
        row.setHolderType(holderType);
        row.setColumnType(columnType);
        return row;
    }

    /** Sets the response's data, and success when the list is not empty. */
    static <S> void finish(BuildResponse<S> response, List<S> list) {
        if (response != null) {
            response.setSuccess(list != null && list.size() > 0);
            response.setData(list);
        }
    }
}
