package com.obdera.accmobile.message.entity.gson;

import java.io.Serializable;
import java.util.List;

/**
 * Response body of the follow and fans lists: a code (1 is success) and the users.
 */
public class GsonFollowListRes implements Serializable {
    private int code;
    /**
     * Null when the key is absent.
     */
    private List<FollowListEntity> followList;

    public int getCode() {
        return code;
    }

    public List<FollowListEntity> getFollowList() {
        return followList;
    }

    /**
     * One user of the list, bound to the response keys by field name.
     */
    public static class FollowListEntity implements Serializable {
        private String userID;
        private String userName;
        private String fullName;
        private String memImg;
        private String isFollow;
        private String remark;

        public String getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getFullName() {
            return fullName;
        }

        public String getMemImg() {
            return memImg;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public String getRemark() {
            return remark;
        }
    }
}
