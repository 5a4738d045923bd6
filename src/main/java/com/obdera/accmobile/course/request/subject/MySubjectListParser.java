/*
 * Turns the JSON reply of the subject-list call into CourseSubject objects and refreshes the
 * subject cache along the way. A code of "1" with a myCourseInfo key yields the list. Code "-8"
 * starts a session refresh. Empty input and all other codes return null and leave an error text on
 * the response for display.
 */
package com.obdera.accmobile.course.request.subject;

import android.text.Html;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.handout.CourseSubjectCache;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MySubjectListParser extends CacheParser {
    @Override
    public List<CourseSubject> parse(BuildResponse response, String data) {
        List<CourseSubject> subjectList = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                // When the reply carries no uid, the session's org name is passed to the cache
                // instead.
                String uid = object.optString("uid");
                if (TextUtils.isEmpty(uid)) {
                    uid = SessionFacade.getOrgName();
                }
                String code = object.optString("code");
                if ("1".equals(code)) {
                    if (object.has("myCourseInfo")) {
                        // The list is created as soon as the key is present, so an empty array
                        // gives an empty list rather than null.
                        subjectList = new ArrayList<>();
                        JSONArray array = object.optJSONArray("myCourseInfo");
                        int length = array.length();
                        // The cache is emptied only after a "1" code and a present array, so a
                        // failed reply leaves previously cached subjects in place.
                        CourseSubjectCache.clear();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = array.optJSONObject(i);
                            if (jsonObject != null) {
                                CourseSubject subject = new CourseSubject();
                                subject.setBoardID(jsonObject.optString("boardID"));
                                String eduSubjectName = jsonObject.optString("eduSubjectName");
                                try {
                                    // Html.fromHtml decodes entities and strips tags, and the
                                    // result is trimmed; if it throws, the raw name is kept.
                                    // Example: "Tax &amp; Law " becomes "Tax & Law".
                                    eduSubjectName = Html.fromHtml(eduSubjectName).toString().trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                subject.setEduSubjectName(eduSubjectName);
                                subject.setEduSubjectID(jsonObject.optString("eduSubjectID"));
                                subject.setCourseID(jsonObject.optString("courseID"));
                                subject.setIsQuestions(jsonObject.optString("isQuestions"));
                                subject.setCourseEduID(jsonObject.optString("courseEduID"));
                                subject.setCourseEduName(jsonObject.optString("courseEduName"));
                                subject.setDispOrder(jsonObject.optString("dispOrder"));
                                // Entries whose name is empty or the literal text "null" are left
                                // out of the returned list, but the next line still saves them to
                                // the cache.
                                if (!TextUtils.isEmpty(eduSubjectName) && !"null".equals(eduSubjectName)) {
                                    subjectList.add(subject);
                                }
                                CourseSubjectCache.save(uid, subject);
                            }
                        }
                    } else {
                        response.setMessage("课程详情异常，点击重试");
                    }

                } else if ("-8".equals(code)) {
                    // 重新登录标志
                    LoginUtils.refreshSid(new SessionExpiredCallback(this));
                    Logger.info("GetCourseCwareResquest", "sid过期，请重新登录");
                    response.setMessage("sid过期，请重新登录");
                } else {
                    response.setMessage("获取课程异常，点击重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
                response.setMessage("获取课程异常，点击重试");
            }
        } else {
            response.setMessage("获取课程异常，点击重试");
        }
        return subjectList;
    }
}
