/*
 * Aggregates a search response: a code, a message and resultNum as text, plus one list per result
 * kind, each typed to its own entry bean. Every getter hands back the same list reference its
 * setter received, so edits through either side change the bean's state. A kind that was never set
 * reads as null rather than as an empty list.
 */
package com.obdera.accmobile.search.entity;

import java.util.List;

public class SearchInfoBean {
	/**
	 * Unlike the other lists, this property is named appcourseListBean, so its accessors are
	 * getAppcourseListBean and setAppcourseListBean.
	 */
	private List<AppcourseListBean> appcourseListBean;
	private List<BbsListBean> bbsList;//论坛问答
	private List<BookListBean> bookList;
	private String code;
	private List<FaguiListBean> faguiList;
	private List<LiveListBean> liveList;//视频直播
	private String msg;
	private List<NewsListBean> newsList;//最新资讯
	private List<PointListBean> pointList;//知识点
	private List<QaquestionListBean> qaquestionList;
	private List<QateacherListBean> qateacherList;
	/**
	 * resultNum is text and is not tied to the lists, and nothing here checks it against their
	 * sizes.
	 */
	private String resultNum;
	private List<TeacherListBean> teacherList;
	/**
	 * typeList holds SearchTypeBean entries and is kept apart from the result lists.
	 */
	private List<SearchTypeBean> typeList;
	
	public List<AppcourseListBean> getAppcourseListBean() {
		return this.appcourseListBean;
	}
	
	public List<BbsListBean> getBbsList() {
		return this.bbsList;
	}
	
	public List<BookListBean> getBookList() {
		return this.bookList;
	}
	
	public String getCode() {
		return this.code;
	}
	
	public List<FaguiListBean> getFaguiList() {
		return this.faguiList;
	}
	
	public List<LiveListBean> getLiveList() {
		return this.liveList;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public List<NewsListBean> getNewsList() {
		return this.newsList;
	}
	
	/**
	 * Callers should null-check before iterating. For example, a response with no points leaves
	 * pointList null, and a for-each over it throws NullPointerException.
	 */
	public List<PointListBean> getPointList() {
		return this.pointList;
	}
	
	public List<QaquestionListBean> getQaquestionList() {
		return this.qaquestionList;
	}
	
	public List<QateacherListBean> getQateacherList() {
		return this.qateacherList;
	}
	
	public String getResultNum() {
		return this.resultNum;
	}
	
	public List<TeacherListBean> getTeacherList() {
		return this.teacherList;
	}
	
	public List<SearchTypeBean> getTypeList() {
		return typeList;
	}
	
	public void setAppcourseListBean(List<AppcourseListBean> appcourseListBean) {
		this.appcourseListBean = appcourseListBean;
	}
	
	public void setBbsList(List<BbsListBean> bbsList) {
		this.bbsList = bbsList;
	}
	
	public void setBookList(List<BookListBean> bookList) {
		this.bookList = bookList;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setFaguiList(List<FaguiListBean> faguiList) {
		this.faguiList = faguiList;
	}
	
	public void setLiveList(List<LiveListBean> liveList) {
		this.liveList = liveList;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setNewsList(List<NewsListBean> newsList) {
		this.newsList = newsList;
	}
	
	/**
	 * Stores the list reference without copying, so a caller that later clears its list also
	 * empties this bean's pointList.
	 */
	public void setPointList(List<PointListBean> pointList) {
		this.pointList = pointList;
	}
	
	public void setQaquestionList(List<QaquestionListBean> qaquestionList) {
		this.qaquestionList = qaquestionList;
	}
	
	public void setQateacherList(List<QateacherListBean> qateacherList) {
		this.qateacherList = qateacherList;
	}
	
	public void setResultNum(String resultNum) {
		this.resultNum = resultNum;
	}
	
	public void setTeacherList(List<TeacherListBean> teacherList) {
		this.teacherList = teacherList;
	}
	
	public void setTypeList(List<SearchTypeBean> typeList) {
		this.typeList = typeList;
	}
}
