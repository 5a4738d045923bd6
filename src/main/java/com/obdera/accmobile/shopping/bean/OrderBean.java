package com.obdera.accmobile.shopping.bean;

/**
 * Order summary with public fields; the setters turn null into an empty string for most fields.
 */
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

	/**
	 * A null account is stored as "".
	 */
	public void setAccount(String paramString) {
		if (paramString == null)
			paramString = "";
		this.account = paramString;
	}

	public void setAgio(String agio) {
		if (agio == null)
			agio = "";
		this.agio = agio;
	}

	public void setCardName(String paramString) {
		if (paramString == null)
			paramString = "";
		this.cardName = paramString;
	}

	public void setCardbalance(String paramString) {
		if (paramString == null)
			paramString = "";
		this.cardbalance = paramString;
	}

	public void setDiscountMoney(String paramString) {
		if (paramString == null)
			paramString = "";
		this.discountMoney = paramString;
	}

	/**
	 * A plain int, so it has no null handling.
	 */
	public void setIncludeStudyCard(int paramInt) {
		this.includeStudyCard = paramInt;
	}

	/**
	 * Unlike the other String setters, this stores null as given.
	 */
	public void setIsDiscount(String paramString) {
		this.isDiscount = paramString;
	}

	/**
	 * A null pay amount becomes "", so callers parsing it must handle an empty value.
	 */
	public void setPayMoney(String paramString) {
		if (paramString == null)
			paramString = "";
		this.payMoney = paramString;
	}

	public void setSumcost(String paramString) {
		if (paramString == null)
			paramString = "";
		this.sumcost = paramString;
	}

}
