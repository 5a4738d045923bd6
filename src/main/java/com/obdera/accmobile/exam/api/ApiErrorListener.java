/*
 * Volley error callback that keeps the ExamRequestBuilder which created it; fetchPaperParts passes
 * a new one with each paper-parts request.
 */
package com.obdera.accmobile.exam.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 *
 * Volley 请求 失败回调
 */
class ApiErrorListener implements Response.ErrorListener {
	final ExamRequestBuilder builder;

	ApiErrorListener(ExamRequestBuilder builder){
		this.builder = builder;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
