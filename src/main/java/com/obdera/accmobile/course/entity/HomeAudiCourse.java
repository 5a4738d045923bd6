/*
 * Declares only private string fields, with no constructor, accessors or Serializable, so values
 * can be set or read only through reflection and all start null. Flags such as isFree and
 * specialFlag are strings, so tests on them must compare text.
 */
package com.obdera.accmobile.course.entity;

public class HomeAudiCourse {

	private String boardID;
	private String cwareID;
	private String cwareName;
	private String cYearName;
	private String wareOrder;
	private String classOrder;
	private String classOrder1;
	private String yearOrder;
	private String updateTime;
	private String specialFlag;
	private String eduSubjectID;
	private String eduSubjectName;
	private String courseOpenExplain;
	private String cwareUrl;

	private String teacherName;
	private String cwareImg;
	private String cwareClassID;

	private String cwareClassName;

	private String isFree;
	private String prompt;
	private String rownum;

	private String rownum1;
	private String eduOrder;
	private String homeShowYear;

	private String isMobileClass;
	private String useFul;
	private String cwareTitle;
	private String videoType;
	private String mobileTitle;
	private String openTime;
	private String mobileCourseOpen;
	private String cwID;
}
