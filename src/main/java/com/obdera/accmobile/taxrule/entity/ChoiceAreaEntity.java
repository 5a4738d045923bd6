/*
 * Plain bean for a chosen area: its id, its name, a second name field called enname, and the date
 * stored with the choice, all as strings.
 */
package com.obdera.accmobile.taxrule.entity;

public class ChoiceAreaEntity
{
  /**
   * All fields start null, and nothing here checks the format of choiceDate.
   */
  private String areaId;
  private String choiceDate;
  private String enname;
  private String name;

  public String getAreaId()
  {
    return this.areaId;
  }

  public String getChoiceDate()
  {
    return this.choiceDate;
  }

  public String getEnname()
  {
    return this.enname;
  }

  public String getName()
  {
    return this.name;
  }

  public void setAreaId(String areaId)
  {
    this.areaId = areaId;
  }

  public void setChoiceDate(String choiceDate)
  {
    this.choiceDate = choiceDate;
  }

  public void setEnname(String enname)
  {
    this.enname = enname;
  }

  public void setName(String name)
  {
    this.name = name;
  }
}
