/*
 * Turns a JSON reply into a list of NoticeInfo objects, one for each entry of its noticeList
 * array. The reply has a top-level code, msg and noticeList. Every NoticeInfo gets the reply's
 * shared code and msg plus the fields read from its own array entry, and is then cast to the
 * caller's element type. Missing fields fall back to the defaults of optString and optInt. A body
 * that is not a JSON object is caught and gives null, and so does an absent or empty noticeList.
 */
package app.news.parser;

import app.message.model.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsJsonParser<S> {

    public NewsJsonParser() {

    }

    /**
     * Returns null, not an empty list, when noticeList is missing or has no entries, so callers
     * must check for null.
     */
    public <S> List<S> parseNoticeList(String json) {
        try {
            JSONObject root = new JSONObject(json);
            // The code and msg are read once from the root and copied into every item, so each
            // NoticeInfo carries the status of the whole reply.
            int code = root.optInt("code");
            String msg = root.optString("msg");

            JSONArray noticeArray = root.optJSONArray("noticeList");

            if (noticeArray != null && noticeArray.length() > 0) {
                List<S> list = new ArrayList<>();
                for (int i = 0; i < noticeArray.length(); i++) {
                    NoticeInfo noticeInfo = new NoticeInfo();
                    noticeInfo.setMsg(msg);
                    noticeInfo.setCode(code);


                    JSONObject notice = noticeArray.optJSONObject(i);


                    noticeInfo.setNoticeID(notice.optString("noticeID"));
                    noticeInfo.setRealName(notice.optString("realName"));
                    noticeInfo.setNickName(notice.optString("nickName"));
                    noticeInfo.setQuestionID(notice.optString("questionID"));
                    noticeInfo.setCreateTime(notice.optString("createTime"));
                    noticeInfo.setNoticeType(notice.optInt("noticeType"));
                    noticeInfo.setAcceptUserID(notice.optString("acceptUserID"));
                    noticeInfo.setNoticeContent(notice.optString("noticeContent"));
                    noticeInfo.setOperateUserID(notice.optString("operateUserID"));


                    // The cast is unchecked and the list only ever holds NoticeInfo values, so S
                    // must be a type a NoticeInfo can be used as.
                    list.add((S) noticeInfo);
                }
                return list;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after a JSONException, or when the notice array is absent or has zero entries.
        return null;
    }
}
