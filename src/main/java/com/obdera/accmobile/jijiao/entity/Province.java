/*
 * Describes one province with its id, code, name, exam and simulation flags as Strings, its
 * position, and the list of Region entries under it.
 */
package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用于保存省（市）信息
 * 
 * 
 */
public class Province implements Serializable {

	/**
	 * Fixed at 1, so serialized copies stay readable after field changes until this number is
	 * changed.
	 */
	private static final long serialVersionUID = 1L;

	private String code;// regionCode：省code（用于版本上传控制）
	private String id;// 省的id
	private String isExam;// 省是否能够使用考试功能
	private String isSimulation;// 省是否能有模拟考试权限
	/**
	 * The position is a String and must be parsed before it is used as an index, for example "3"
	 * to 3.
	 */
	private String position;// 省在数组中的位置
	/**
	 * Holds the list reference passed in; it is null until setRegions runs.
	 */
	private List<Region> regions;// 存放该省以下的所有地市
	private String title;// 省名称

	public String getCode() {
		return code;
	}

	public String getId() {
		return id;
	}

	public String getIsExam() {
		return isExam;
	}

	public String getIsSimulation() {
		return isSimulation;
	}

	public String getPosition() {
		return position;
	}

	public List<Region> getRegions() {
		return regions;
	}

	public String getTitle() {
		return title;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsExam(String isExam) {
		this.isExam = isExam;
	}

	public void setIsSimulation(String isSimulation) {
		this.isSimulation = isSimulation;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRegions(List<Region> regions) {
		this.regions = regions;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
