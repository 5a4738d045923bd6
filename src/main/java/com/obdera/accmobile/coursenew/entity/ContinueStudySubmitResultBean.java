package com.obdera.accmobile.coursenew.entity;

import com.obdera.accmobile.app.entity.BaseBean;

/**
 * 续学申请提交接口的返回实体：code 为 "1" 表示提交成功，msg 为提示语。
 */
public class ContinueStudySubmitResultBean extends BaseBean<ContinueStudySubmitResultBean.ResultBean> {

    /**
     * Submit result; both fields are null when the reply leaves them out.
     */
    public static class ResultBean {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
