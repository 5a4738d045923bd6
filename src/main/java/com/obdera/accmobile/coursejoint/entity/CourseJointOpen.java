package com.obdera.accmobile.coursejoint.entity;

import com.obdera.accmobile.app.entity.BaseBean;

/**
 * 联报课程开通接口的返回实体：code 为 "1" 表示开通成功，否则 msg 说明原因。
 */
public class CourseJointOpen extends BaseBean<CourseJointOpen.Open> {

	/**
	 * The open result. Both fields are null when the response leaves them out.
	 */
	public static class Open {
		/** 开通结果，"1" 为成功 */
		private String code;
		/** 服务端提示 */
		private String msg;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}
	}
}
