/*
 * Serializable bean holding twenty-one private fields of book listing data, read through getters
 * and written through setters or the all-fields constructor. Its fields match Product's in name
 * and type except that there is no author field. No value is checked or derived.
 */
package com.obdera.accmobile.ebook.entity.bookshelfbean;

import java.io.Serializable;

public class ContentInfo implements Serializable
{
	/**
	 * With default Java serialization these field names and types make up the stream form, so
	 * renaming or retyping one can stop previously serialized instances from reading back.
	 */
	private String accountDeg;
	private int accountRat;
	private boolean canUseCard;
	private int classID;
	private int destine;
	private int initPrice;
	private String content;
	private int listNum;
	private boolean oos;
	/**
	 * Held as long, as in Product, so copying between the two needs no cast, while LikeBook's int
	 * orderNum would need a narrowing one.
	 */
	private long orderNum;
	private String picPath;
	private int price;
	private String printName;
	private int productID;
	private String productName;
	private String recomMsg;
	private int recommend;
	private int rowNum;
	private int saleCnt;
	private String shortName;
	private int smallClassID;

	/**
	 * Leaves the ints and the long at 0, both booleans false and every String null.
	 */
	public ContentInfo()
	{
		super();
	}

	/**
	 * Parameter order differs from Product's, since destine and initPrice come before content
	 * here, so arguments must follow this signature; runs of same-typed ints such as recommend,
	 * rowNum and saleCnt accept a swap without a compile error.
	 */
	public ContentInfo(String accountDeg, int accountRat, boolean canUseCard, int classID, int destine, int initPrice,
			String content, int listNum, boolean oos, long orderNum, String picPath, int price, String printName,
			int productID, String productName, String recomMsg, int recommend, int rowNum, int saleCnt, String shortName,
			int smallClassID)
	{
		super();
		this.accountDeg = accountDeg;
		this.accountRat = accountRat;
		this.canUseCard = canUseCard;
		this.classID = classID;
		this.destine = destine;
		this.initPrice = initPrice;
		this.content = content;
		this.listNum = listNum;
		this.oos = oos;
		this.orderNum = orderNum;
		this.picPath = picPath;
		this.price = price;
		this.printName = printName;
		this.productID = productID;
		this.productName = productName;
		this.recomMsg = recomMsg;
		this.recommend = recommend;
		this.rowNum = rowNum;
		this.saleCnt = saleCnt;
		this.shortName = shortName;
		this.smallClassID = smallClassID;
	}

	/**
	 * Getters return fields directly; Strings are immutable, so callers cannot change this object
	 * through them.
	 */
	public String getAccountDeg()
	{
		return accountDeg;
	}

	public int getAccountRat()
	{
		return accountRat;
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

	public long getOrderNum()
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

	public String getRecomMsg()
	{
		return recomMsg;
	}

	public int getRecommend()
	{
		return recommend;
	}

	public int getRowNum()
	{
		return rowNum;
	}

	public int getSaleCnt()
	{
		return saleCnt;
	}

	public String getShortName()
	{
		return shortName;
	}

	public int getSmallClassID()
	{
		return smallClassID;
	}

	/**
	 * Boolean getters use the is-prefix, so JavaBeans tools expose canUseCard and oos as
	 * properties under those names.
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
	 * Setters store without validation; a null String or a negative number is kept as passed.
	 */
	public void setAccountDeg(String accountDeg)
	{
		this.accountDeg = accountDeg;
	}

	public void setAccountRat(int accountRat)
	{
		this.accountRat = accountRat;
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

	public void setOrderNum(long orderNum)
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

	public void setRecomMsg(String recomMsg)
	{
		this.recomMsg = recomMsg;
	}

	public void setRecommend(int recommend)
	{
		this.recommend = recommend;
	}

	public void setRowNum(int rowNum)
	{
		this.rowNum = rowNum;
	}

	public void setSaleCnt(int saleCnt)
	{
		this.saleCnt = saleCnt;
	}

	public void setShortName(String shortName)
	{
		this.shortName = shortName;
	}

	public void setSmallClassID(int smallClassID)
	{
		this.smallClassID = smallClassID;
	}

}
