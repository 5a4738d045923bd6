package com.obdera.webcast.domain;

/**
 * Type codes of classroom questions.
 */
public class QuestionType {

	public static final int QUESTION_TYPE_RADIO = 1;
	public static final int QUESTION_TYPE_CHECK = 2;
	public static final int QUESTION_TYPE_JUDGE = 3;
	public static final int QUESTION_TYPE_SUBJECT = 4;
}
