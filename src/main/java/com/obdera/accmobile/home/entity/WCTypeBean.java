/*
 * One entry of the home page list. It carries three optional lists (CourseEduBean, WebCastBean and
 * Information) together with the viewType that chooses its adapter row and a load-more flag. Every
 * list reference is stored and returned unchanged and stays null until it is set. This class is
 * not Serializable.
 */
package com.obdera.accmobile.home.entity;

import com.obdera.accmobile.course.entity.Information;

import java.util.ArrayList;

/**
 * 首页全部展示数据
 */
public class WCTypeBean {
    /**
     * 公开课
     */
    private ArrayList<CourseEduBean> courseEduBean;
    /**
     * 课程回放、正在直播 集合
     */
    private ArrayList<WebCastBean> webCastBean;

    /**
     * 直播预告集合
     */
    private ArrayList<Information> information;
    /**
     * 通过这个字段 判断adapter 显示的条目
     */
    private int viewType;
    /**
     * 是否是点击“加载更多”上拉
     */
    private  boolean isLoadMore;



    /**
     * The boolean field isLoadMore is exposed as isLoadMore() and setLoadMore(), which bean-style
     * tools read as a property named "loadMore".
     */
    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<CourseEduBean> getCourseEduBean() {
        return courseEduBean;
    }

    public void setCourseEduBean(ArrayList<CourseEduBean> courseEduBean) {
        this.courseEduBean = courseEduBean;
    }

    /**
     * An entry whose viewType is never set reports 0, so any code that maps view types to rows
     * sees 0 for it.
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    public ArrayList<WebCastBean> getWebCastBean() {
        return webCastBean;
    }

    public void setWebCastBean(ArrayList<WebCastBean> webCastBean) {
        this.webCastBean = webCastBean;
    }

    public ArrayList<Information> getInformation() {
        return information;
    }

    public void setInformation(ArrayList<Information> information) {
        this.information = information;
    }
}
