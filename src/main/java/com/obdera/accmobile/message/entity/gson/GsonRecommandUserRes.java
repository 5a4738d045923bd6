package com.obdera.accmobile.message.entity.gson;

import java.io.Serializable;
import java.util.List;

/**
 * Response body of the recommended users: a code (1 is success) and the users, in the shape of
 * the follow list's.
 */
public class GsonRecommandUserRes implements Serializable {
    private int code;
    /**
     * Null when the key is absent.
     */
    private List<GsonFollowListRes.FollowListEntity> userList;

    public int getCode() {
        return code;
    }

    public List<GsonFollowListRes.FollowListEntity> getUserList() {
        return userList;
    }
}
