/*
 * Data holder with getters and setters for every field plus custom equality. Two instances are
 * equal when they share selCourseTitle and either the same non-null courseID or the same
 * productID. productNum starts at 1 and both boolean flags start false. The list fields are null
 * until set.
 */
package com.obdera.accmobile.shopping.bean;

import java.util.List;

/**
 * 购物车中选中的课程信息
 */
public class SelectCourse {
  private List<String> attatchList;
  private String canUseCard;
  private String cardDescri;
  private String courseEduID;
  private String courseEduName;
  private String courseID;
  private String courseInitPrice;

  private String coursePrice;
  private String eduSubjectID;
  private String frontMoney;
  private String isFree;
  private String payType;
  private String productID;
  /**
   * Defaults to 1, so an item built without setProductNum counts as one unit, not zero.
   */
  private int productNum = 1;
  private String productType;
  private List<String> ruleNames;
  private String saleProductKind;// 课程属性
  /**
   * selected and selectedToDeleted are independent flags, both false by default; neither affects
   * equals or hashCode.
   */
  private boolean selected;
  private boolean selectedToDeleted;
  private String selCourseTitle;
  private String selEduSubjectName;
  private String shopPromotionFlag;
  private String startTime;

  private String typeName;// 类型名称

  private String updateTime;

  /**
   * The same reference is equal at once. Otherwise the title and one of the two IDs decide the
   * result.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing with getClass() rather than instanceof means an instance of a subclass is never
    // equal to a SelectCourse.
    if (o.getClass() == SelectCourse.class) {
      // Example: A{courseID c1, productID p1, title T} equals B{courseID c1, productID p9, title
      // T} through courseID, and C{courseID null, productID p1, title T} through productID; giving
      // B the title U makes it unequal to A.
      SelectCourse course = (SelectCourse) o;
      // 课程或商品相同，且标题相同
      if (((course.courseID != null && course.courseID.equals(this.courseID)) || course.productID
          .equals(this.productID)) && course.selCourseTitle.equals(this.selCourseTitle)) {
        return true;
      } else {
        return false;
      }

    } else {
      return false;

    }

  }

  /**
   * Hashes the title only, since equal courses may match on either the course ID or the product ID.
   */
  @Override
  public int hashCode() {
    // Since equals requires equal titles, any two equal items get the same hash here, and all
    // items with a null title hash to 0.
    return selCourseTitle == null ? 0 : selCourseTitle.hashCode();
  }

  public List<String> getAttatchList() {
    return attatchList;
  }

  public String getCanUseCard() {
    return canUseCard;
  }

  public String getCardDescri() {
    return cardDescri;
  }

  public String getCourseEduID() {
    return courseEduID;
  }

  public String getCourseEduName() {
    return courseEduName;
  }

  public String getCourseID() {
    return courseID;
  }

  public String getCourseInitPrice() {
    return courseInitPrice;
  }

  public String getCoursePrice() {
    return coursePrice;
  }

  public String getEduSubjectID() {
    return eduSubjectID;
  }

  public String getFrontMoney() {
    return frontMoney;
  }

  public String getIsFree() {
    return isFree;
  }

  public String getPayType() {
    return payType;
  }

  public String getProductID() {
    return productID;
  }

  /**
   * Returns the unit count, which starts at 1 and changes only through setProductNum.
   */
  public int getProductNum() {
    return productNum;
  }

  public String getProductType() {
    return productType;
  }

  /**
   * List getters return the stored reference itself, so edits made by the caller change this
   * object.
   */
  public List<String> getRuleNames() {
    return ruleNames;
  }

  public String getSaleProductKind() {
    return saleProductKind;
  }

  public String getSelCourseTitle() {
    return selCourseTitle;
  }

  public String getSelEduSubjectName() {
    return selEduSubjectName;
  }

  public String getShopPromotionFlag() {
    return shopPromotionFlag;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getTypeName() {
    return typeName;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isSelectedToDeleted() {
    return selectedToDeleted;
  }

  public void setAttatchList(List<String> attatchList) {
    this.attatchList = attatchList;
  }

  public void setCanUseCard(String canUseCard) {
    this.canUseCard = canUseCard;
  }

  public void setCardDescri(String cardDescri) {
    this.cardDescri = cardDescri;
  }

  public void setCourseEduID(String courseEduID) {
    this.courseEduID = courseEduID;
  }

  public void setCourseEduName(String courseEduName) {
    this.courseEduName = courseEduName;
  }

  public void setCourseID(String courseID) {
    this.courseID = courseID;
  }

  public void setCourseInitPrice(String courseInitPrice) {
    this.courseInitPrice = courseInitPrice;
  }

  public void setCoursePrice(String coursePrice) {
    this.coursePrice = coursePrice;
  }

  public void setEduSubjectID(String eduSubjectID) {
    this.eduSubjectID = eduSubjectID;
  }

  public void setFrontMoney(String frontMoney) {
    this.frontMoney = frontMoney;
  }

  public void setIsFree(String isFree) {
    this.isFree = isFree;
  }

  public void setPayType(String payType) {
    this.payType = payType;
  }

  public void setProductID(String productID) {
    this.productID = productID;
  }

  /**
   * Stores any int, including 0 or negative values, without checks.
   */
  public void setProductNum(int productNum) {
    this.productNum = productNum;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }

  public void setRuleNames(List<String> ruleNames) {
    this.ruleNames = ruleNames;
  }

  public void setSaleProductKind(String saleProductKind) {
    this.saleProductKind = saleProductKind;
  }

  /**
   * Changing the title or either ID while the item sits in a hash-based collection changes its
   * equality and hash, so that collection may no longer find it.
   */
  public void setSelCourseTitle(String selCourseTitle) {
    this.selCourseTitle = selCourseTitle;
  }

  public void setSelEduSubjectName(String selEduSubjectName) {
    this.selEduSubjectName = selEduSubjectName;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setSelectedToDeleted(boolean selectedToDeleted) {
    this.selectedToDeleted = selectedToDeleted;
  }

  public void setShopPromotionFlag(String shopPromotionFlag) {
    this.shopPromotionFlag = shopPromotionFlag;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

}
