/*
 * Groups an int result code, a review count and three lists of Review, Product and LikeBook
 * objects into one holder, filled by the constructor or setters and read back through getters.
 */
package com.obdera.accmobile.ebook.entity.bookdetails;

import java.util.ArrayList;

public class RackBookInfo
{

	private int code;
	private ArrayList<Review> reviewList;
	/**
	 * reviewCnt is kept on its own, and nothing here ties it to reviewList's size, so the two can
	 * disagree.
	 */
	private int reviewCnt;
	private ArrayList<Product> productList;
	private ArrayList<LikeBook> likeBookList;

	public RackBookInfo()
	{
		super();
	}
	

	public RackBookInfo(int code, ArrayList<Review> reviewList, int reviewCnt, ArrayList<Product> productList,
			ArrayList<LikeBook> likeBookList)
	{
		super();
		this.code = code;
		this.reviewList = reviewList;
		this.reviewCnt = reviewCnt;
		this.productList = productList;
		this.likeBookList = likeBookList;
	}

	public int getCode()
	{
		return code;
	}

	/**
	 * Getters return the stored list itself, so changes a caller makes to it show up in this
	 * object.
	 */
	public ArrayList<LikeBook> getLikeBookList()
	{
		return likeBookList;
	}

	public ArrayList<Product> getProductList()
	{
		return productList;
	}

	public int getReviewCnt()
	{
		return reviewCnt;
	}

	public ArrayList<Review> getReviewList()
	{
		return reviewList;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public void setLikeBookList(ArrayList<LikeBook> likeBookList)
	{
		this.likeBookList = likeBookList;
	}

	public void setProductList(ArrayList<Product> productList)
	{
		this.productList = productList;
	}

	public void setReviewCnt(int reviewCnt)
	{
		this.reviewCnt = reviewCnt;
	}

	public void setReviewList(ArrayList<Review> reviewList)
	{
		this.reviewList = reviewList;
	}

}
