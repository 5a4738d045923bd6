package com.obdera.accmobile.taxrule.entity;

import java.io.Serializable;

/**
 * Serializable so it can travel in an Intent or Bundle; every field must stay serializable.
 */
public class CategoryEntity
  implements Serializable
{
  /**
   * Ids and levels are kept as strings here, while RegulationEntity stores the same fields as
   * ints.
   */
  String columnId;
  String columnLevel;
  int commonOrder;
  String id;
  int important;
  int importantOrder;
  /**
   * Never printed by toString, so two entries differing only in selection log the same text.
   */
  boolean isSelected;
  String name;
  String pid;

  public CategoryEntity()
  {
  }

  /**
   * Sets only id and name; the rest stay null, 0 or false.
   */
  public CategoryEntity(String paramString1, String paramString2)
  {
    this.id = paramString1;
    this.name = paramString2;
  }

  public String getColumnId()
  {
    return this.columnId;
  }

  public String getColumnLevel()
  {
    return this.columnLevel;
  }

  public int getCommonOrder()
  {
    return this.commonOrder;
  }

  public String getId()
  {
    return this.id;
  }

  public int getImportant()
  {
    return this.important;
  }

  public int getImportantOrder()
  {
    return this.importantOrder;
  }

  public String getName()
  {
    return this.name;
  }

  public String getPid()
  {
    return this.pid;
  }

  public boolean isSelected()
  {
    return this.isSelected;
  }

  public void setColumnId(String paramString)
  {
    this.columnId = paramString;
  }

  public void setColumnLevel(String paramString)
  {
    this.columnLevel = paramString;
  }

  public void setCommonOrder(int paramInt)
  {
    this.commonOrder = paramInt;
  }

  public void setId(String paramString)
  {
    this.id = paramString;
  }

  public void setImportant(int paramInt)
  {
    this.important = paramInt;
  }

  public void setImportantOrder(int paramInt)
  {
    this.importantOrder = paramInt;
  }

  public void setIsSelected(boolean paramBoolean)
  {
    this.isSelected = paramBoolean;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setPid(String paramString)
  {
    this.pid = paramString;
  }

  public String toString()
  {
    // important and the order fields are ints but are printed inside quotes like the string
    // fields.
    return "CategoryEntity{id='" + this.id + '\'' + ", name='" + this.name + '\'' + ", pid='" + this.pid + '\'' + ", important='" + this.important + '\'' + ", importantOrder='" + this.importantOrder + '\'' + ", commonOrder='" + this.commonOrder + '\'' + ", columnId='" + this.columnId + '\'' + ", columnLevel='" + this.columnLevel + '\'' + '}';
  }
}
