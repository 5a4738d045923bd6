package com.obdera.accmobile.response;

import android.text.TextUtils;

import com.obdera.accmobile.home.entity.SignData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Parses the signed-dates reply into one SignData. The counters and messages are read by name; the
 * signed days come from the reply's date array, whose entries are "yyyy-MM-dd" texts or objects
 * holding such a text. Returns null for empty text, a code other than 1 or unparsable JSON.
 */
public class SignDataParser<S> extends CacheParser<S> {

    private static final String TAG = "SignDataParser";

    @Override
    public List<S> parse(BuildResponse<S> response, String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            SignData data = new SignData();
            data.code = json.optInt("code");
            if (data.code != 1) {
                return null;
            }
            data.goldCnt = json.optInt("goldCnt");
            data.monthSignNumber = json.optInt("monthSignNumber");
            data.topMsg = json.optString("topMsg");
            data.bottomMsg = json.optString("bottomMsg");
            data.msg = json.optString("msg");
            data.cals = readDates(json);
            List<S> list = new ArrayList<>();
            list.add((S) data);
            return list;
        } catch (Exception e) {
            Logger.error(TAG, "parse: " + e.getMessage());
            return null;
        }
    }

    private static List<Calendar> readDates(JSONObject json) {
        List<Calendar> dates = new ArrayList<>();
        JSONArray array = null;
        Iterator<String> keys = json.keys();
        while (keys.hasNext() && array == null) {
            array = json.optJSONArray(keys.next());
        }
        if (array == null) {
            return dates;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            String text = null;
            if (item instanceof JSONObject) {
                JSONObject object = (JSONObject) item;
                Iterator<String> names = object.keys();
                while (names.hasNext() && text == null) {
                    Object value = object.opt(names.next());
                    if (value instanceof String && toCalendar((String) value) != null) {
                        text = (String) value;
                    }
                }
            } else if (item != null) {
                text = item.toString();
            }
            Calendar calendar = toCalendar(text);
            if (calendar != null) {
                dates.add(calendar);
            }
        }
        return dates;
    }

    private static Calendar toCalendar(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text.substring(0, 10), new ParsePosition(0));
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
