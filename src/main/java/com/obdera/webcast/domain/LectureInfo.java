package com.obdera.webcast.domain;

import java.io.Serializable;

/**
 * The lecture document the teacher shows: its address, name, page count and current page.
 */
public class LectureInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String url;
	private String name;
	private Integer page_num;
	private int page_count;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPage_num() {
		return page_num;
	}

	public void setPage_num(Integer page_num) {
		this.page_num = page_num;
	}

	public int getPage_count() {
		return page_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}
}
