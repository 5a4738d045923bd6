/*
 * Parses the class-list JSON into ClassBean items holding class, course and subject fields, each
 * left unselected. An empty body, malformed JSON or a code other than 1 yields null. A code of 1
 * yields a list, which is empty when classList is missing or empty.
 */
package com.obdera.accmobile.notice.parser;

import android.text.TextUtils;

import com.obdera.accmobile.notice.entity.ClassBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassListParser<S> extends CacheParser<S> {

    @Override
    public List<S> parse(BuildResponse<S> response, String result) {
        List<S> list = null;
        try {
            // Returning null here keeps an empty body distinct from a successful reply that has no
            // classes.
            if (TextUtils.isEmpty(result))
                return list;
            JSONObject resultObject = new JSONObject(result);
            // optInt gives 0 when code is missing, so such a reply also returns null.
            int code = resultObject.optInt("code");
            if (code != 1)
                return list;
            JSONArray jsonArray = resultObject.optJSONArray("classList");
            // The list exists only once code 1 is seen. From here, an exception in the loop
            // returns the items parsed so far.
            list = new ArrayList<>();
            int length;
            if (jsonArray != null && jsonArray.length() > 0) {
                length = jsonArray.length();
                if (length > 0)
                    for (int i = 0; i < length; i++) {
                        ClassBean bean = new ClassBean();
                        JSONObject jsonObject = jsonArray
                                .getJSONObject(i);
                        bean.setClassName(jsonObject.optString("className"));
                        bean.setCourseName(jsonObject.optString("courseName"));
                        bean.setCourseID(jsonObject.optString("courseID"));
                        bean.setEduSubjectID(jsonObject.optString("eduSubjectID"));
                        // Every class starts unselected.
                        bean.setSelected(false);//默认选中都是false
                        // The cast is unchecked, so S must be a type that ClassBean can be
                        // assigned to.
                        list.add((S) bean);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
