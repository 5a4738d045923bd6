package com.obdera.accmobile.personal.bean;

import com.obdera.accmobile.app.entity.BaseBean;

/**
 * Answer to sending the SMS code for a new phone number: a status (1 succeeded) and a message.
 */
public class SendSmsBean extends BaseBean<SendSmsBean.Sms> {

    /**
     * The result, bound to the response keys by field name.
     */
    public static class Sms {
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
