package com.tencent;

/**
 * Stand-in for Tencent IM's TIMAddFriendRequest: a request to add a friend.
 */
public class TIMAddFriendRequest {

    private String identifier;
    private String remark;
    private String friendGroup;
    private String addWording;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }
}
