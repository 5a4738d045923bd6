package com.obdera.accmobile.taxrule.entity;

/**
 * Same fields as RegulationEntity but without children.
 */
public class ChildRegulationEntity
{
  /**
   * Numeric fields default to 0 when unset, so an unset id reads the same as id 0.
   */
  private int columnId;
  private int columnLevel;
  /**
   * commonOrder and importantOrder are strings here, unlike the int fields in CategoryEntity.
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

  public void setColumnId(int paramInt)
  {
    this.columnId = paramInt;
  }

  public void setColumnLevel(int paramInt)
  {
    this.columnLevel = paramInt;
  }

  public void setCommonOrder(String paramString)
  {
    this.commonOrder = paramString;
  }

  public void setId(int paramInt)
  {
    this.id = paramInt;
  }

  public void setImportant(int paramInt)
  {
    this.important = paramInt;
  }

  public void setImportantOrder(String paramString)
  {
    this.importantOrder = paramString;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setPid(int paramInt)
  {
    this.pid = paramInt;
  }
}
