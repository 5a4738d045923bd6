/*
 * Gathers into one object the pieces a mall detail screen entry may carry: product details, a
 * recommended picture, a list of related courses, a title, select bar data, course data and an int
 * type. The setters store the given references as they are, and the class does not tie the type
 * value to which of the other fields are filled. Unlike RecommendInfo it does not implement
 * Serializable.
 */
package com.obdera.accmobile.mall.malldetails.entity;

import java.util.List;

/**
 * @Description: 商城详情的数据总类
 */
public class ShoppingMallDetailsData {

     /**
      * Reuses the nested result beans of other entities directly instead of defining its own
      * fields; each stays null until its setter runs.
      */
     private ProductInfo.ResultBean detailsInfo;
     private RecommendInfo.ResultBean.GoodsDetailsBean goodsDetailsBean;
     private List<RecommendInfo.ResultBean.CorrCourseBean> corrCourseList;
     private String title;
     private MallSelectBarInfo mallSelectBarInfo;
     private MallCourseInfo mallCourseInfo;
     /**
      * Defaults to 0 until setType is called.
      */
     private int type;


    public ProductInfo.ResultBean getDetailsInfo() {
        return detailsInfo;
    }

    public void setDetailsInfo(ProductInfo.ResultBean detailsInfo) {
        this.detailsInfo = detailsInfo;
    }

    public RecommendInfo.ResultBean.GoodsDetailsBean getGoodsDetailsBean() {
        return goodsDetailsBean;
    }

    public void setGoodsDetailsBean(RecommendInfo.ResultBean.GoodsDetailsBean goodsDetailsBean) {
        this.goodsDetailsBean = goodsDetailsBean;
    }

    public List<RecommendInfo.ResultBean.CorrCourseBean> getCorrCourseList() {
        return corrCourseList;
    }

    public void setCorrCourseList(List<RecommendInfo.ResultBean.CorrCourseBean> corrCourseList) {
        this.corrCourseList = corrCourseList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MallSelectBarInfo getMallSelectBarInfo() {
        return mallSelectBarInfo;
    }

    public void setMallSelectBarInfo(MallSelectBarInfo mallSelectBarInfo) {
        this.mallSelectBarInfo = mallSelectBarInfo;
    }

    public MallCourseInfo getMallCourseInfo() {
        return mallCourseInfo;
    }

    public void setMallCourseInfo(MallCourseInfo mallCourseInfo) {
        this.mallCourseInfo = mallCourseInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
