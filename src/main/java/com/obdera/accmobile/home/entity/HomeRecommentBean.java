/*
 * Turns the home recommendation response, an org.json JSONObject, into a tree of beans. The outer
 * constructor copies errorCode, errorMsg, success and retry, then builds one HomeRecommentResult
 * per element of the result array. Each HomeRecommentResult reads its name and tagDec and, by tag,
 * fills at most one payload: NEWS_N gives a single HomeRecommentItem in data, while COURSE_C,
 * LIVE_L and TEACHER_T give course, live and famous teacher lists. Each payload element is mapped
 * through JsonHelper.fromJson2. Failures are printed and the failing entry is skipped, so the
 * built list can be shorter than the source array.
 */
package com.obdera.accmobile.home.entity;

import app.support.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能： 首页推荐实体Bean
 **/
public class HomeRecommentBean implements Serializable {
    private String errorCode;
    private String errorMsg;
    private List<HomeRecommentResult> result;
    private boolean retry;
    private boolean success;

    /**
     * A null argument leaves every field at its default: null strings and list, false flags. For a
     * missing key optString yields an empty string and optBoolean false, so with a non-null object
     * errorCode and errorMsg are never null.
     */
    public HomeRecommentBean(JSONObject homeRecommentBean) {
        if (homeRecommentBean != null) {
            setErrorCode(homeRecommentBean.optString("errorCode"));
            setSuccess(homeRecommentBean.optBoolean("success"));
            setErrorMsg(homeRecommentBean.optString("errorMsg"));
            setRetry(homeRecommentBean.optBoolean("retry"));
            JSONArray array = homeRecommentBean.optJSONArray("result");
            // A missing or empty result array sets result to null, not an empty list, after the
            // flags are already set, so callers must null-check getResult.
            if (array == null || array.length() == 0) {
                result = null;
                return;
            }
            result = new ArrayList<>();
            HomeRecommentResult homeRecommentResult;
            // Each element has its own try, so one bad entry does not stop the rest: with five
            // elements where the third throws, result holds four.
            for (int i = 0; i < array.length(); i++) {
                try {
                    // optJSONObject gives null for a non-object element, and the null-guarded
                    // constructor then adds an entry whose fields are all null.
                    homeRecommentResult = new HomeRecommentResult(array.optJSONObject(i));
                    result.add(homeRecommentResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setResult(result);
        }
    }

    /**
     * One recommendation block; its tagDec decides which payload field the JSON constructor fills.
     */
    public static class HomeRecommentResult implements Serializable {
        private List<FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem> courseList;
        private HomeRecommentItem data;
        private List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> famousTeacherList;
        private List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> liveList;
        private String name;
        private List<HomeRecommentItem> newsList;
        private String tagDec;

        /**
         * Builds an entry carrying only tagDec, with name and every payload left null.
         */
        public HomeRecommentResult(String tagDec) {
            this.tagDec = tagDec;
        }

        public HomeRecommentResult(JSONObject homeRecommentResult) {
            if (homeRecommentResult != null) {
                setName(homeRecommentResult.optString("name"));
                // optString returns an empty string for a missing key, so type is never null for
                // the equals checks below. A tag matching none of them leaves only name and tagDec
                // set.
                String type = homeRecommentResult.optString("tagDec");
                setTagDec(type);
                if (type.equals("NEWS_N")) {
                    // This line is outside the try, so a missing or non-object data value throws
                    // here. When reached from the outer constructor, its loop catches that and
                    // drops the entry.
                    String newsListData = homeRecommentResult.optJSONObject("data").toString();
                    try {
                        // The data object is turned back into text and mapped whole onto one
                        // HomeRecommentItem, which is stored through setData.
                        HomeRecommentItem homeRecommentItem = JsonHelper.getInstance().fromJson2
                                (HomeRecommentItem.class, newsListData);
                        setData(homeRecommentItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equals("COURSE_C")) {
                    // 推荐课程
                    List<FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem> courseList = new
                            ArrayList<FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem>();
                    JSONArray dataArray = homeRecommentResult.optJSONArray("data");
                    // An empty or missing array returns before setCourseList, so courseList stays
                    // null rather than empty.
                    if (dataArray == null || dataArray.length() == 0) {
                        return;
                    }
                    FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem courseSubjectItem;
                    for (int j = 0; j < dataArray.length(); j++) {
                        // A null element makes toString throw inside the try, so only that element
                        // is printed and skipped.
                        try {
                            String courseListData = dataArray.optJSONObject(j).toString();
                            courseSubjectItem = JsonHelper.getInstance().fromJson2
                                    (FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem.class, courseListData);
                            courseList.add(courseSubjectItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setCourseList(courseList);
                } else if (type.equals("LIVE_L")) {
                    // 推荐直播
                    List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> liveList = new ArrayList<FeedsTabLiveInfo
                            .FeedsTabLiveInfoItem>();
                    JSONArray dataArray = homeRecommentResult.optJSONArray("data");
                    // Same early return as the course branch: no data leaves liveList null.
                    if (dataArray == null || dataArray.length() == 0) {
                        return;
                    }

                    FeedsTabLiveInfo.FeedsTabLiveInfoItem liveInfoItem;
                    // Each object is mapped onto FeedsTabLiveInfoItem. With data of two objects
                    // where one fails, liveList ends with one item.
                    for (int j = 0; j < dataArray.length(); j++) {
                        try {
                            String courseListData = dataArray.optJSONObject(j).toString();
                            liveInfoItem = JsonHelper.getInstance().fromJson2(FeedsTabLiveInfo
                                    .FeedsTabLiveInfoItem.class, courseListData);
                            liveList.add(liveInfoItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setLiveList(liveList);
                } else if (type.equals("TEACHER_T")) {
                    // 推荐名师
                    List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> famousTeacherList = new ArrayList<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem>();
                    JSONArray dataArray = homeRecommentResult.optJSONArray("data");
                    // Missing or empty data leaves famousTeacherList null.
                    if (dataArray == null || dataArray.length() == 0) {
                        return;
                    }

                    FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem famousTeacherInfoItem;
                    // Same per-element try as the other list branches: a failed element is dropped
                    // and the loop continues.
                    for (int j = 0; j < dataArray.length(); j++) {
                        try {
                            String courseListData = dataArray.optJSONObject(j).toString();
                            famousTeacherInfoItem = JsonHelper.getInstance().fromJson2(FeedsTabFamousTeacherInfo
                                    .FeedsTabFamousTeacherInfoItem.class, courseListData);
                            famousTeacherList.add(famousTeacherInfoItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A fresh list is built on each constructor call and set only after the loop.
                    setFamousTeacherList(famousTeacherList);
                }
            }
        }

        public List<FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem> getCourseList() {
            return this.courseList;
        }

        public HomeRecommentItem getData() {
            return this.data;
        }

        public List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> getFamousTeacherList() {
            return this.famousTeacherList;
        }

        public List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> getLiveList() {
            return this.liveList;
        }

        public String getName() {
            return this.name;
        }

        public List<HomeRecommentItem> getNewsList() {
            return this.newsList;
        }

        public String getTagDec() {
            return this.tagDec;
        }

        public void setCourseList(List<FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem> courseList) {
            this.courseList = courseList;
        }

        public void setData(HomeRecommentItem data) {
            this.data = data;
        }

        public void setFamousTeacherList(List<FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem> famousTeacherList) {
            this.famousTeacherList = famousTeacherList;
        }

        public void setLiveList(List<FeedsTabLiveInfo.FeedsTabLiveInfoItem> liveList) {
            this.liveList = liveList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewsList(List<HomeRecommentItem> newsList) {
            this.newsList = newsList;
        }

        public void setTagDec(String tagDec) {
            this.tagDec = tagDec;
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<HomeRecommentResult> getResult() {
        return result;
    }

    public boolean getRetry() {
        return retry;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(List<HomeRecommentResult> result) {
        this.result = result;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
