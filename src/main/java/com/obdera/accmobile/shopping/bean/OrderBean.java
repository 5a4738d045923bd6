/*
 * Holds order totals and card data as public String fields plus one int, with getters and setters.
 * Most setters turn null into an empty string, so values set that way never read back as null.
 * Fields written directly, or never set, can still be null.
 */
package com.obdera.accmobile.shopping.bean;

public class OrderBean {
	public String account;
	public String agio;
	public String cardName;
	public String cardbalance;
	public String discountMoney;
	public int includeStudyCard;
	public String isDiscount;
	public String payMoney;
	public String sumcost;

	public String getAccount() {
		return this.account;
	}

	public String getAgio() {
		return this.agio;
	}

	public String getCardName() {
		return this.cardName;
	}

	public String getCardbalance() {
		return this.cardbalance;
	}

	public String getDiscountMoney() {
		return this.discountMoney;
	}

	public int getIncludeStudyCard() {
		return this.includeStudyCard;
	}

	public String getIsDiscount() {
		return this.isDiscount;
	}

	public String getPayMoney() {
		return this.payMoney;
	}

	public String getSumcost() {
		return this.sumcost;
	}

	public void setAccount(String account) {
		// For example, setAccount(null) stores an empty string, so getAccount() then returns that
		// empty string rather than null.
		if (account == null)
			account = "";
		this.account = account;
	}

	public void setAgio(String agio) {
		if (agio == null)
			agio = "";
		this.agio = agio;
	}

	public void setCardName(String cardName) {
		if (cardName == null)
			cardName = "";
		this.cardName = cardName;
	}

	public void setCardbalance(String cardbalance) {
		if (cardbalance == null)
			cardbalance = "";
		this.cardbalance = cardbalance;
	}

	public void setDiscountMoney(String discountMoney) {
		if (discountMoney == null)
			discountMoney = "";
		this.discountMoney = discountMoney;
	}

	/**
	 * includeStudyCard is a primitive int, so it reads 0 until set.
	 */
	public void setIncludeStudyCard(int includeStudyCard) {
		this.includeStudyCard = includeStudyCard;
	}

	/**
	 * Unlike the other String setters, this one stores null as given.
	 */
	public void setIsDiscount(String isDiscount) {
		this.isDiscount = isDiscount;
	}

	public void setPayMoney(String payMoney) {
		if (payMoney == null)
			payMoney = "";
		this.payMoney = payMoney;
	}

	public void setSumcost(String sumcost) {
		if (sumcost == null)
			sumcost = "";
		this.sumcost = sumcost;
	}

}
