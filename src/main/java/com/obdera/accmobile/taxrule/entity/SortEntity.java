package com.obdera.accmobile.taxrule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One sort option; an instance also serves to build the full option list.
 */
public class SortEntity
{
  private int id;
  private String sortName;
  /**
   * The array position becomes the id, so 0 is 时间倒序 and 1 is 时间顺序; reordering the array changes
   * the ids.
   */
  private String[] sortNames = { "时间倒序", "时间顺序" };

  public SortEntity()
  {
  }

  public SortEntity(int paramInt, String paramString)
  {
    this.id = paramInt;
    this.sortName = paramString;
  }

  public int getId()
  {
    return this.id;
  }

  public String getSortName()
  {
    return this.sortName;
  }

  /**
   * Builds new objects on each call and ignores this instance's id and sortName.
   */
  public List makeSortEntityList()
  {
    List localObject = new ArrayList();
    for (int i = 0; i < this.sortNames.length; i++)
    {
      SortEntity localSortEntity = new SortEntity();
      localSortEntity.setId(i);
      localSortEntity.setSortName(this.sortNames[i]);
      localObject.add(localSortEntity);
    }
    return localObject;
  }

  public void setId(int paramInt)
  {
    this.id = paramInt;
  }

  public void setSortName(String paramString)
  {
    this.sortName = paramString;
  }
}
