/*
 * Lists order, payment, course-selection and web-page requests as RequestType constants, each
 * holding a description, a parameter map and a temporary base URL string. Because every enum
 * constant is a single shared instance, values put into its map or its tempUrl stay there for
 * every later user of that constant in the process. Parameters enter through addParam and are read
 * back through getMap.
 */
package com.obdera.accmobile.order.config;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum OrderAction implements RequestType {
	/** 保存邮寄方式 **/
	SaveOrderSendType("保存邮寄方式"),
	/** 优惠券互斥 **/
	dealVoucherDetail("优惠券互斥"),
	/** 使用优惠券 **/
	useVoucherMoney("使用优惠券"),
	/** 订单收货地址列表接口 **/
	GETUSERALLADDRESS("订单收货地址列表接口"),
	/** 购物车打折优惠 **/
	getCoupo("购物车打折优惠"),
	/** 选择支付方式H5 **/
	orderNewPay("选择支付方式H5"),
	/** 订单新收获地址所在地区列表 **/
	SHOP_GETLOCATION("订单新收获地址所在地区列表"),
	/** 添加新收货地址接口 **/
	MEMPOSTINFO("添加新收货地址接口"),
	/** 邮寄方式列表接口 **/
	GETSHIPPINGMETHOD("邮寄方式列表接口"),
	/** 选课中心 **/
	ChooseClassCenter("选课中心"),
	/** 已选课程 **/
	HasSelected("已选课程"),
	/** 编辑已选课程 **/
	HasSelectedEditor("编辑已选课程"),
	/** 订单信息 **/
	OrderInfo("订单信息"),
	/** 支付宝签名 **/
	AilPay("支付宝签名"),
	/** 银联流水 **/
	UnionPay("银联流水"),
	/** 招行直连签名获取 **/
	CMB_PAY_REQUEST("招行直连签名获取"),
	/** 新版银联校验 **/
	UnionNotifyNew("新版银联校验"),
	/** 银联校验 **/
	UnionNotify("银联校验"),
	/** 删除已选课程 **/
	DeleteCourse("删除已选课程"),
	/** 开课 **/
	AccountPay("开课"),
	/** 温馨提示 **/
	CoursePromot("温馨提示"),
	/** 学习卡支付 **/
	StudyCardPay("学习卡支付"),
	/** 分期付款 **/
	FQpay("分期付款"),
	/** 花呗分期付款 **/
	AliFQPayUrl("花呗分期付款"),

	/** 我的订单列表 **/
	MY_ORDER_LIST("我的订单列表"),

	/** 删除订单 **/
	DELETE_ORDER("删除订单"),

	/** 确认订单h5 **/
	MAKE_SURE_ORDER_H5("确认订单h5"),

	/** 查看已完成订单H5 **/
	FINISHED_ORDER_H5("查看已完成订单H5"),

	/** 未完订单（待付款） **/
	CONFIRM_ORDER_H5("未完订单（待付款）"),


	/** 查看物流 **/
	CHECK_LOGISTICS("查看物流"),
	/**
	 * 新的换班次H5
	 */
	NEW_SELECT_BC("新的换班次H5"),
	/**
	 * 新选班次H5
	 */
	NEW_SELECT_CLASS("新选班次H5"),

	/**
	 * 小网拓展选课中心
	 */
	NEW_SELECT_CLASS_TUOZHAN("小网拓展选课中心"),

	/**
	 * 小网拓展选课中心二级页面
	 */

	NEW_SELECT_CLASS_TUOZHAN_SECOND("小网拓展选课中心二级页面"),

	/**
	 * 申请发票页面
	 */

	APPLICATION_INVOICES("申请发票页面"),

	/**
	 * 班次升级支付
	 */
	BC_UPGRADE("班次升级支付"),

	/**
	 * 签到
	 */
	SIGN_IN_WEB("签到");


	/**
	 * Created on the first addParam and null until then; getMap hides the null by handing out an
	 * empty map.
	 */
	private Map<String, String> map;
	private String desc = "";
	/** 临时的BaseUrl **/
	private String tempUrl = "";

	private OrderAction(String desc) {
		this.desc = desc;
	}

	@Override
	public void addParam(String key, String value) {
		try {
			if (map == null) {
				map = new HashMap<String, String>();
			}
			// A repeated key keeps only the latest value: addParam("a","1") then addParam("a","2")
			// leaves a=2.
			map.remove(key);
			map.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getDesc() {
		return desc;
	}

	@Override
	public Map<String, String> getMap() {
		// Before any addParam the returned empty map is new and not stored, so writes to it are
		// lost; afterwards the live map itself comes back.
		Map<String, String> res = map;
		if (res == null)
			res = new HashMap<String, String>();
		return res;
	}

	public String getTempUrl() {
		return tempUrl;
	}

	public void setTempUrl(String tempUrl) {
		this.tempUrl = tempUrl;
	}
}
