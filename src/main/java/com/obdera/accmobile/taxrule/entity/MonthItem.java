package com.obdera.accmobile.taxrule.entity;

/**
 * A month label with its isDark display flag.
 */
public class MonthItem
{
  /**
   * Defaults to false when the no-argument constructor is used.
   */
  boolean isDark;
  String month;

  public MonthItem()
  {
  }

  public MonthItem(String paramString, boolean paramBoolean)
  {
    this.month = paramString;
    this.isDark = paramBoolean;
  }

  public String getMonth()
  {
    return this.month;
  }

  public boolean isDark()
  {
    return this.isDark;
  }

  public void setDark(boolean paramBoolean)
  {
    this.isDark = paramBoolean;
  }

  public void setMonth(String paramString)
  {
    this.month = paramString;
  }
}
