package com.obdera.accmobile.taxrule.entity;

import java.util.List;

/**
 * A regulation category with its child categories, the same fields as ChildRegulationEntity plus
 * the list.
 */
public class RegulationEntity
{
  /**
   * Null until set; callers must check before iterating.
   */
  private List<ChildRegulationEntity> childRegulationEntity;
  private int columnId;
  private int columnLevel;
  /**
   * Order fields are strings while id, pid and column fields are ints.
   */
  private String commonOrder;
  private int id;
  private int important;
  private String importantOrder;
  private String name;
  /**
   * The parent id is an int, so a missing parent reads as 0.
   */
  private int pid;

  public List<ChildRegulationEntity> getChildRegulationEntity()
  {
    return this.childRegulationEntity;
  }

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

  public void setChildRegulationEntity(List<ChildRegulationEntity> paramList)
  {
    // Stores the list as passed; later changes through the caller's reference show up here.
    this.childRegulationEntity = paramList;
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
