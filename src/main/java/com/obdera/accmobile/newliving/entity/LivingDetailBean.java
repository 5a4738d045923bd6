/*
 * Response model whose BaseBean payload is the nested Bean: a WebCastBean info plus code and msg
 * strings. The fields are package-private with plain accessors and no checks, so any of them may
 * be null.
 */
package com.obdera.accmobile.newliving.entity;

import com.obdera.accmobile.app.entity.BaseBean;
import com.obdera.accmobile.home.entity.WebCastBean;

/**
 * Pc 直播信息
 */
public class LivingDetailBean extends BaseBean<LivingDetailBean.Bean> {
    /**
     * Static nested, so it can be created without an outer LivingDetailBean instance.
     */
    public static class Bean {
        /***
         * 直播间信息
         */
        WebCastBean info;
        /**
         * code
         */
        String code;
        /**
         * msg
         */
        String msg;

        public String getCode() {
            return code;
        }

        public WebCastBean getInfo() {
            return info;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setInfo(WebCastBean info) {
            this.info = info;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
