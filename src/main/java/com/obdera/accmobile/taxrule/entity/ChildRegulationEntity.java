/*
 * Plain bean for one entry in a RegulationEntity's child list. It holds a numeric id, parent id,
 * column id and level, an importance value and two ordering values, with only getters and setters.
 */
package com.obdera.accmobile.taxrule.entity;

public class ChildRegulationEntity
{
  /**
   * Unset int fields read as 0 and unset string fields as null.
   */
  private int columnId;
  private int columnLevel;
  /**
   * commonOrder and importantOrder are strings while the id fields are ints, so compared as text
   * "10" sorts before "9".
   */
  private String commonOrder;
  private int id;
  private int important;
  private String importantOrder;
  private String name;
  private int pid;

  public int getColumnId()
  {
    return this.columnId;
  }

  public int getColumnLevel()
  {
    return this.columnLevel;
  }

  public String getCommonOrder()
  {
    return this.commonOrder;
  }

  public int getId()
  {
    return this.id;
  }

  public int getImportant()
  {
    return this.important;
  }

  public String getImportantOrder()
  {
    return this.importantOrder;
  }

  public String getName()
  {
    return this.name;
  }

  public int getPid()
  {
    return this.pid;
  }

  public void setColumnId(int columnId)
  {
    this.columnId = columnId;
  }

  public void setColumnLevel(int columnLevel)
  {
    this.columnLevel = columnLevel;
  }

  public void setCommonOrder(String commonOrder)
  {
    this.commonOrder = commonOrder;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setImportant(int important)
  {
    this.important = important;
  }

  public void setImportantOrder(String importantOrder)
  {
    this.importantOrder = importantOrder;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setPid(int pid)
  {
    this.pid = pid;
  }
}
