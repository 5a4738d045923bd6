/*
 * Data holder for a cart result: status code and message, money and count values as Strings, and
 * two lists of SelectCourse items. Setters store the given references and getters return them, so
 * each list is shared with whoever passed it in or read it, not copied.
 */
package com.obdera.accmobile.shopping.bean;

import java.util.List;

public class MobileCartBean {

	private String code;
	private String discountMoney;
	private String dupFlag;
	private String msg;
	private String needMoney;
	private String productCnt;
	private String randBuy;
	/**
	 * Null until setRecommentCourseList is called, so callers must check for null before
	 * iterating.
	 */
	private List<SelectCourse> recommentCourseList;
	/**
	 * Also null until set. Because SelectCourse.equals matches on course or product ID plus title,
	 * contains or remove on this list follow that rule rather than identity.
	 */
	private List<SelectCourse> selectCourseList;
	private String uid;
	private String vipMsg;

	public String getCode() {
		return code;
	}

	public String getDiscountMoney() {
		return discountMoney;
	}

	public String getDupFlag() {
		return dupFlag;
	}

	public String getMsg() {
		return msg;
	}

	public String getNeedMoney() {
		return needMoney;
	}

	public String getProductCnt() {
		return productCnt;
	}

	public String getRandBuy() {
		return randBuy;
	}

	public List<SelectCourse> getRecommentCourseList() {
		return recommentCourseList;
	}

	public List<SelectCourse> getSelectCourseList() {
		return selectCourseList;
	}

	public String getUid() {
		return uid;
	}

	public String getVipMsg() {
		return vipMsg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDiscountMoney(String discountMoney) {
		this.discountMoney = discountMoney;
	}

	public void setDupFlag(String dupFlag) {
		this.dupFlag = dupFlag;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNeedMoney(String needMoney) {
		this.needMoney = needMoney;
	}

	public void setProductCnt(String productCnt) {
		this.productCnt = productCnt;
	}

	public void setRandBuy(String randBuy) {
		this.randBuy = randBuy;
	}

	public void setRecommentCourseList(List<SelectCourse> recommentCourseList) {
		this.recommentCourseList = recommentCourseList;
	}

	public void setSelectCourseList(List<SelectCourse> selectCourseList) {
		this.selectCourseList = selectCourseList;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVipMsg(String vipMsg) {
		this.vipMsg = vipMsg;
	}

}
