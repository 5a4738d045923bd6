/*
 * Volley success callback made by fetchPaperParts for each paper-parts request; it passes the raw
 * response text to PaperParser.parsePaperPartList.
 */
package com.obdera.accmobile.exam.api;

import com.android.volley.Response;

/**
 *
 * Volley 请求 成功回调
 */
class ApiSuccessListener implements Response.Listener<String> {
	final ExamRequestBuilder builder;

	ApiSuccessListener(ExamRequestBuilder builder){
		this.builder = builder;
	}
	
	@Override
	public void onResponse(String response) {
		  PaperParser.parsePaperPartList(response);
	}
}
