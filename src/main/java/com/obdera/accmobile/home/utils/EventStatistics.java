/*
 * Records home-screen analytics events. Each track method builds a base parameter map from page,
 * tab, second tab and module names, adds its own labelled fields, then sends one named event
 * through EventTracker and writes a debug log. Static fields hold a default module, a current
 * module and the last chosen first- and second-level tab names; the track methods never read these
 * fields and take names only as arguments. The second half of the class holds alias methods that
 * forward to the track methods or update the tab fields, and several of them share a name but
 * differ by arity.
 */
package com.obdera.accmobile.home.utils;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.framework.log.Logger;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;

import com.obdera.framework.util.StringUtils;

import java.util.Map;

/**
 * 事件统计跟踪处理类（埋点)
 *
 */

public class EventStatistics {

    /**
     * Starts as a fixed literal and changes only through setDefaultModule; in this class it is
     * read only by its getter.
     */
    private static String defaultModule = "推荐";
    /**
     * Empty until setCurrentModule is called; in this class it is read only by getCurrentModule.
     */
    private static String currentModule  ="";
    /**
     * The first-level home tab and the second-level tab (subject) last chosen, sent with later
     * clicks on items inside them.
     */
    private static String currentTab = "";
    /**
     * Cleared on every recordTabClick. Methods with a parameter also named secTabName use that
     * parameter, not this field.
     */
    private static String secTabName = "";

    /**
     * Every member is static, so an instance holds no state of its own.
     */
    public EventStatistics() {
    }

    public static String getCurrentModule() {
        return currentModule;
    }

    /**
     * 返回(点击)
     */
    public static void trackBackClick(String pagename) {
        // Only the first slot, the page name, is filled; the other five are empty.
        Map<String, String> map =EventTracker.buildEventParams(
                pagename, "", "", "", "", "");
        EventTracker.trackEvent("APP-点击-返回", map);
    }

    /**
     * 功能导航按钮(点击)
     */
    public static void trackNavButtonClick(String pagename,String btnName) {
        Map<String, String> map =EventTracker.buildEventParams(
                pagename, "", "", "", "", "");
        // The button name is added after the base map is built, so it is sent even though the base
        // map has no tab or module.
        map.put("按钮名称", btnName);
        EventTracker.trackEvent("APP-点击-功能导航按钮", map);
        Logger.debug("HomeAnalysisUtils", " btnName = " + btnName );
    }

    /**
     * 模块组件_轮换图视图
     */
    public static void trackCarouselClick(String tabname, String tabname2, int position, String content) {
        // The first tab name goes in the first slot, where other methods put the page name. The
        // int position becomes text, for example 2 becomes "2", and this event has no separate
        // index key.
        Map<String, String> map = EventTracker.buildEventParams(tabname, tabname2, "", "", "", "");
        map.put("轮换图位置", position + "");
        map.put("轮换图内容", content);
        EventTracker.trackEvent("APP-点击-轮换图组件", map);
        Logger.debug("HomeAnalysisUtils", "tabName " + tabname2 + " content " + content + " index = " + position);
    }

    /**
     * 功能导航按钮(点击)
     */
    public static void trackNavButtonClickWithIndex(String pagename, String tabname,String btnName,String indexStr ) {
        Map<String, String> map = EventTracker.buildEventParams(pagename, tabname, "", "", "", "");
        map.put("按钮名称", btnName);
        // The index key is added only when indexStr is non-empty, so a missing position leaves the
        // key out rather than sending an empty value; the following methods use the same rule.
        if(!StringUtils.isEmpty(indexStr))
        map.put("index", indexStr);
        EventTracker.trackEvent("APP-点击-功能导航按钮", map);
        Logger.debug("HomeAnalysisUtils",  "tabName " +tabname+ " btnName = " + btnName + " indexStr = " + indexStr );
    }
    /**
     * 模块组件中的功能导航按钮(点击)
     */
    public static void trackNavModuleButtonClick(String pagename, String tabname,String module,String btnName,String indexStr ) {
        // Module goes in the fourth slot and the third, the second-level tab, is left empty.
        Map<String, String> map = EventTracker.buildEventParams(pagename, tabname, "", module, "", "");
        map.put("按钮名称", btnName);
        if(!StringUtils.isEmpty(indexStr))
        map.put("index", indexStr);
        EventTracker.trackEvent("APP-点击-功能导航按钮", map);
        Logger.debug("HomeAnalysisUtils", "tabName " +tabname+  " module = " + module + " btnName = " + btnName + " indexStr = " + indexStr );
    }

