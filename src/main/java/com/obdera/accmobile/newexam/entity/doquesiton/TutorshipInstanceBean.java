/*
 * Keeps the user's tutorship class id and name in one process-wide instance, created lazily by
 * getInstance; every caller shares and mutates the same object.
 */
package com.obdera.accmobile.newexam.entity.doquesiton;

/**
 * 用户帮辅班信息（单例）
 */
public class TutorshipInstanceBean {
	private volatile static TutorshipInstanceBean instance;
	private String tutorshipId;// 班辅id
	private String tutorshipName;// 班辅名称

	public static TutorshipInstanceBean getInstance() {
		// The first check skips locking once the instance exists. The second, under the class
		// lock, stops two racing threads from each creating one, and volatile makes the finished
		// instance visible to other threads.
		if (instance == null) {
			synchronized (TutorshipInstanceBean.class) {
				if (instance == null) {
					instance = new TutorshipInstanceBean();
				}
			}
		}
		return instance;
	}

	private TutorshipInstanceBean() {
	}

	public String getTutorshipId() {
		return tutorshipId;
	}

	public String getTutorshipName() {
		return tutorshipName;
	}

	public void setTutorshipId(String tutorshipId) {
		this.tutorshipId = tutorshipId;
	}

	public void setTutorshipName(String tutorshipName) {
		this.tutorshipName = tutorshipName;
	}
}
