/*
 * Plain data holder with three constructors and accessors that store and return values unchanged.
 * Prices such as basePrice and totalPrice are Strings, so any arithmetic on them needs parsing
 * first.
 */
package com.obdera.accmobile.shopping.bean;

public class MailType {
  // 寄送方式

  private String basePrice;
  private String favorablePrice;
  private String graduatedPrice;
  /**
   * The explicit false matches the primitive default, so every constructor except the two-argument
   * one leaves it false.
   */
  private boolean isSelect = false;
  private String name;
  private String sendTypeDesc;
  private String sendTypeId;
  private String sendTypeName;
  private String tagUrl;
  private String totalPrice;

  /**
   * Leaves every String field null and isSelect false.
   */
  public MailType() {
    super();
  }

  public MailType(String name) {
    this.name = name;
  }

  /**
   * Sets name and selection together; all price and send-type fields stay null.
   */
  public MailType(String name, boolean isSelect) {
    this.name = name;
    this.isSelect = isSelect;
  }

  public String getBasePrice() {
    return basePrice;
  }

  public String getFavorablePrice() {
    return favorablePrice;
  }

  public String getGraduatedPrice() {
    return graduatedPrice;
  }

  public String getName() {
    return name;
  }

  public String getSendTypeDesc() {
    return sendTypeDesc;
  }

  public String getSendTypeId() {
    return sendTypeId;
  }

  public String getSendTypeName() {
    return sendTypeName;
  }

  public String getTagUrl() {
    return tagUrl;
  }

  public String getTotalPrice() {
    return totalPrice;
  }

  /**
   * isSelect()/setSelect() form a boolean property named select in bean terms.
   */
  public boolean isSelect() {
    return isSelect;
  }

  /**
   * No setter validates; null and empty strings are stored as given.
   */
  public void setBasePrice(String basePrice) {
    this.basePrice = basePrice;
  }

  public void setFavorablePrice(String favorablePrice) {
    this.favorablePrice = favorablePrice;
  }

  public void setGraduatedPrice(String graduatedPrice) {
    this.graduatedPrice = graduatedPrice;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSelect(boolean isSelect) {
    this.isSelect = isSelect;
  }

  public void setSendTypeDesc(String sendTypeDesc) {
    this.sendTypeDesc = sendTypeDesc;
  }

  public void setSendTypeId(String sendTypeId) {
    this.sendTypeId = sendTypeId;
  }

  public void setSendTypeName(String sendTypeName) {
    this.sendTypeName = sendTypeName;
  }

  public void setTagUrl(String tagUrl) {
    this.tagUrl = tagUrl;
  }

  public void setTotalPrice(String totalPrice) {
    this.totalPrice = totalPrice;
  }

}
