package com.obdera.accmobile.login.model.entity;

import com.obdera.accmobile.app.entity.BaseBean;

import java.util.List;

/**
 * The devices an account is signed in on (the device-limit check): their ids and names.
 */
public class LoginDevices extends BaseBean<LoginDevices.Devices> {

	/**
	 * The result; bound to the response keys by field name.
	 */
	public static class Devices {
		private List<Device> mlist;

		public List<Device> getMlist() {
			return mlist;
		}
	}

	/**
	 * One device: its id (mid) and name (mname).
	 */
	public static class Device {
		private String mid;
		private String mname;

		public String getMid() {
			return mid;
		}

		public String getMname() {
			return mname;
		}
	}
}
