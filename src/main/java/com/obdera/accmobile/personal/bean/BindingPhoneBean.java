package com.obdera.accmobile.personal.bean;

import com.obdera.accmobile.app.entity.BaseBean;

/**
 * Answer to changing the bound phone number: a status (1 succeeded) and a message.
 */
public class BindingPhoneBean extends BaseBean<BindingPhoneBean.BindingPhone> {

    /**
     * The result, bound to the response keys by field name.
     */
    public static class BindingPhone {
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
