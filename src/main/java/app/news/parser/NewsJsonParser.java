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
     * Uses its own type parameter, and each item is an unchecked cast of NoticeInfo, so callers
     * must expect NoticeInfo elements.
     */
    public <S> List<S> parseNoticeList(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // The top-level code and msg are copied into every item. optInt gives 0 and optString
            // gives "" when a key is absent.
            int code = object.optInt("code");
            String msg = object.optString("msg");

            JSONArray noticryList = object.optJSONArray("noticeList");

            // A missing or empty noticeList returns null, never an empty list.
            if (noticryList != null && noticryList.length() > 0) {
                List<S> list = new ArrayList<>();
                for (int i = 0; i < noticryList.length(); i++) {
                    NoticeInfo noticeInfo = new NoticeInfo();
                    noticeInfo.setMsg(msg);
                    noticeInfo.setCode(code);


                    JSONObject obj = noticryList.optJSONObject(i);


                    noticeInfo.setNoticeID(obj.optString("noticeID"));
                    noticeInfo.setRealName(obj.optString("realName"));
                    noticeInfo.setNickName(obj.optString("nickName"));
                    noticeInfo.setQuestionID(obj.optString("questionID"));
                    noticeInfo.setCreateTime(obj.optString("createTime"));
                    noticeInfo.setNoticeType(obj.optInt("noticeType"));
                    noticeInfo.setAcceptUserID(obj.optString("acceptUserID"));
                    noticeInfo.setNoticeContent(obj.optString("noticeContent"));
                    noticeInfo.setOperateUserID(obj.optString("operateUserID"));


                    list.add((S) noticeInfo);
                }
                return list;
            }


        } catch (JSONException e) {
            // Malformed JSON is logged and falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
