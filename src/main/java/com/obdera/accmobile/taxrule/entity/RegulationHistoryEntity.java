package com.obdera.accmobile.taxrule.entity;

/**
 * A viewed category entry; all fields are strings and none is checked or parsed here.
 */
public class RegulationHistoryEntity
{
  /**
   * The date is held as text, so any sorting by it is string order.
   */
  private String cateDate;
  private String cateId;
  private String cateName;
  private String columnId;
  private String columnLevel;

  public String getCateDate()
  {
    return this.cateDate;
  }

  public String getCateId()
  {
    return this.cateId;
  }

  public String getCateName()
  {
    return this.cateName;
  }

  public String getColumnId()
  {
    return this.columnId;
  }

  public String getColumnLevel()
  {
    return this.columnLevel;
  }

  public void setCateDate(String paramString)
  {
    this.cateDate = paramString;
  }

  public void setCateId(String paramString)
  {
    this.cateId = paramString;
  }

  public void setCateName(String paramString)
  {
    this.cateName = paramString;
  }

  public void setColumnId(String paramString)
  {
    this.columnId = paramString;
  }

  public void setColumnLevel(String paramString)
  {
    this.columnLevel = paramString;
  }

  public String toString()
  {
    // Lists every field, in an order different from the declarations.
    return "RegulationHistoryEntity{cateName='" + this.cateName + '\'' + ", cateId='" + this.cateId + '\'' + ", cateDate='" + this.cateDate + '\'' + ", columnId='" + this.columnId + '\'' + ", columnLevel='" + this.columnLevel + '\'' + '}';
  }
}
