package com.obdera.accmobile.mall.malldetails.entity;

import com.obdera.accmobile.app.entity.BaseBean;

/**
 * Reply to receiving a coupon on the product detail page: code 1 means the coupon was received,
 * msg is the text to show.
 */
public class GetRollInfo extends BaseBean<GetRollInfo.ResultBean> {

    public static class ResultBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
