/*
 * Pairs a String code with a list of ContentInfo entries, set by the constructor or setters and
 * returned by getters without copying.
 */
package com.obdera.accmobile.ebook.entity.bookshelfbean;

import java.util.ArrayList;

public class RackBean
{
	private ArrayList<ContentInfo> bookListInfo;
	/**
	 * Held as a String here, while RackBookInfo stores its code as an int.
	 */
	private String code;

	public RackBean()
	{
		super();
	}

	public RackBean(ArrayList<ContentInfo> bookListInfo, String code)
	{
		super();
		this.bookListInfo = bookListInfo;
		this.code = code;
	}

	public ArrayList<ContentInfo> getBookListInfo()
	{
		return bookListInfo;
	}

	public String getCode()
	{
		return code;
	}

	public void setBookListInfo(ArrayList<ContentInfo> bookListInfo)
	{
		this.bookListInfo = bookListInfo;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

}