    /**
     * 二级tab下模块组件中的功能导航按钮(点击)
     */
    public static void trackNavSecondModuleClick(String pagename, String tabname,String tabname2,String module,String btnName,String indexStr ) {
        // Page, tab, second tab and module fill the first four slots in that order; only the last
        // two stay empty.
        Map<String, String> map = EventTracker.buildEventParams(pagename, tabname, tabname2, module, "", "");
        map.put("按钮名称", btnName);
        if(!StringUtils.isEmpty(indexStr))
            map.put("index", indexStr);
        EventTracker.trackEvent("APP-点击-功能导航按钮", map);
        Logger.debug("HomeAnalysisUtils","tabName " +tabname+ " tabSecond " + tabname2   +  " module = " + module + " btnName = " + btnName + " indexStr = " + indexStr );
    }


    /**
     * 资讯(点击)
     */
    public static  void trackArticleClick( String pagename, String tabname, String secTabName, String title, String publisher, String publishTime, String readCount, String tags, String indexStr ) {
        // Uses the secTabName parameter, not the static field of the same name, and leaves the
        // module slot empty.
        Map<String, String> map = EventTracker.buildEventParams(pagename, tabname, secTabName, "", "", "");
        map.put("资讯标题", title);
        map.put("资讯发布者", publisher);
        map.put("资讯发布时间", publishTime);
        map.put("阅读数", readCount);
        map.put("资讯标签", tags);
        if(!StringUtils.isEmpty(indexStr))
            map.put("index", indexStr);
        EventTracker.trackEvent("APP-点击-资讯", map);
        Logger.debug("HomeAnalysisUtils","tabName " +tabname+ " secTabName " + secTabName   + " title = " + title + " indexStr = " + indexStr );
    }

    /**
     * 查看课程(点击)
     */
    public static void trackCourseClick( String pagename, String tabname, String secTabName,String module, String courseName, String teacher, String intro, String type, String tags, String indexStr ) {
        // Course clicks fill all four leading slots, so callers supply the second-level tab and
        // module themselves.
        Map<String, String> map = EventTracker.buildEventParams(pagename, tabname, secTabName, module, "", "");
        map.put("课程名称", courseName);
        map.put("课程讲师", teacher);
        map.put("课程介绍", intro);
        map.put("课程类型", type);
        map.put("课程标签", tags);
        if(!StringUtils.isEmpty(indexStr))
            map.put("index", indexStr);
        EventTracker.trackEvent("APP-点击-查看课程", map);
        Logger.debug("HomeAnalysisUtils","tabName =" + tabname+ " secTabName =" + secTabName + " module = " + module + " title = " + courseName + " title = " + courseName + " indexStr = " + indexStr );
    }

    /**
     * 直播视频(点击)
     */
    public static void trackLiveClick(String pagename, String tabname,String module, String liveName,String liveTime, String teacher,String liveStatus,String signUpCount, String viewCount,  String ifPay, String tags, String indexStr ) {
        // The second-tab slot is left empty while module fills the fourth slot; this event name is
        // shared with trackLiveVideoClick.
        Map<String, String> map = EventTracker.buildEventParams(pagename, tabname, "", module, "", "");
        map.put("直播名称", liveName);
        map.put("直播时间",liveTime);
        map.put("主讲人", teacher);
        map.put("直播状态",liveStatus);
        map.put("报名人数",signUpCount);
        map.put("浏览次数", viewCount);
        map.put("是否付费", ifPay);
        map.put("直播标签", tags);
        if(!StringUtils.isEmpty(indexStr))
            map.put("index", indexStr);
        EventTracker.trackEvent("APP-点击-直播视频", map);
        Logger.debug("HomeAnalysisUtils","tabName " +tabname+ " name " + liveName    +  " module = " + module + " teacher = " + teacher + " indexStr = " + indexStr );
    }


