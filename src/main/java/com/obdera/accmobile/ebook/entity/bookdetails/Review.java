/*
 * Serializable holder for one review's context text, memberid, productID and title, set through
 * the constructor or setters.
 */
package com.obdera.accmobile.ebook.entity.bookdetails;

import java.io.Serializable;

public class Review implements Serializable
{

	private String context;

	private String memberid;

	private int productID;

	private String title;

	public Review()
	{
		super();
	}

	/**
	 * context, memberid and title are all Strings, with productID third, so swapping the string
	 * arguments compiles without error.
	 */
	public Review(String context, String memberid, int productID, String title)
	{
		super();
		this.context = context;
		this.memberid = memberid;
		this.productID = productID;
		this.title = title;
	}

	public String getContext()
	{
		return context;
	}

	public String getMemberid()
	{
		return memberid;
	}

	public int getProductID()
	{
		return productID;
	}

	public String getTitle()
	{
		return title;
	}

	public void setContext(String context)
	{
		this.context = context;
	}

	public void setMemberid(String memberid)
	{
		this.memberid = memberid;
	}

	public void setProductID(int productID)
	{
		this.productID = productID;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

}
