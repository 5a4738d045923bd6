package com.obdera.accmobile.daytest.net.request;

import com.google.gson.Gson;
import com.obdera.accmobile.daytest.CalendarDay;
import com.obdera.accmobile.daytest.net.api.DayTestRequestType;
import com.obdera.accmobile.exam.handler.ExamJsonParser;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parses the daily practice responses: the day's question with its options (as the exam module
 * reads them), or the calendar's days, read from the first list in a response whose code is 1.
 */
public class DayTestParser<S> extends CacheParser<S> {

    @Override
    @SuppressWarnings("unchecked")
    public List<S> parse(BuildResponse<S> result, String json) {
        List<S> list = new ArrayList<>();
        if (baseType == DayTestRequestType.DAYTEST_GETQUESTIONANDOPTIONS) {
            return new ExamJsonParser<S>().parseQuestionsWithOptions(json);
        }
        if (baseType != DayTestRequestType.DAYTEST_GETCALENDARINFO) {
            return list;
        }
        try {
            JSONObject response = new JSONObject(json);
            if (response.optInt("code") != 1) {
                return list;
            }
            Gson gson = new Gson();
            Iterator<String> keys = response.keys();
            while (keys.hasNext()) {
                JSONArray array = response.optJSONArray(keys.next());
                if (array == null) {
                    continue;
                }
                for (int i = 0; i < array.length(); i++) {
                    list.add((S) gson.fromJson(array.getJSONObject(i).toString(), CalendarDay.class));
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
