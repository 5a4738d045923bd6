/*
 * Serializable bean for one category: an id and name, a parent id, importance and two ordering
 * values, column id and level, and a selection flag.
 */
package com.obdera.accmobile.taxrule.entity;

import java.io.Serializable;

public class CategoryEntity
  implements Serializable
{
  /**
   * columnId and columnLevel are strings here, while the regulation entities hold them as ints.
   */
  String columnId;
  String columnLevel;
  /**
   * commonOrder and importantOrder are ints here, while the regulation entities keep them as
   * strings.
   */
  int commonOrder;
  String id;
  int important;
  int importantOrder;
  /**
   * The selection flag starts false and is left out of toString.
   */
  boolean isSelected;
  String name;
  String pid;

  public CategoryEntity()
  {
  }

  /**
   * Only id and name are set here, so every other field stays null or zero.
   */
  public CategoryEntity(String id, String name)
  {
    this.id = id;
    this.name = name;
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

  public void setColumnId(String columnId)
  {
    this.columnId = columnId;
  }

  public void setColumnLevel(String columnLevel)
  {
    this.columnLevel = columnLevel;
  }

  public void setCommonOrder(int commonOrder)
  {
    this.commonOrder = commonOrder;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setImportant(int important)
  {
    this.important = important;
  }

  public void setImportantOrder(int importantOrder)
  {
    this.importantOrder = importantOrder;
  }

  public void setIsSelected(boolean isSelected)
  {
    this.isSelected = isSelected;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setPid(String pid)
  {
    this.pid = pid;
  }

  public String toString()
  {
    // Prints every field except isSelected, and quotes the int values like the strings, for
    // example important='1'.
    return "CategoryEntity{id='" + this.id + '\'' + ", name='" + this.name + '\'' + ", pid='" + this.pid + '\'' + ", important='" + this.important + '\'' + ", importantOrder='" + this.importantOrder + '\'' + ", commonOrder='" + this.commonOrder + '\'' + ", columnId='" + this.columnId + '\'' + ", columnLevel='" + this.columnLevel + '\'' + '}';
  }
}
