/*
 * Represents one sort option as an id and a label. makeSortEntityList builds the fixed option list
 * from the two built-in labels, and each label's list index becomes that option's id.
 */
package com.obdera.accmobile.taxrule.entity;

import java.util.ArrayList;
import java.util.List;

public class SortEntity
{
  private int id;
  private String sortName;
  /**
   * Each instance builds its own array of the two labels: index 0 is 时间倒序 and index 1 is 时间顺序.
   */
  private String[] sortNames = { "时间倒序", "时间顺序" };

  public SortEntity()
  {
  }

  public SortEntity(int id, String sortName)
  {
    this.id = id;
    this.sortName = sortName;
  }

  public int getId()
  {
    return this.id;
  }

  public String getSortName()
  {
    return this.sortName;
  }

  public List makeSortEntityList()
  {
    List entities = new ArrayList();
    for (int i = 0; i < this.sortNames.length; i++)
    {
      SortEntity entity = new SortEntity();
      entity.setId(i);
      entity.setSortName(this.sortNames[i]);
      entities.add(entity);
    }
    return entities;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setSortName(String sortName)
  {
    this.sortName = sortName;
  }
}
