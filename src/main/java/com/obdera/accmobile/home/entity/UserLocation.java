/*
 * Serializable user record with avatar, registration date, sex, id, name, location, relationship
 * level and an enable string. Identity rests on userid alone: equals and hashCode both use only
 * it, so two records for one user are treated as the same key in a HashSet or HashMap even when
 * their other fields differ.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

public class UserLocation implements Serializable  {
	// 头像地址
	private String iconUrl;
	// 注册日期
	private String createtime;
	// 性别
	private String sex;
	// 用户ID
	private String userid;
	// 用户名
	private String username;
	// 地址
	private String location;
	// 关系等级
	public int level = 0;
	
	/**
	 * The level field above is public, so it can be changed directly without going through
	 * setLevel.
	 */
	private String enable;
	
	
	/**
	 * With the example a and b both lacking a userid, a.equals(a) is true through the identity
	 * check but a.equals(b) is false, so objects without an id are never merged with each other.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else {
			if (o instanceof UserLocation) {
				String uid = ((UserLocation) o).userid;
				// Only the other object's id is checked for null; when this.userid is null,
				// uid.equals(null) returns false.
				if (uid != null) {
					return uid.equals(this.userid);
				}
			}
			return false;
		}
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getEnable() {
		return enable;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getLevel() {
		return level;
	}

	public String getLocation() {
		return location;
	}

	public String getSex() {
		return sex;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Matches equals: equal records share a non-null userid and so share its hash, and a record
	 * without an id hashes to 0.
	 */
	@Override
	public int hashCode() {
		if (this.userid != null) {
			return this.userid.hashCode();
		} else {
			return 0;
		}
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Null fields print as "null", for example "[42:a:null]" for a user without a location.
	 */
	@Override
	public String toString() {
		return "[" + userid + ":" + username + ":" + location + "]";
	}

}
