/*
 * Serializable bean that carries one book's listing data in twenty private fields, each read
 * through a getter and written through a setter or the all-fields constructor. Nothing is
 * validated or derived: every value is stored and returned exactly as passed, and the class has no
 * behaviour beyond that.
 */
package com.obdera.accmobile.ebook.entity.bookdetails;

import java.io.Serializable;

public class LikeBook implements Serializable
{

	/**
	 * With default Java serialization these field names and types make up the stream form, so
	 * renaming, retyping or removing one can stop previously serialized instances from reading
	 * back.
	 */
	private String accountDeg;
	private int accountRat;
	private String author;
	private boolean canUseCard;
	private int classID;
	private String content;
	private int destine;
	private int initPrice;
	private int listNum;
	private boolean oos;
	/**
	 * orderNum is an int here, whereas Product and ContentInfo hold it as long, so copying from
	 * those classes needs a narrowing cast.
	 */
	private int orderNum;
	private String picPath;
	private int price;
	private String printName;
	private int productID;
	private String productName;
	private int recommend;
	private int reviewCnt;
	private int saleCnt;
	private String shortName;

	/**
	 * Leaves every int at 0, both booleans false and every String null, so fields get values only
	 * through the setters afterwards.
	 */
	public LikeBook()
	{
		super();
	}

	/**
	 * Takes all twenty values by position; runs of same-typed parameters such as destine,
	 * initPrice and listNum, or recommend, reviewCnt and saleCnt, accept a swapped order without a
	 * compile error and store the values in the wrong fields.
	 */
	public LikeBook(String accountDeg, int accountRat, String author, boolean canUseCard, int classID, String content,
			int destine, int initPrice, int listNum, boolean oos, int orderNum, String picPath, int price,
			String printName, int productID, String productName, int recommend, int reviewCnt, int saleCnt,
			String shortName)
	{
		super();
		this.accountDeg = accountDeg;
		this.accountRat = accountRat;
		this.author = author;
		this.canUseCard = canUseCard;
		this.classID = classID;
		this.content = content;
		this.destine = destine;
		this.initPrice = initPrice;
		this.listNum = listNum;
		this.oos = oos;
		this.orderNum = orderNum;
		this.picPath = picPath;
		this.price = price;
		this.printName = printName;
		this.productID = productID;
		this.productName = productName;
		this.recommend = recommend;
		this.reviewCnt = reviewCnt;
		this.saleCnt = saleCnt;
		this.shortName = shortName;
	}

	public String getAccountDeg()
	{
		return accountDeg;
	}

	public int getAccountRat()
	{
		return accountRat;
	}

	public String getAuthor()
	{
		return author;
	}

	public int getClassID()
	{
		return classID;
	}

	public String getContent()
	{
		return content;
	}

	public int getDestine()
	{
		return destine;
	}

	public int getInitPrice()
	{
		return initPrice;
	}

	public int getListNum()
	{
		return listNum;
	}

	public int getOrderNum()
	{
		return orderNum;
	}

	public String getPicPath()
	{
		return picPath;
	}

	public int getPrice()
	{
		return price;
	}

	public String getPrintName()
	{
		return printName;
	}

	public int getProductID()
	{
		return productID;
	}

	public String getProductName()
	{
		return productName;
	}

	public int getRecommend()
	{
		return recommend;
	}

	public int getReviewCnt()
	{
		return reviewCnt;
	}

	public int getSaleCnt()
	{
		return saleCnt;
	}

	public String getShortName()
	{
		return shortName;
	}

	/**
	 * Boolean getters use the is-prefix, so JavaBeans introspection reports them as the properties
	 * canUseCard and oos.
	 */
	public boolean isCanUseCard()
	{
		return canUseCard;
	}

	public boolean isOos()
	{
		return oos;
	}

	/**
	 * Setters overwrite without checks; a null String or a negative number is stored as given.
	 */
	public void setAccountDeg(String accountDeg)
	{
		this.accountDeg = accountDeg;
	}

	public void setAccountRat(int accountRat)
	{
		this.accountRat = accountRat;
	}

	public void setAuthor(String author)
	{
		this.author = author;
	}

	public void setCanUseCard(boolean canUseCard)
	{
		this.canUseCard = canUseCard;
	}

	public void setClassID(int classID)
	{
		this.classID = classID;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setDestine(int destine)
	{
		this.destine = destine;
	}

	public void setInitPrice(int initPrice)
	{
		this.initPrice = initPrice;
	}

	public void setListNum(int listNum)
	{
		this.listNum = listNum;
	}

	public void setOos(boolean oos)
	{
		this.oos = oos;
	}

	public void setOrderNum(int orderNum)
	{
		this.orderNum = orderNum;
	}

	public void setPicPath(String picPath)
	{
		this.picPath = picPath;
	}

	public void setPrice(int price)
	{
		this.price = price;
	}

	public void setPrintName(String printName)
	{
		this.printName = printName;
	}

	public void setProductID(int productID)
	{
		this.productID = productID;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public void setRecommend(int recommend)
	{
		this.recommend = recommend;
	}

	public void setReviewCnt(int reviewCnt)
	{
		this.reviewCnt = reviewCnt;
	}

	public void setSaleCnt(int saleCnt)
	{
		this.saleCnt = saleCnt;
	}

	public void setShortName(String shortName)
	{
		this.shortName = shortName;
	}

}
