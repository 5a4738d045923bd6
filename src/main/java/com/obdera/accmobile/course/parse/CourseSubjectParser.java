/*
 * Parses the course-subject JSON response into a list of CourseSubject entries and persists each
 * one through CourseIdUtil under a uid key. parse reads the "isRefresh" request parameter and
 * hands it, with the raw body, to parseCourseSubjects. The static errorCode is shared state: it is
 * reset on every call and set only when the response code is neither "1" nor "-8". The method
 * returns null for empty input, a JSON failure, a code other than "1", or a missing myCourseInfo
 * key. When isRefresh is "1", a login-success event is posted whatever the outcome.
 */
package com.obdera.accmobile.course.parse;

import android.text.Html;
import android.text.TextUtils;

import com.obdera.accmobile.subject.dao.CourseIdUtil;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * <p>
 * Title: 科目解析Parser
 * </p>
 */
public class CourseSubjectParser extends CacheParser<CourseSubject> {

    /**
     * Static, so it is shared by every instance and thread; each parseCourseSubjects call clears
     * it first, so callers must read it straight after the call.
     */
    public static String errorCode = "";

    @Override
    public List<CourseSubject> parse(BuildResponse<CourseSubject> response, String result) {
        // The map value is cast to String, so a value of another type throws ClassCastException
        // here, before any parsing.
        String isRefresh = (String) response.getRequest().getMap().get("isRefresh");
        return parseCourseSubjects(result, isRefresh);
    }

    public List<CourseSubject> parseCourseSubjects(String result, String isRefresh) {
        errorCode = "";
        List<CourseSubject> list = null;
        if (!TextUtils.isEmpty(result)) {
            CourseSubject subject = null;
            JSONObject json = null;
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            int size = 0;
            String cacheOrgName = "";
            try {
                json = new JSONObject(result);
                // The uid from the response is the storage key; when it is absent or empty, the
                // session org name is used instead.
                cacheOrgName = json.optString("uid"); // 获取uid
                if (TextUtils.isEmpty(cacheOrgName)) {
                    cacheOrgName = SessionFacade.getOrgName();
                }
                String code = json.optString("code");
                if ("1".equals(code)) {
                    if (json.has("myCourseInfo")) {
                        // The list exists only when myCourseInfo is present, so a code "1"
                        // response without that key still returns null.
                        list = new ArrayList<>();
                        jsonArray = json.optJSONArray("myCourseInfo");
                        // If myCourseInfo is not an array, optJSONArray yields null and length()
                        // throws; the catch below then leaves the method returning the empty list.
                        size = jsonArray.length();
                        CourseIdUtil.saveUid(cacheOrgName);
                        for (int i = 0; i < size; i++) {
                            jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject == null) {
                                continue;
                            }
                            subject = new CourseSubject();
                            subject.setBoardID(jsonObject.optString("boardID"));
                            String eduSubjectName = jsonObject.optString("eduSubjectName");
                            try {
                                // Strips markup and decodes entities, so "A&amp;B" becomes "A&B";
                                // if this throws, the raw name is kept.
                                eduSubjectName = Html.fromHtml(eduSubjectName).toString().trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            subject.setEduSubjectName(eduSubjectName);
                            String topicid = jsonObject.optString("eduSubjectID");
                            subject.setEduSubjectID(topicid);
                            // The subject id is stored both as the subject ID and as the topic id.
                            subject.setTopicid(topicid);
                            subject.setCourseEduID(jsonObject.optString("courseEduID"));
                            subject.setDispOrder(jsonObject.optString("dispOrder"));
                            // Blank names and the literal text "null" are left out of the returned
                            // list.
                            if (!TextUtils.isEmpty(eduSubjectName) && !"null".equals(eduSubjectName)) {
                                list.add(subject);
                            }
                            // Saving runs for every entry, including those filtered out of the
                            // list above.
                            CourseIdUtil.saveCourse(cacheOrgName, subject);
                        }
                    }
                } else if ("-8".equals(code)) {
                    // A "-8" code is only logged; errorCode stays "".
                    Logger.info("GetCourseCwareResquest", "sid过期，请重新登录");
                } else {
                    errorCode = code;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 发送登录成功消息
        if ("1".equals(isRefresh)) {
            LoginSuccessEvent loginSuccessMsg = new LoginSuccessEvent();
            loginSuccessMsg.setAccount(null);
            EventBus.getDefault().post(loginSuccessMsg, "login_success");
        }
        return list;
    }

}
