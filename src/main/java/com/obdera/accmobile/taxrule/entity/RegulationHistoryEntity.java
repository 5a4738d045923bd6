/*
 * Plain bean for one regulation history record. It names a category by name, id and date, plus a
 * column id and level, all as strings, and has a toString that prints every field.
 */
package com.obdera.accmobile.taxrule.entity;

public class RegulationHistoryEntity
{
  /**
   * cateDate is a free-form string that nothing here parses or checks.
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

  public void setCateDate(String cateDate)
  {
    this.cateDate = cateDate;
  }

  public void setCateId(String cateId)
  {
    this.cateId = cateId;
  }

  public void setCateName(String cateName)
  {
    this.cateName = cateName;
  }

  public void setColumnId(String columnId)
  {
    this.columnId = columnId;
  }

  public void setColumnLevel(String columnLevel)
  {
    this.columnLevel = columnLevel;
  }

  public String toString()
  {
    // Prints cateName first, then cateId, cateDate, columnId and columnLevel, each in single
    // quotes; a null field prints as 'null'.
    return "RegulationHistoryEntity{cateName='" + this.cateName + '\'' + ", cateId='" + this.cateId + '\'' + ", cateDate='" + this.cateDate + '\'' + ", columnId='" + this.columnId + '\'' + ", columnLevel='" + this.columnLevel + '\'' + '}';
  }
}