    /**
     * 登录注册
     *
     * @param pagePrevious
     * @param isLogin 是否登录
     */
    public static void trackLoginRegister(String pagePrevious, boolean isLogin){
        Map<String, String> map =EventTracker.buildEventParams(
                pagePrevious, "", "", "", "", "");
        // isLogin picks one of two fixed outcome values; any false is recorded as the registration
        // outcome.
        map.put("登录注册", isLogin ? "登录成功" : "注册成功");
        EventTracker.trackEvent("APP-登录注册", map);
    }


    public static String getDefaultModule() {
        return defaultModule;
    }

    public static void setCurrentModule(String currentModule) {
        EventStatistics.currentModule = currentModule;
    }
    /**
     * 模块组件_人物组件
     */
    public static void trackPersonClick( String pagename, String tabname,  String secTabName, String personName, String personduction,String indexStr ) {
        // Unlike the other methods, the base map comes from ZhugeStatistics.buildPageParams.
        // secTabName is passed fourth with the third slot empty, the position other methods use
        // for module, and the debug log also labels it module.
        Map<String, String> map = ZhugeStatistics.buildPageParams(pagename, tabname,"",secTabName,"","");
        map.put("人物名称", personName);
        map.put("人物介绍", personduction);
        if(!StringUtils.isEmpty(indexStr))
            map.put("index", indexStr);
        EventTracker.trackEvent("APP-点击-人物组件", map);
        Logger.debug("HomeAnalysisUtils", "tabName " + tabname+ " personName " + personName + " module = " + secTabName + " personduction = " + personduction + " indexStr = " + indexStr );
    }

    /**
     * 模块组件_直播视频视图
     */
    public static void trackLiveVideoClick(String pagePrevious, String tabname,  String liveName,String liveTime, String teacher,String liveStatus,String signUpCount,  String viewCount,  String ifPay, String tags) {
        // Sends the same event name as trackLiveClick, but without a module and without an index
        // key.
        Map<String, String> map = EventTracker.buildEventParams(pagePrevious, tabname,"","","","");
        map.put("直播名称", liveName);
        map.put("直播时间",liveTime);
        map.put("主讲人", teacher);
        map.put("直播状态",liveStatus);
        map.put("报名人数",signUpCount);
        map.put("浏览次数", viewCount);
        map.put("是否付费", ifPay);
        map.put("直播标签", tags);
        EventTracker.trackEvent("APP-点击-直播视频", map);
        Logger.debug("HomeAnalysisUtils", "tabName =" + tabname+ " name =" + liveName  + " teacher = " + teacher );
    }

    public static void setDefaultModule(String defaultModule) {
        EventStatistics.defaultModule = defaultModule;
    }

    // The home screens record their events under the names below; each forwards to one of the
    // events above or keeps the tab state they read.

    public static String getCurrentTab() {
        return currentTab;
    }

    /** Same as {@link #getCurrentTab()}: the course tab is the first-level tab. */
    public static String getCourseTabName() {
        // The course tab and the first-level tab are one field, so setting either through
        // recordTabClick changes both getters.
        return currentTab;
    }

    public static String getSecTabName() {
        return secTabName;
    }

    /** A first-level home tab was chosen; its second-level tab starts empty. */
    public static void recordTabClick(String tabName) {
        // A null name is stored as "". Clearing secTabName here means a subject from the previous
        // tab does not carry over, so call this before recordTabEvent, not after.
        currentTab = tabName == null ? "" : tabName;
        secTabName = "";
    }

    /** The second-level tab (a subject) now shown. */
    public static void recordTabEvent(String secondTabName) {
        // Null becomes "". This one-argument overload only stores state and sends no event.
        secTabName = secondTabName == null ? "" : secondTabName;
    }

    /** Same as {@link #recordTabEvent(String)}. */
    public static void recordCourseName(String subjectName) {
        // Only updates the stored second-level tab; no event is sent.
        recordTabEvent(subjectName);
    }

