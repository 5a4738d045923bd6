package com.obdera.accmobile.taxrule.entity;

import android.text.TextUtils;

import com.obdera.framework.util.StringUtils;

public class SearchHistoryEntity
{
  String area;
  String cateId;
  String endDate;
  String id;
  String keyword;
  String orgId;
  String orgnization;
  long searchDate;
  String searchType;
  String startDate;
  String wenhao;

  /**
   * Compares area, keyword, cateId, orgnization, startDate and endDate only; id, wenhao, orgId,
   * searchType and searchDate are ignored.
   */
  public boolean equals(Object paramObject)
  {
    if (this == paramObject)
      return true;
    if (!(paramObject instanceof SearchHistoryEntity))
      return false;
    SearchHistoryEntity localSearchHistoryEntity = (SearchHistoryEntity)paramObject;
    // Null fields compare equal only to null fields on the other side.
    return (TextUtils.equals(localSearchHistoryEntity.getArea(), this.area)) && (TextUtils.equals(localSearchHistoryEntity.getKeyword(), this.keyword)) && (TextUtils.equals(localSearchHistoryEntity.getCateId(), this.cateId)) && (TextUtils.equals(localSearchHistoryEntity.getOrgnization(), this.orgnization)) && (TextUtils.equals(localSearchHistoryEntity.getStartDate(), this.startDate)) && (TextUtils.equals(localSearchHistoryEntity.getEndDate(), this.endDate));
  }

  private static int hash(String paramString)
  {
    return paramString == null ? 0 : paramString.hashCode();
  }

  public int hashCode()
  {
    int i = hash(this.area);
    i = 31 * i + hash(this.keyword);
    i = 31 * i + hash(this.cateId);
    i = 31 * i + hash(this.orgnization);
    i = 31 * i + hash(this.startDate);
    i = 31 * i + hash(this.endDate);
    return i;
  }

  public String getArea()
  {
    return this.area;
  }

  public String getCateId()
  {
    return this.cateId;
  }

  public String getEndDate()
  {
    return this.endDate;
  }

  public String getId()
  {
    return this.id;
  }

  public String getKeyword()
  {
    return this.keyword;
  }

  public String getOrgId()
  {
    return this.orgId;
  }

  public String getOrgnization()
  {
    return this.orgnization;
  }

  public long getSearchDate()
  {
    return this.searchDate;
  }

  public String getSearchType()
  {
    return this.searchType;
  }

  public String getStartDate()
  {
    return this.startDate;
  }

  public String getWenhao()
  {
    return this.wenhao;
  }

  /**
   * Counts the filled search inputs among keyword, wenhao, cateId, orgnization, startDate and
   * endDate; area is not counted, so the result runs 0 to 6.
   */
  public int howManyInput()
  {
    int i = 0;
    // StringUtils.isEmpty decides what is filled, e.g. keyword and startDate set with the others
    // empty gives 2.
    if (!StringUtils.isEmpty(this.keyword))
      i = 0 + 1;
    if (!StringUtils.isEmpty(this.wenhao))
      i++;
    if (!StringUtils.isEmpty(this.cateId))
      i++;
    if (!StringUtils.isEmpty(this.orgnization))
      i++;
    if (!StringUtils.isEmpty(this.startDate))
      i++;
    if (!StringUtils.isEmpty(this.endDate))
      i++;
    return i;
  }

  public void setArea(String paramString)
  {
    this.area = paramString;
  }

  public void setCateId(String paramString)
  {
    this.cateId = paramString;
  }

  public void setEndDate(String paramString)
  {
    this.endDate = paramString;
  }

  public void setId(String paramString)
  {
    this.id = paramString;
  }

  public void setKeyword(String paramString)
  {
    this.keyword = paramString;
  }

  public void setOrgId(String paramString)
  {
    this.orgId = paramString;
  }

  public void setOrgnization(String paramString)
  {
    this.orgnization = paramString;
  }

  public void setSearchDate(long paramLong)
  {
    this.searchDate = paramLong;
  }

  public void setSearchType(String paramString)
  {
    this.searchType = paramString;
  }

  public void setStartDate(String paramString)
  {
    this.startDate = paramString;
  }

  public void setWenhao(String paramString)
  {
    this.wenhao = paramString;
  }

  public String toString()
  {
    return "SearchHistoryEntity{id='" + this.id + '\'' + ", area='" + this.area + '\'' + ", keyword='" + this.keyword + '\'' + ", wenhao='" + this.wenhao + '\'' + ", cateId='" + this.cateId + '\'' + ", orgnization='" + this.orgnization + '\'' + ", startDate='" + this.startDate + '\'' + ", endDate='" + this.endDate + '\'' + ", searchType='" + this.searchType + '\'' + ", searchDate=" + this.searchDate + '}';
  }
}
