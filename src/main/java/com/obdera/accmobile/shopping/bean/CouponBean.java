/*
 * Plain data holder for one coupon, filled through constructors or setters and read through
 * getters; no method validates, converts or copies anything. Every field is a String except
 * isSelect, so dates, amounts and yes-or-no values such as isUsed or isValid arrive as text, and
 * the caller must parse or compare them as text.
 */
package com.obdera.accmobile.shopping.bean;

public class CouponBean {
  private String canGiveOther;
  private String canUseCard;
  private String detail;
  private String detailID;
  private String enjoyVIP;
  private String excludetype;
  private String expirationDate;
  private String getTime;
  private String imageURL;
  /**
   * The only non-String field; being primitive, it reads false on any instance built without the
   * two-argument constructor or a setSelect call.
   */
  private boolean isSelect;
  private String isSingle;
  private String isUsed;
  private String isValid;
  private String issueDate;
  private String mobileVoucherName;
  private String name;
  private String reachMoney;
  private String useDesc;
  private String useTime;
  private String userID;
  private String voucherDiscount;
  private String voucherId;
  private String voucherName;
  private String voucherSN;
  private String voucherType;

  /**
   * Leaves every String field null and isSelect false; the bare super() call adds nothing beyond
   * what the compiler would insert.
   */
  public CouponBean() {
    super();
  }

  /**
   * Sets only name; every other field stays null and isSelect stays false.
   */
  public CouponBean(String name) {
    this.name = name;
  }

  /**
   * Sets name and the selection flag together, e.g. new CouponBean(x, true) gives isSelect() ==
   * true with every other field null.
   */
  public CouponBean(String name, boolean isSelect) {
    this.name = name;
    this.isSelect = isSelect;
  }

  /**
   * Getters return fields as stored, so any value never set comes back null.
   */
  public String getCanGiveOther() {
    return canGiveOther;
  }

  public String getCanUseCard() {
    return canUseCard;
  }

  public String getDetail() {
    return detail;
  }

  public String getDetailID() {
    return detailID;
  }

  public String getEnjoyVIP() {
    return enjoyVIP;
  }

  public String getExcludetype() {
    return excludetype;
  }

  public String getExpirationDate() {
    return expirationDate;
  }

  /**
   * Named getGetTime because the field itself is called getTime; bean-style introspection maps it
   * to a property named getTime.
   */
  public String getGetTime() {
    return getTime;
  }

  public String getImageURL() {
    return imageURL;
  }

  public String getIsSingle() {
    return isSingle;
  }

  public String getIsUsed() {
    return isUsed;
  }

  public String getIsValid() {
    return isValid;
  }

  public String getIssueDate() {
    return issueDate;
  }

  public String getMobileVoucherName() {
    return mobileVoucherName;
  }

  public String getName() {
    return name;
  }

  public String getReachMoney() {
    return reachMoney;
  }

  public String getUseDesc() {
    return useDesc;
  }

  public String getUseTime() {
    return useTime;
  }

  public String getUserID() {
    return userID;
  }

  public String getVoucherDiscount() {
    return voucherDiscount;
  }

  public String getVoucherId() {
    return voucherId;
  }

  public String getVoucherName() {
    return voucherName;
  }

  public String getVoucherSN() {
    return voucherSN;
  }

  public String getVoucherType() {
    return voucherType;
  }

  /**
   * The accessor pair for isSelect is isSelect()/setSelect(), so bean-style tools see a boolean
   * property named select, not isSelect.
   */
  public boolean isSelect() {
    return isSelect;
  }

  /**
   * Each setter stores its argument as given, null included, with no trimming or format check.
   */
  public void setCanGiveOther(String canGiveOther) {
    this.canGiveOther = canGiveOther;
  }

  public void setCanUseCard(String canUseCard) {
    this.canUseCard = canUseCard;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public void setDetailID(String detailID) {
    this.detailID = detailID;
  }

  public void setEnjoyVIP(String enjoyVIP) {
    this.enjoyVIP = enjoyVIP;
  }

  public void setExcludetype(String excludetype) {
    this.excludetype = excludetype;
  }

  public void setExpirationDate(String expirationDate) {
    this.expirationDate = expirationDate;
  }

  public void setGetTime(String getTime) {
    this.getTime = getTime;
  }

  public void setImageURL(String imageURL) {
    this.imageURL = imageURL;
  }

  public void setIsSingle(String isSingle) {
    this.isSingle = isSingle;
  }

  public void setIsUsed(String isUsed) {
    this.isUsed = isUsed;
  }

  public void setIsValid(String isValid) {
    this.isValid = isValid;
  }

  public void setIssueDate(String issueDate) {
    this.issueDate = issueDate;
  }

  public void setMobileVoucherName(String mobileVoucherName) {
    this.mobileVoucherName = mobileVoucherName;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setReachMoney(String reachMoney) {
    this.reachMoney = reachMoney;
  }

  public void setSelect(boolean isSelect) {
    this.isSelect = isSelect;
  }

  public void setUseDesc(String useDesc) {
    this.useDesc = useDesc;
  }

  public void setUseTime(String useTime) {
    this.useTime = useTime;
  }

  public void setUserID(String userID) {
    this.userID = userID;
  }

  public void setVoucherDiscount(String voucherDiscount) {
    this.voucherDiscount = voucherDiscount;
  }

  public void setVoucherId(String voucherId) {
    this.voucherId = voucherId;
  }

  public void setVoucherName(String voucherName) {
    this.voucherName = voucherName;
  }

  public void setVoucherSN(String voucherSN) {
    this.voucherSN = voucherSN;
  }

  public void setVoucherType(String voucherType) {
    this.voucherType = voucherType;
  }

}
