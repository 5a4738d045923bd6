/*
 * Serializable value holder for one piece of drawn text: the message, font size and width, color,
 * x/y position, and document and page ids, read and written through plain getters and setters.
 */
package com.obdera.webcast.domain;

import java.io.Serializable;

public class DrawText implements Serializable {

	/**
	 * A fixed serialVersionUID keeps already serialized instances readable as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -2234990820585370603L;
	private String message;
	private Integer fontsize;
	private String doc_id;
	private Integer color;
	private float loc_x;
	private float loc_y;
	private float fontwidth;
	private Integer page_id;

	
	public Integer getColor() {
		return color;
	}

	public String getDoc_id() {
		return doc_id;
	}

	public Integer getFontsize() {
		return fontsize;
	}

	public float getFontwidth() {
		return fontwidth;
	}

	public float getLoc_x() {
		return loc_x;
	}

	public float getLoc_y() {
		return loc_y;
	}

	public String getMessage() {
		return message;
	}

	public Integer getPage_id() {
		return page_id;
	}

	

	public void setColor(Integer color) {
		this.color = color;
	}

	public void setDoc_id(String doc_id) {
		this.doc_id = doc_id;
	}

	public void setFontsize(Integer fontsize) {
		this.fontsize = fontsize;
	}

	/**
	 * Takes an Integer and unboxes it into the float field, so a null argument throws
	 * NullPointerException; setLoc_x and setLoc_y behave the same way.
	 */
	public void setFontwidth(Integer fontwidth) {
		this.fontwidth = fontwidth;
	}

	public void setLoc_x(Integer loc_x) {
		this.loc_x = loc_x;
	}

	public void setLoc_y(Integer loc_y) {
		this.loc_y = loc_y;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPage_id(Integer page_id) {
		this.page_id = page_id;
	}

}
