/*
 * Parses the message-list JSON into MessageBean items. Student messages come first, then teacher
 * messages, each in server order with no sorting or merging. An empty body, malformed JSON or a
 * code other than 1 returns null. A code of 1 returns a list, which is empty when both arrays are
 * missing or empty. Each entry's messageContext is itself a JSON string, the shape
 * SubmitQuestionThread posts, and only its messageContent text is kept.
 */
package com.obdera.accmobile.notice.parser;

import android.text.TextUtils;

import com.obdera.accmobile.notice.entity.MessageBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListParser<S> extends CacheParser<S> {

    @Override
    public List<S> parse(BuildResponse<S> response, String result) {
        List<S> list = null;
        try {
            // An empty body returns null before any parsing.
            if (TextUtils.isEmpty(result))
                return list;
            JSONObject resultObject = new JSONObject(result);
            // A missing code reads as 0 through optInt and returns null, like any other code that
            // is not 1.
            int code = resultObject.optInt("code");
            if (code != 1)
                return list;
            JSONArray jsonArrayStudent = resultObject.optJSONArray("studentMessageList");
            // The list is created only after code 1 is seen. From here, an exception returns the
            // beans added so far instead of null.
            list = new ArrayList<>();
            int length;
            if (jsonArrayStudent != null && jsonArrayStudent.length() > 0) {
                length = jsonArrayStudent.length();
                if (length > 0)
                    for (int i = 0; i < length; i++) {
                        MessageBean bean = new MessageBean();
                        JSONObject jsonObject = jsonArrayStudent
                                .getJSONObject(i);
                        // Missing numeric fields become 0 through optInt, and missing text fields
                        // become "" through optString.
                        bean.setId(jsonObject.optInt("ID"));
                        bean.setClassName(jsonObject.optString("className"));
                        bean.setCourseID(jsonObject.optString("courseID"));
                        bean.setCourseName(jsonObject.optString("courseName"));
                        bean.setCreateTime(jsonObject.optString("createTime"));
                        String messageContext = jsonObject.optString("messageContext");
                        // messageContext is parsed as a nested object. For
                        // {"messageContent":"hi","imageUrl":"u"} only "hi" is stored, and imageUrl
                        // is dropped. Text that is not JSON throws, which stops parsing and
                        // returns the list as it stands. An empty value is stored as "".
                        if (StringUtils.isNotEmpty(messageContext)) {
                            messageContext = new JSONObject(messageContext)
                                    .optString("messageContent");
                            bean.setMessageContext(messageContext);
                        } else {
                            bean.setMessageContext("");
                        }
                        bean.setRownum(jsonObject.optInt("rownum"));
                        bean.setTeacherID(jsonObject.optString("teacherID"));
                        bean.setTeacherImg(jsonObject.optString("teacherImg"));
                        bean.setTeacherName(jsonObject.optString("teacherName"));
                        // The cast is unchecked, so S must be a type that MessageBean can be
                        // assigned to.
                        list.add((S) bean);
                    }
            }
            // Teacher entries use the same fields. They are appended after all student entries, so
            // whenever both lists are present, every student message comes before every teacher
            // message.
            JSONArray jsonArrayTeacher = resultObject.optJSONArray("teacherMessageList");
            if (jsonArrayTeacher != null && jsonArrayTeacher.length() > 0) {
                length = jsonArrayTeacher.length();
                if (length > 0)
                    for (int i = 0; i < length; i++) {
                        MessageBean bean = new MessageBean();
                        JSONObject jsonObject = jsonArrayTeacher
                                .getJSONObject(i);
                        bean.setId(jsonObject.optInt("ID"));
                        bean.setClassName(jsonObject.optString("className"));
                        bean.setCourseID(jsonObject.optString("courseID"));
                        bean.setCourseName(jsonObject.optString("courseName"));
                        bean.setCreateTime(jsonObject.optString("createTime"));
                        String messageContext = jsonObject.optString("messageContext");
                        // Same nested decoding as for student entries.
                        if (StringUtils.isNotEmpty(messageContext)) {
                            messageContext = new JSONObject(messageContext)
                                    .optString("messageContent");
                            bean.setMessageContext(messageContext);
                        } else {
                            bean.setMessageContext("");
                        }
                        bean.setRownum(jsonObject.optInt("rownum"));
                        bean.setTeacherID(jsonObject.optString("teacherID"));
                        bean.setTeacherImg(jsonObject.optString("teacherImg"));
                        bean.setTeacherName(jsonObject.optString("teacherName"));
                        list.add((S) bean);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
