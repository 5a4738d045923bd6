/*
 * Holds one month label with an isDark flag; it is the per-month element inside a DateItem.
 */
package com.obdera.accmobile.taxrule.entity;

public class MonthItem
{
  /**
   * isDark stays false when the no-argument constructor is used.
   */
  boolean isDark;
  String month;

  public MonthItem()
  {
  }

  public MonthItem(String month, boolean isDark)
  {
    this.month = month;
    this.isDark = isDark;
  }

  public String getMonth()
  {
    return this.month;
  }

  public boolean isDark()
  {
    return this.isDark;
  }

  public void setDark(boolean isDark)
  {
    this.isDark = isDark;
  }

  public void setMonth(String month)
  {
    this.month = month;
  }
}
