/*
 * Maps a raw response string to a ResponseBean with JsonHelper. The stored fragment is not used by
 * apply.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.entity.ResponseBean;
import app.support.JsonHelper;
import io.reactivex.functions.Function;

class ResponseParser implements Function<String, ResponseBean> {
	
	final PhoneBindFragment fragment;
	
	ResponseParser(PhoneBindFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public ResponseBean apply(String t) throws Exception {
		// Because apply declares Exception, a parse failure is thrown out of this function, into
		// the surrounding RxJava chain.
		ResponseBean bean = JsonHelper.getInstance().fromJson2(ResponseBean.class, t);
		return bean;
	}
	
}
