/*
 * Pairs one year label with its list of MonthItem entries, giving a year-then-months structure.
 */
package com.obdera.accmobile.taxrule.entity;

import java.util.ArrayList;

public class DateItem
{
  ArrayList<MonthItem> monthItems;
  String year;

  public DateItem()
  {
  }

  public DateItem(String year, ArrayList<MonthItem> monthItems)
  {
    this.year = year;
    // Keeps the caller's list reference itself, so later changes to that list show through
    // getMonthItems.
    this.monthItems = monthItems;
  }

  public ArrayList<MonthItem> getMonthItems()
  {
    return this.monthItems;
  }

  public String getYear()
  {
    return this.year;
  }

  public void setMonthItems(ArrayList<MonthItem> monthItems)
  {
    this.monthItems = monthItems;
  }

  public void setYear(String year)
  {
    this.year = year;
  }
}
