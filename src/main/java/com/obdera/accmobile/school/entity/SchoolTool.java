/*
 * Holds a tool's name and two int ids, plus a public toolType that the constructor leaves at 0
 * until setToolType is called.
 */
package com.obdera.accmobile.school.entity;

public class SchoolTool {
	private String name;
	private int normalID;
	private int pressedID;
	public int toolType;

	public SchoolTool(String name, int normalID, int pressedID) {
		super();
		this.name = name;
		this.normalID = normalID;
		this.pressedID = pressedID;
	}

	public String getName() {
		return name;
	}

	public int getNormalID() {
		return normalID;
	}

	public int getPressedID() {
		return pressedID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNormalID(int normalID) {
		this.normalID = normalID;
	}

	public void setPressedID(int pressedID) {
		this.pressedID = pressedID;
	}

	/**
	 * Returns this, so the call can be chained straight onto the constructor.
	 */
	public SchoolTool setToolType(int toolType) {
		this.toolType = toolType;
		return this;
	}

}
