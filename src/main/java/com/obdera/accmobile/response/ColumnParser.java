/*
 * Parses a column-list response into ColunmBean objects. When the JSON has code 1, each
 * displayItemList entry becomes one bean with its string fields copied, and the beans are returned
 * as a list of S. A null result means empty input, another code, an empty array or an error before
 * the first item.
 */
package com.obdera.accmobile.response;

import android.text.TextUtils;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnParser<S> extends CacheParser<S> {

    @Override
    public List<S> parse(BuildResponse<S> request, String result) {
        // Stays null unless at least one item exists, so callers get null rather than an empty
        // list.
        ArrayList<S> responseList = null;
        try {
            // The raw response is logged before any checks, including empty ones.
            Logger.info("httpJson", result);
            // 解析json
            if (!TextUtils.isEmpty(result)) {
                JSONObject jo = new JSONObject(result);
                int code = jo.optInt("code");
                if (code == 1) {
                    // optJSONArray gives null when the key is absent, and length() then throws;
                    // the catch turns that into a null return.
                    JSONArray itemArray = jo.optJSONArray("displayItemList");
                    int itemLength = itemArray.length();
                    if (itemLength > 0) {
                        // Created before the loop, so an exception on a later entry still returns
                        // the items already added.
                        responseList = new ArrayList<S>();
                        ColunmBean item;
                        for (int j = 0; j < itemLength; j++) {
                            item = new ColunmBean();
                            JSONObject column = itemArray.getJSONObject(j);
                            // optString fills missing keys with an empty string instead of
                            // failing.
                            item.setDisID(column.optString("disID"));
                            item.setDisItemName(column.optString("disItemName"));
                            item.setDisImg(column.optString("disImg"));
                            item.setDisUrl(column.optString("disUrl"));
                            item.setDisplay(column.optString("display"));
                            item.setPicType(column.optString("picType"));
                            item.setCourseEduID(column.optString("courseEduID"));
                            item.setDescription(column.optString("description"));
                            item.setUpdateTime(column.optString("updateTime"));
                            item.setNewsUser(column.optString("newsUser"));
                            // Unchecked cast that succeeds here whatever S is, so a mismatched S
                            // only fails where the caller reads the element.
                            responseList.add((S) item);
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
