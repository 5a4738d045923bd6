/*
 * Holds a String code and two Book lists, recommendList and userOrderList, with getters, setters
 * and a toString that prints all three.
 */
package com.obdera.accmobile.ebook.entity.bookshelfbean;

import com.obdera.accmobile.ebook.entity.Book;

import java.util.ArrayList;

public class ShelfBook
{
	private String code;
	private ArrayList<Book> recommendList;
	private ArrayList<Book> userOrderList;
	public ShelfBook()
	{
		super();
	}
	public ShelfBook(String code, ArrayList<Book> recommendList, ArrayList<Book> userOrderList)
	{
		super();
		this.code = code;
		this.recommendList = recommendList;
		this.userOrderList = userOrderList;
	}
	public String getCode()
	{
		return code;
	}
	public ArrayList<Book> getRecommendList()
	{
		return recommendList;
	}
	public ArrayList<Book> getUserOrderList()
	{
		return userOrderList;
	}
	public void setCode(String code)
	{
		this.code = code;
	}
	public void setRecommendList(ArrayList<Book> recommendList)
	{
		this.recommendList = recommendList;
	}
	public void setUserOrderList(ArrayList<Book> userOrderList)
	{
		this.userOrderList = userOrderList;
	}
	/**
	 * Built by string concatenation, so null fields print as null and each list prints through its
	 * own toString; an instance from the no-arg constructor gives ShelfBook{code='null',
	 * recommendList=null, userOrderList=null}.
	 */
	@Override
	public String toString()
	{
		return "ShelfBook{code='" + code + "', recommendList=" + recommendList + ", userOrderList=" + userOrderList + "}";
	}
	

}
