package com.obdera.accmobile.taxrule.entity;

import java.util.ArrayList;

/**
 * One year and the months listed under it.
 */
public class DateItem
{
  /**
   * The list is stored as passed, so changes made through the caller's reference show up here.
   */
  ArrayList<MonthItem> monthItems;
  String year;

  public DateItem()
  {
  }

  public DateItem(String paramString, ArrayList<MonthItem> paramArrayList)
  {
    this.year = paramString;
    this.monthItems = paramArrayList;
  }

  public ArrayList<MonthItem> getMonthItems()
  {
    return this.monthItems;
  }

  public String getYear()
  {
    return this.year;
  }

  public void setMonthItems(ArrayList<MonthItem> paramArrayList)
  {
    this.monthItems = paramArrayList;
  }

  public void setYear(String paramString)
  {
    this.year = paramString;
  }
}
