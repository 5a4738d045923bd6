/*
 * Response wrapper whose payload type is the nested Bind, which holds a bind status and a userbind
 * string, with two int type constants alongside.
 */
package com.obdera.accmobile.personal.bean;

import com.obdera.accmobile.app.entity.BaseBean;

import java.io.Serializable;

public class PhoneBindInfo extends BaseBean<PhoneBindInfo.Bind> {
    /**
     * The two constants are distinct values, 1 and 2, and this class itself never reads either
     * one.
     */
    public static final int TYPE_EDIT = 0x01;//修改
    public static final int TYPE_BIND = 0x02;//绑定

    public static class Bind implements Serializable {
        /*
         * status : 0:未绑定;1:绑定
         */
        private int status;
        private String userbind;

        public int getStatus() {
            return status;
        }

        public String getUserbind() {
            return userbind;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserbind(String userbind) {
            this.userbind = userbind;
        }
    }
}
