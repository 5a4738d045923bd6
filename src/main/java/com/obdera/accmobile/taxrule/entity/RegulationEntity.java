/*
 * Plain bean for a regulation column entry. It has the same numeric ids, level, importance and
 * ordering fields as ChildRegulationEntity, plus a list of those child entries nested under it.
 */
package com.obdera.accmobile.taxrule.entity;

import java.util.List;

public class RegulationEntity
{
  /**
   * The child list is null until it is set. The setter and getter pass the same list reference,
   * with no copy.
   */
  private List<ChildRegulationEntity> childRegulationEntity;
  private int columnId;
  private int columnLevel;
  /**
   * Ordering values are strings, the same as in ChildRegulationEntity, so a parent and its
   * children can be compared field by field without any conversion.
   */
  private String commonOrder;
  private int id;
  private int important;
  private String importantOrder;
  private String name;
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

  public void setChildRegulationEntity(List<ChildRegulationEntity> childRegulationEntity)
  {
    this.childRegulationEntity = childRegulationEntity;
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
