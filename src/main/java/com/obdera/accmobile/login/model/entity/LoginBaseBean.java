package com.obdera.accmobile.login.model.entity;

import com.obdera.accmobile.app.entity.BaseBean;

/**
 * The plain answer of the account APIs (bind, unbind, identity check …): a result code and its message.
 */
public class LoginBaseBean extends BaseBean<LoginBaseBean.Bean> {

	/**
	 * The result; code "1" means the request succeeded. Bound to the response keys by field name.
	 */
	public static class Bean {
		private String code;
		private String msg;

		public String getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}
	}
}
