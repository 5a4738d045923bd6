package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 某类别下辅导列表接口的返回：code 为 1 时 majorEduList 为各辅导。
 */
public class MajorEduListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 1 为成功 */
    private int code;
    /** 失败时的提示 */
    private String msg;
    private List<MajorEduDetailBean> majorEduList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<MajorEduDetailBean> getMajorEduList() {
        return majorEduList;
    }

    public void setMajorEduList(List<MajorEduDetailBean> majorEduList) {
        this.majorEduList = majorEduList;
    }
}
