/*
 * Turns a JSON response into a list holding one Gson-mapped bean: a category list, a course detail
 * or a subject list. Each method wraps the bean in a new list under the caller's type S. If Gson
 * throws, the error is printed and logged and an empty list is returned, so no method returns
 * null.
 */
package com.obdera.accmobile.coursefree;

import com.obdera.accmobile.coursefree.entity.gsonBean.CategoryListBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.FreeCourseDetailBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.MajorEduListBean;
import com.obdera.framework.log.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FreeCourseParser<S> {
    /**
     * 获取免费学自学类别
     */
    public List<S> parseStudyCategory(String json) {
        List<S> data = new ArrayList<S>();
        try {
            CategoryListBean dataInfo = new Gson().fromJson(json, CategoryListBean.class);
            // The cast to S is unchecked and erased, so a mismatched S only fails where the caller
            // reads the element.
            data.add((S) dataInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("OrderParseUtils", "解析异常");
        }
        return data;
    }

    /**
     * 获取课程详情
     */
    public List<S> parseCourseDetail(String json) {
        List<S> data = new ArrayList<S>();
        try {
            FreeCourseDetailBean dataInfo = new Gson().fromJson(json, FreeCourseDetailBean.class);
            data.add((S) dataInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other two methods, this log line appends the exception message.
            Logger.info("OrderParseUtils", "解析异常"+e.getMessage());
        }
        return data;
    }

    /**免费学辅导科目*/
    public List<S> parseMajorEduSubjects(String json) {
        List<S> data = new ArrayList<S>();
        try {
            MajorEduListBean dataInfo = new Gson().fromJson(json, MajorEduListBean.class);
            data.add((S) dataInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("OrderParseUtils", "解析异常");
        }
        return data;
    }



}
