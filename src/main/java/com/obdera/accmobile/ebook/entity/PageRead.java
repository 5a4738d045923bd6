/*
 * Start point of one page inside a section: the index of its first label and the character offset
 * within that label.
 */
package com.obdera.accmobile.ebook.entity;

/**
 * 相对Html与Html中每一页的关系
 * 
 */
public class PageRead {
	public int BasicLabelsIndex;
	public int textIndex;

	public PageRead(int lable_index, int charIndex) {
		this.BasicLabelsIndex = lable_index;
		this.textIndex = charIndex;
	}
}
