package com.obdera.accmobile.coursejoint.entity;

import com.obdera.accmobile.app.entity.BaseBean;

/**
 * 联报提醒接口的返回实体：flag 为真时提示用户去申请联报课程。
 */
public class CourseJointRemind extends BaseBean<CourseJointRemind.Remind> {

	/**
	 * The remind payload. An absent flag reads as false, so no dialog is shown.
	 */
	public static class Remind {
		/** 是否需要提醒 */
		private boolean flag;

		public boolean isFlag() {
			return flag;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}
	}
}
