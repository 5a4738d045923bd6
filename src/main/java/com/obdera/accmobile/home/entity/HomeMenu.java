/*
 * Holds a menu name and a notice string for one home menu entry; it has only getters and setters.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

public class HomeMenu implements Serializable{

	private String menuName;
	private String mNotice;

	public String getMenuName() {
		return menuName;
	}

	public String getmNotice() {
		return mNotice;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public void setmNotice(String mNotice) {
		this.mNotice = mNotice;
	}


}