    /** Same as {@link #recordTabEvent(String)}. */
    public static void trackSubject(String subjectName) {
        // Despite its name, this sends nothing and only stores the subject as the second-level
        // tab.
        recordTabEvent(subjectName);
    }

    /** Same as {@link #trackBackClick(String)}. */
    public static void recordEvent(String pagename) {
        // The one-argument overloads of recordEvent and onEvent send the back-click event with
        // only the page filled.
        trackBackClick(pagename);
    }

    /** Same as {@link #trackBackClick(String)}. */
    public static void onEvent(String pagename) {
        trackBackClick(pagename);
    }

    /** Same as {@link #trackNavButtonClick(String, String)}. */
    public static void recordEvent(String pagename, String btnName) {
        // The two-argument overloads send the navigation-button event, not the back event.
        trackNavButtonClick(pagename, btnName);
    }

    /** Same as {@link #trackNavButtonClick(String, String)}. */
    public static void onEvent(String pagename, String btnName) {
        trackNavButtonClick(pagename, btnName);
    }

    /** Same as {@link #trackNavButtonClick(String, String)}. */
    public static void trackEvent(String pagename, String btnName) {
        trackNavButtonClick(pagename, btnName);
    }

    /** Same as {@link #trackNavButtonClickWithIndex(String, String, String, String)}. */
    public static void report(String pagename, String tabname, String btnName, String indexStr) {
        // Page, tab, button name and an optional index; there is no module slot here.
        trackNavButtonClickWithIndex(pagename, tabname, btnName, indexStr);
    }

    /** Same as {@link #trackNavModuleButtonClick(String, String, String, String, String)}. */
    public static void onEvent(String pagename, String tabname, String module, String btnName, String indexStr) {
        // Five arguments select the module variant; overload resolution depends only on the
        // argument count, since every parameter is a String.
        trackNavModuleButtonClick(pagename, tabname, module, btnName, indexStr);
    }

    /** Same as {@link #trackNavModuleButtonClick(String, String, String, String, String)}. */
    public static void recordTabSelect(String pagename, String tabname, String module, String btnName, String indexStr) {
        trackNavModuleButtonClick(pagename, tabname, module, btnName, indexStr);
    }

    /** Same as {@link #trackNavSecondModuleClick(String, String, String, String, String, String)}. */
    public static void recordTabEvent(String pagename, String tabname, String tabname2, String module, String btnName, String indexStr) {
        // Shares its name with the one-argument recordTabEvent but sends an event and leaves the
        // stored secTabName untouched.
        trackNavSecondModuleClick(pagename, tabname, tabname2, module, btnName, indexStr);
    }

    /** Same as {@link #trackNavSecondModuleClick(String, String, String, String, String, String)}. */
    public static void trackTabEvent(String pagename, String tabname, String tabname2, String module, String btnName, String indexStr) {
        trackNavSecondModuleClick(pagename, tabname, tabname2, module, btnName, indexStr);
    }

    /** Same as {@link #trackCarouselClick(String, String, int, String)}. */
    public static void recordBannerClick(String tabname, String tabname2, int position, String content) {
        // The int position is passed on unchanged and becomes text in trackCarouselClick.
        trackCarouselClick(tabname, tabname2, position, content);
    }

    /** Same as {@link #trackPersonClick(String, String, String, String, String, String)}. */
    public static void logEvent(String pagename, String tabname, String secTabName, String personName, String personduction, String indexStr) {
        // Sends the person-component event, whose base map is built by ZhugeStatistics rather than
        // EventTracker.
        trackPersonClick(pagename, tabname, secTabName, personName, personduction, indexStr);
    }

    /** Same as {@link #trackCourseClick(String, String, String, String, String, String, String, String, String, String)}. */
    public static void trackClick(String pagename, String tabname, String secTabName, String module, String courseName, String teacher, String intro, String type, String tags, String indexStr) {
        trackCourseClick(pagename, tabname, secTabName, module, courseName, teacher, intro, type, tags, indexStr);
    }

    /** An event with the caller's own properties. */
    public static void trackEventMap(String eventName, Map<String, String> params) {
        // The caller's map is passed through as is: no base page or tab parameters are added and
        // nothing is logged.
        EventTracker.trackEvent(eventName, params);
    }
}
