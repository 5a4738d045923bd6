package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个辅导及其下的课程条目。
 */
public class MajorEduDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String majorName;
    private List<MessageDetailBean> messageList;

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public List<MessageDetailBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageDetailBean> messageList) {
        this.messageList = messageList;
    }
}
