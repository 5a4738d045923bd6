/*
 * Static helpers that send analytics events through StatisticsHelper.track, each under a fixed
 * event name with a map of string properties. Most helpers build the base map with
 * StatisticsHelper.buildParams from a page, an area, two sub slots and the tutorship course id and
 * category name read from AppPreferences, then add their own keys. trackPageEnter builds its map
 * by hand instead. Where a helper takes an index, it adds that key only when StringUtils.isEmpty
 * reports it non-empty. trackMarketClick and trackSubjectClick only forward to other helpers.
 */
package com.obdera.accmobile.product.util;

import com.obdera.accmobile.core.analytics.StatisticsHelper;
import com.obdera.accmobile.app.common.AppPreferences;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;

import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    /**
     * 点击 功能导航按钮
     */
    public static void trackNavButtonClick(String pageName,String buttonName){
        // buildParams gets the page, an empty area, two empty sub slots and the course id and
        // name; the button name is then added to the returned map.
        Map<String, String> map = StatisticsHelper.buildParams(
                pageName, "", "","",
                AppPreferences.getInstance().getTutorshipCourseEduId(),
                AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        map.put("按钮名称",buttonName);
        StatisticsHelper.track("APP-点击-功能导航按钮",map);
    }

    /**
     * 点击 Banner
     */
    public static void trackBannerClick(String pageName,String parentName,int position,String bannerContent,String index){
        Map<String, String> map = StatisticsHelper.buildParams(
                pageName, parentName, "","",
                AppPreferences.getInstance().getTutorshipCourseEduId(),
                AppPreferences.getInstance().getTutorshipCourseSecCategoryName());

        // The position is stored as text by string concatenation, so 2 becomes "2".
        map.put("轮换图位置",""+position);
        map.put("轮换图内容",bannerContent);
        if (!StringUtils.isEmpty(index)){
            map.put("index",index);
        }

        StatisticsHelper.track("APP-点击-轮换图组件",map);

    }

    /**
     * 功能导航按钮点击
     * @param pageName 页面名称
     * @param parentName 区域名称
     * @param buttonName 按钮名称
     * @param index 输入框为index
     */
    public static void trackNavButtonWithIndex(String pageName,String parentName,String buttonName,String index){
        // Same event as trackNavButtonClick, but with the area filled in and an optional index.
        Map<String, String> map = StatisticsHelper.buildParams(
                pageName, parentName, "","",
                AppPreferences.getInstance().getTutorshipCourseEduId(),
                AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        map.put("按钮名称",buttonName);
        if (!StringUtils.isEmpty(index)){
            map.put("index",index);
        }
        StatisticsHelper.track("APP-点击-功能导航按钮",map);
    }

    /**
     * 功能导航按钮点击，带上父级区域名称
     * @param pageName 页面名称
     * @param parentName 区域名称
     * @param buttonName 按钮名称
     * @param index 输入框为index
     */
    public static void trackNavButtonWithParent(String pageName,String parentName,String subName,String buttonName,String index){
        // subName fills the fourth buildParams slot, which the other navigation helpers leave
        // empty.
        Map<String, String> map = StatisticsHelper.buildParams(
                pageName, parentName, "",subName,
                AppPreferences.getInstance().getTutorshipCourseEduId(),
                AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        map.put("按钮名称",buttonName);
        if (!StringUtils.isEmpty(index)){
            map.put("index",index);
        }
        StatisticsHelper.track("APP-点击-功能导航按钮",map);
    }

    /**
     * 点击人物组件
     * @param pageName 页面名称
     * @param parentName 区域名称
     * @param person 人物名称
     * @param message 人物介绍
     * @param index 输入框为index
     */
    public  static void trackPersonClick(String pageName,String parentName,String location,String person,String message,String index){
        // Parameters come from StatisticsHelper.buildParams here, and the event is sent
        // through StatisticsHelper.track.
        Map<String, String> map = StatisticsHelper.buildParams(
                pageName, parentName, "",location,
                AppPreferences.getInstance().getTutorshipCourseEduId(),
                AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        // location goes to the fourth slot, and the person's name and introduction are added as
        // separate keys.
        map.put("人物名称",person);
        map.put("人物介绍",message);
        if (!StringUtils.isEmpty(index)){
            map.put("index",index);
        }
        StatisticsHelper.track("APP-点击-人物组件",map);
    }

    /**
     * 点击书籍组件
     * @param pageName 页面名称
     * @param cateName 一级分类名称(考试名称或课程名称）
     * @param subCateName 二级分类名称（考试名称或课程名称）
     * @param bookName 书籍名称
     * @param type 分类类型（考试 or 课程)
     */
    public static void trackBookClick(String pageName,String moduleName,String cateName,String subCateName,String bookName,String type,String index){
        // The module name fills the area slot and cateName and subCateName fill slots three and
        // four; this is the only helper here that fills slot three.
        Map<String, String> map = StatisticsHelper.buildParams(pageName, moduleName, cateName, subCateName, AppPreferences.getInstance().getTutorshipCourseEduId(), AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        map.put("书籍名称",bookName);
        map.put("书籍类型",type);
        StatisticsHelper.track("APP-点击-书籍",map);
    }

    /**
     * 点击课程组件
     * @param pageName 页面名称
     * @param parentName 区域名称
     * @param toCourseName 跳转至　课程名称
     * @param courseName 课程名称
     * @param teacherName 课程老师
     * @param courseIntro 课程介绍
     * @param isPaid 课程类型
     * @param tag 课程标签（课程销售标签）
     */
    public static void trackCourseClick(String pageName,String parentName,String toCourseName,
                                        String courseName,String teacherName,String courseIntro,String isPaid,String tag,String index){
        // toCourseName fills the fourth slot, and the five course fields are then added as given.
        Map<String, String> map = StatisticsHelper.buildParams(pageName, parentName, "", toCourseName, AppPreferences.getInstance().getTutorshipCourseEduId(), AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        map.put("课程名称",courseName);
        map.put("课程讲师",teacherName);
        map.put("课程介绍",courseIntro);
        map.put("课程类型",isPaid);
        map.put("课程标签",tag);
        if (!StringUtils.isEmpty(index)){
            map.put("index",index);
        }
        StatisticsHelper.track("APP-点击-查看课程",map);
    }
    /**
     * 页面进入
     */
    public static void trackPageEnter(String fromPageName, String pageName){
        // Built without buildParams, so it carries only the source, current page, course id and
        // course name keys.
        Map<String, String> map = new HashMap<>();
        map.put("来源", fromPageName);
        map.put("所在页面", pageName);
        map.put("辅导ID", AppPreferences.getInstance().getTutorshipCourseEduId());
        map.put("辅导名称", AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        StatisticsHelper.track("APP-进入-页面",map);
    }
    /**
     * 广告点击
     */
    public static void trackAdClick(String pageName,String parentName,String content,String index){
        Map<String,String> map = StatisticsHelper.buildParams(pageName, parentName, "", "", AppPreferences.getInstance().getTutorshipCourseEduId(), AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        map.put("广告内容",content);
        if (!StringUtils.isEmpty(index)){
            map.put("index",index);
        }
        StatisticsHelper.track("APP-点击-广告图",map);
    }

    /**
     * 更多链接点击
     */
    public static void trackMoreClick(String pageName,String parentName,String moreTo,String index){
        Map<String,String> map = StatisticsHelper.buildParams(pageName, parentName, "", moreTo, AppPreferences.getInstance().getTutorshipCourseEduId(), AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        if (!StringUtils.isEmpty(index)){
            map.put("index",index);
        }
        StatisticsHelper.track("APP-点击-更多",map);
    }

    /**
     * 点击 商城导航（菜单）
     */
    public static void trackMarketClick(String pageName, String parentName, String buttonName, String subName, String index) {
        // Reorders the arguments to match trackNavButtonWithParent, which takes subName before
        // buttonName.
        trackNavButtonWithParent(pageName, parentName, subName, buttonName, index);
    }

    /**
     * 点击 Banner 图片（不带位置）
     */
    public static void trackBannerImageClick(String pageName, String parentName, String bannerContent, String index) {
        // Same event as trackBannerClick, but without the position key.
        Map<String, String> map = StatisticsHelper.buildParams(
                pageName, parentName, "", "",
                AppPreferences.getInstance().getTutorshipCourseEduId(),
                AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        map.put("轮换图内容", bannerContent);
        if (!StringUtils.isEmpty(index)) {
            map.put("index", index);
        }
        StatisticsHelper.track("APP-点击-轮换图组件", map);
    }

    /**
     * 点击 科目
     */
    public static void trackSubjectClick(String pageName, String parentName, String subjectName, String index) {
        // Recorded as a navigation-button click whose button name is the subject name.
        trackNavButtonWithIndex(pageName, parentName, subjectName, index);
    }
}
