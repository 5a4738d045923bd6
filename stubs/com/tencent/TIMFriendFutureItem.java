package com.tencent;

/**
 * Stand-in for Tencent IM's TIMFriendFutureItem: a pending friend request.
 */
public class TIMFriendFutureItem {

    private String identifier = "";

    /** The account that sent the request. */
    public String getIdentifier() {
        return identifier;
    }
}
