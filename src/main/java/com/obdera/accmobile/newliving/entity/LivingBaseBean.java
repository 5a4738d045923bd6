package com.obdera.accmobile.newliving.entity;

import com.obdera.accmobile.app.entity.BaseBean;

import java.io.Serializable;

/**
 * Reply of the live-class actions (book or cancel a start reminder): a status, "1" on success,
 * and the server's message.
 */
public class LivingBaseBean extends BaseBean<LivingBaseBean.Bean> {

    public static class Bean implements Serializable {
        private String status;
        private String msg;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
