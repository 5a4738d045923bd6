package com.obdera.accmobile.shopping.bean.myorder;

/**
 * 自提（或开发票）填写的联系人：以 JSON 交给页面的 retPostHis 函数；tagUrl 标明是哪个页面发起的
 */
public class RetPostHisPickUpEntity {

    private String tagUrl;
    private String addressType;
    private String payedOrderApplyInvoice;
    private String fullName;
    private String mobile;
    private String postHisId;

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setPayedOrderApplyInvoice(String payedOrderApplyInvoice) {
        this.payedOrderApplyInvoice = payedOrderApplyInvoice;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPostHisId(String postHisId) {
        this.postHisId = postHisId;
    }
}
