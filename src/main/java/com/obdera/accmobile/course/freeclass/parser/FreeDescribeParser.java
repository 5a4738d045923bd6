package com.obdera.accmobile.course.freeclass.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.coursefree.entity.CourseBook;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 班次介绍: turns the introduction of a subject's courses (code 1) into rows: one per column under
 * "columnList", holding its messages ("messageList") and shown as its columnType says (a photo
 * banner "photoNNN_345" pages the messages, an icon row "Nphoto" lists them side by side, any other
 * type as cards; a column may name its row type as "holderType"), then one row of the books under
 * "bookList".
 */
@SuppressWarnings("unchecked")
public class FreeDescribeParser<S> extends CacheParser<S> {

    private static final String TAG = "FreeDescribeParser";

    static final int HOLDER_BOOKS = 4;
    static final int HOLDER_BANNER = 6;
    static final int HOLDER_CARDS = 8;
    static final int HOLDER_ICONS = 10;

    @Override
    public List<S> parse(BuildResponse<S> response, String json) {
        List<S> list = new ArrayList<>();
        JSONObject reply = FreeReplies.successObject(json);
        if (reply != null) {
            Gson gson = new Gson();
            JSONArray columns = reply.optJSONArray("columnList");
            for (int i = 0; columns != null && i < columns.length(); i++) {
                JSONObject column = columns.optJSONObject(i);
                JSONArray messages = column == null ? null : column.optJSONArray("messageList");
                if (messages == null || messages.length() == 0) {
                    continue;
                }
                try {
                    String columnType = column.optString("columnType");
                    CourseFreeClume row = FreeReplies.row(column.optInt("holderType", holderType(columnType)), columnType);
                    row.setCourseMessage((List<CourseMessage>) gson.fromJson(messages.toString(),
                            new TypeToken<List<CourseMessage>>() {
                            }.getType()));
                    list.add((S) row);
                } catch (Exception e) {
                    Logger.error(TAG, "column: " + e);
                }
            }
            JSONArray books = reply.optJSONArray("bookList");
            if (books != null && books.length() > 0) {
                try {
                    CourseFreeClume row = FreeReplies.row(HOLDER_BOOKS, null);
                    row.setCourseBook((List<CourseBook>) gson.fromJson(books.toString(),
                            new TypeToken<List<CourseBook>>() {
                            }.getType()));
                    list.add((S) row);
                } catch (Exception e) {
                    Logger.error(TAG, "books: " + e);
                }
            }
        }
        FreeReplies.finish(response, list);
        return list;
    }

    private static int holderType(String columnType) {
        if (columnType.startsWith("photo")) {
            return HOLDER_BANNER;
        }
        if (columnType.endsWith("photo")) {
            return HOLDER_ICONS;
        }
        return HOLDER_CARDS;
    }
}
