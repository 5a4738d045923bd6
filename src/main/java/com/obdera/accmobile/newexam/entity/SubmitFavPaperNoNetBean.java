/*
 * Wraps one list of SubmitFavQuesNoNetBean; the field is package-private, so same-package classes
 * can bypass the accessors.
 */
package com.obdera.accmobile.newexam.entity;

import java.util.List;

public class SubmitFavPaperNoNetBean {
	List<SubmitFavQuesNoNetBean> questions;

	public List<SubmitFavQuesNoNetBean> getQuestions() {
		return questions;
	}

	public void setQuestions(List<SubmitFavQuesNoNetBean> questions) {
		this.questions = questions;
	}
}
