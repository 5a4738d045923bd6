/*
 * Fixed string codes "1" to "13", one per tool kind. Because they are Strings, compare them with
 * equals rather than ==. Their text order is not numeric order: "10" sorts before "2".
 */
package com.obdera.accmobile.school.entity;

public class SchoolToolConstants {
	public static final String CONTACT_TEACHER = "1";
	public static final String LEARNING_EXCHANGE = "2";
	public static final String MESSAGE = "3";
	public static final String HOME_WORK = "4";
	public static final String SCHEDULE = "5";
	public static final String GRADE_MANNERGE = "6";
	public static final String COURSE_APPLY = "7";
	public static final String SIGN_IN = "8";
	public static final String DAY_TEST = "9";
	public static final String LOAD_IMAGE = "10";
	public static final String HAND_SIGIN = "11";
	public static final String FACE_SIGIN = "12";// 人脸识别入口
	public static final String LOOK_IMAGE = "13";// 查阅照片入口
}
