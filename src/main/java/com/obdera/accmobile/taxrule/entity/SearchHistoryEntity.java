/*
 * Holds one saved search: keyword, area, category, organization, a date range, wenhao and orgId,
 * plus the search time and type. Equality and hashing use only area, keyword, cateId, orgnization,
 * startDate and endDate, so entries that differ only in id, orgId, wenhao, searchType or
 * searchDate count as the same search. howManyInput counts non-empty criteria over a different
 * group of six fields, which includes wenhao but not area.
 */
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

  public boolean equals(Object object)
  {
    if (this == object)
      return true;
    if (!(object instanceof SearchHistoryEntity))
      return false;
    SearchHistoryEntity otherEntity = (SearchHistoryEntity)object;
    // Null fields compare equal only to null fields on the other side.
    return (TextUtils.equals(otherEntity.getArea(), this.area)) && (TextUtils.equals(otherEntity.getKeyword(), this.keyword)) && (TextUtils.equals(otherEntity.getCateId(), this.cateId)) && (TextUtils.equals(otherEntity.getOrgnization(), this.orgnization)) && (TextUtils.equals(otherEntity.getStartDate(), this.startDate)) && (TextUtils.equals(otherEntity.getEndDate(), this.endDate));
  }

  /**
   * Null-safe field hash that lets hashCode agree with equals, where two nulls count as equal.
   */
  private static int hash(String value)
  {
    return value == null ? 0 : value.hashCode();
  }

  public int hashCode()
  {
    // Combines the same six fields as equals, in a fixed order, using multiply-by-31, and int
    // overflow wraps. For example, with only area "a" set, i starts at 97 and is multiplied by 31
    // five times: 97 × 28629151 = 2777027647, which wraps to -1517939649.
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
   * Counts how many of keyword, wenhao, cateId, orgnization, startDate and endDate are non-empty
   * by StringUtils.isEmpty, so the result runs from 0 to 6. For example, keyword plus startDate
   * gives 2, and area is never counted.
   */
  public int howManyInput()
  {
    int i = 0;
    // Sets the count to 1; the 0 + 1 form gives the same value as i++.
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

  public void setArea(String area)
  {
    this.area = area;
  }

  public void setCateId(String cateId)
  {
    this.cateId = cateId;
  }

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setKeyword(String keyword)
  {
    this.keyword = keyword;
  }

  public void setOrgId(String orgId)
  {
    this.orgId = orgId;
  }

  public void setOrgnization(String orgnization)
  {
    this.orgnization = orgnization;
  }

  public void setSearchDate(long searchDate)
  {
    this.searchDate = searchDate;
  }

  public void setSearchType(String searchType)
  {
    this.searchType = searchType;
  }

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public void setWenhao(String wenhao)
  {
    this.wenhao = wenhao;
  }

  public String toString()
  {
    // Lists id first and every other field except orgId, with searchDate printed unquoted.
    return "SearchHistoryEntity{id='" + this.id + '\'' + ", area='" + this.area + '\'' + ", keyword='" + this.keyword + '\'' + ", wenhao='" + this.wenhao + '\'' + ", cateId='" + this.cateId + '\'' + ", orgnization='" + this.orgnization + '\'' + ", startDate='" + this.startDate + '\'' + ", endDate='" + this.endDate + '\'' + ", searchType='" + this.searchType + '\'' + ", searchDate=" + this.searchDate + '}';
  }
}
