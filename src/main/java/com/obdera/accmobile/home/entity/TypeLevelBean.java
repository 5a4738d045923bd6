/*
 * Serializable holder that pairs a course type's id, name and order number with its list of
 * LevelBean levels and a recommended flag. It only stores and returns values: nothing here sorts
 * by typeOrder or fills the list.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程类型与等级的分类
 */
public class TypeLevelBean implements Serializable
{

    /**
     * 课程类型id
     */
    private String typeID;

    /**
     * 课程类型名称
     */
    private String typeName;

    /**
     * 课程类型排序
     */
    private int typeOrder;

    /**
     * 学习等级列表
     */
    private List<LevelBean> levelBeanList;

    /**
     * 是否是为你推荐
     */
    private boolean isRecom;

    public List<LevelBean> getLevelBeanList()
    {
        return levelBeanList;
    }

    public String getTypeID()
    {
        return typeID;
    }

    public String getTypeName()
    {
        return typeName;
    }

    /**
     * An int that defaults to 0, so every type whose order is never set ties at 0.
     */
    public int getTypeOrder()
    {
        return typeOrder;
    }

    /**
     * The boolean field isRecom is exposed as isRecom() and setRecom(), which bean-style tools
     * read as a property named "recom".
     */
    public boolean isRecom()
    {
        return isRecom;
    }

    public void setLevelBeanList(List<LevelBean> levelBeanList)
    {
        this.levelBeanList = levelBeanList;
    }

    public void setRecom(boolean recom)
    {
        isRecom = recom;
    }

    public void setTypeID(String typeID)
    {
        this.typeID = typeID;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public void setTypeOrder(int typeOrder)
    {
        this.typeOrder = typeOrder;
    }
}
