package com.obdera.accmobile.shopping.bean;

import java.io.Serializable;

/**
 * 地址
 */
public class MailAddress implements Serializable {
  /**
   * Mail address holder. It is Serializable, so every field is a String and can travel in an
   * Intent or Bundle.
   */
  private String address;

  private String areaID;
  private String areaName;
  private String cityID;
  private String cityName;
  /**
   * Selection marker kept as text, not as a boolean.
   */
  private String currentSelect;
  private String email;
  private String fullAddress;
  private String fullName;
  /**
   * Default flag kept as text; callers compare its string value.
   */
  private String isDefault;
  private String mobile;
  private String phone;
  private String postHisID;
  /**
   * Free-text post information, separate from the structured address parts.
   */
  private String postInfoStr;
  private String postTime;
  private String provinceID;
  private String provinceName;
  private String sendTypeID;
  private String sendTypeName;
  /**
   * Has no javadoc, unlike most accessors; it holds an image or tag link as text.
   */
  private String tagUrl;
  /**
   * Update time kept as a raw string with no parsing.
   */
  private String updatetime;
  private String useful;
  private String userID;
  private String zipcode;

  /**
   * @return the address
   */
  public String getAddress() {
    return address;
  }

  /**
   * @return the areaID
   */
  public String getAreaID() {
    return areaID;
  }

  /**
   * @return the areaName
   */
  public String getAreaName() {
    return areaName;
  }

  /**
   * @return the cityID
   */
  public String getCityID() {
    return cityID;
  }

  /**
   * @return the cityName
   */
  public String getCityName() {
    return cityName;
  }

  public String getCurrentSelect() {
    return currentSelect;
  }

  /**
   * @return the email
   */
  public String getEmail() {
    return email;
  }

  /**
   * @return the fullAddress
   */
  public String getFullAddress() {
    return fullAddress;
  }

  /**
   * @return the fullName
   */
  public String getFullName() {
    return fullName;
  }

  /**
   * @return the isDefault
   */
  public String getIsDefault() {
    return isDefault;
  }

  /**
   * @return the mobile
   */
  public String getMobile() {
    return mobile;
  }

  /**
   * @return the phone
   */
  public String getPhone() {
    return phone;
  }

  /**
   * @return the postHisID
   */
  public String getPostHisID() {
    return postHisID;
  }

  /**
   * @return the postInfoStr
   */
  public String getPostInfoStr() {
    return postInfoStr;
  }

  /**
   * @return the postTime
   */
  public String getPostTime() {
    return postTime;
  }

  /**
   * @return the provinceID
   */
  public String getProvinceID() {
    return provinceID;
  }

  /**
   * @return the provinceName
   */
  public String getProvinceName() {
    return provinceName;
  }

  /**
   * @return the sendTypeID
   */
  public String getSendTypeID() {
    return sendTypeID;
  }

  /**
   * @return the sendTypeName
   */
  public String getSendTypeName() {
    return sendTypeName;
  }

  public String getTagUrl() {
    return tagUrl;
  }

  /**
   * @return the updatetime
   */
  public String getUpdatetime() {
    return updatetime;
  }

  /**
   * @return the useful
   */
  public String getUseful() {
    return useful;
  }

  /**
   * @return the userID
   */
  public String getUserID() {
    return userID;
  }

  /**
   * @return the zipcode
   */
  public String getZipcode() {
    return zipcode;
  }

  /**
   * @param address the address to set
   */
  public void setAddress(String address) {
    this.address = address;
  }

  /**
   * @param areaID the areaID to set
   */
  public void setAreaID(String areaID) {
    this.areaID = areaID;
  }

  /**
   * @param areaName the areaName to set
   */
  public void setAreaName(String areaName) {
    this.areaName = areaName;
  }

  /**
   * @param cityID the cityID to set
   */
  public void setCityID(String cityID) {
    this.cityID = cityID;
  }

  /**
   * @param cityName the cityName to set
   */
  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  /**
   * @param currentSelect the currentSelect to set
   */
  public void setCurrentSelect(String currentSelect) {
    this.currentSelect = currentSelect;
  }

  /**
   * @param email the email to set
   */
  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * @param fullAddress the fullAddress to set
   */
  public void setFullAddress(String fullAddress) {
    this.fullAddress = fullAddress;
  }

  /**
   * @param fullName the fullName to set
   */
  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  /**
   * @param isDefault the isDefault to set
   */
  public void setIsDefault(String isDefault) {
    this.isDefault = isDefault;
  }

  /**
   * @param mobile the mobile to set
   */
  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  /**
   * @param phone the phone to set
   */
  public void setPhone(String phone) {
    this.phone = phone;
  }

  /**
   * @param postHisID the postHisID to set
   */
  public void setPostHisID(String postHisID) {
    this.postHisID = postHisID;
  }

  /**
   * @param postInfoStr the postInfoStr to set
   */
  public void setPostInfoStr(String postInfoStr) {
    this.postInfoStr = postInfoStr;
  }

  /**
   * @param postTime the postTime to set
   */
  public void setPostTime(String postTime) {
    this.postTime = postTime;
  }

  /**
   * @param provinceID the provinceID to set
   */
  public void setProvinceID(String provinceID) {
    this.provinceID = provinceID;
  }

  /**
   * @param provinceName the provinceName to set
   */
  public void setProvinceName(String provinceName) {
    this.provinceName = provinceName;
  }

  /**
   * @param sendTypeID the sendTypeID to set
   */
  public void setSendTypeID(String sendTypeID) {
    this.sendTypeID = sendTypeID;
  }

  /**
   * @param sendTypeName the sendTypeName to set
   */
  public void setSendTypeName(String sendTypeName) {
    this.sendTypeName = sendTypeName;
  }

  public void setTagUrl(String tagUrl) {
    this.tagUrl = tagUrl;
  }

  /**
   * @param updatetime the updatetime to set
   */
  public void setUpdatetime(String updatetime) {
    this.updatetime = updatetime;
  }

  /**
   * @param useful the useful to set
   */
  public void setUseful(String useful) {
    this.useful = useful;
  }

  /**
   * @param userID the userID to set
   */
  public void setUserID(String userID) {
    this.userID = userID;
  }

  /**
   * @param zipcode the zipcode to set
   */
  public void setZipcode(String zipcode) {
    this.zipcode = zipcode;
  }

}
